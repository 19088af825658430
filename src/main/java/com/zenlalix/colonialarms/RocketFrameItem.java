/*
 * Handles placing rocket frames. On use against a block it needs the clicked block to have a
 * non-empty shape and the two blocks above it to have empty collision. It then refuses if another
 * frame already stands within 0.4 of the spot. Otherwise it spawns a RocketFrameEntity on the top
 * face on the server and shows two gray tooltip lines.
 */
package com.zenlalix.colonialarms;

import com.zenlalix.colonialarms.port.PortPlayers;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** Places a rocket frame on top of the clicked block. */
public class RocketFrameItem extends class_1792 {
    public RocketFrameItem(class_1792.class_1793 properties) { super(properties); }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 level = context.method_8045();
        class_1657 player = context.method_8036();
        class_2338 pos = context.method_8037();
        class_2680 state = level.method_8320(pos);
        class_265 shape = state.method_26218(level, pos);
        // The clicked block needs a shape to stand on, and the two blocks above it must have no collision.
        class_2338 above = pos.method_10084();
        // The frame needs two blocks of clear space above its base.
        boolean room = level.method_8320(above).method_26220(level, above).method_1110()
                && level.method_8320(above.method_10084()).method_26220(level, above.method_10084()).method_1110();
        if (shape.method_1110() || !room) {
            // The hint is sent only on the server, and only when a player is doing the placing.
            if (!level.method_8608() && player != null) {
                PortPlayers.sendOverlayMessage(player, class_2561.method_43471("message.colonialarms.rocket.place"));
            }
            return class_1269.field_5814;
        }
        // Feet sit at the block's centre on top of its shape: a block whose shape tops out at 0.5
        // gives y + 0.5.
        class_243 feet = new class_243(pos.method_10263() + 0.5, pos.method_10264() + shape.method_1105(class_2350.class_2351.field_11052), pos.method_10260() + 0.5);
        // A zero-size box at the feet grown by 0.4 finds any frame already standing there, which
        // stops stacking. This check runs on both sides.
        if (!level.method_18467(RocketFrameEntity.class, new class_238(feet, feet).method_1014(0.4)).isEmpty()) {
            return class_1269.field_5814;
        }
        if (!level.method_8608()) {
            RocketFrameEntity frame = new RocketFrameEntity(ColonialArms.ROCKET_FRAME_ENTITY, level);
            frame.method_5814(feet.field_1352, feet.field_1351, feet.field_1350);
            // Faces the placer's heading, cradle tilted slightly up.
            frame.method_36456(player != null ? player.method_36454() : 0f);
            frame.method_36457(-15f);
            level.method_8649(frame);
            level.method_43128(null, feet.field_1352, feet.field_1351, feet.field_1350, class_3417.field_14718, class_3419.field_15245, 0.8F, 1.0F);
            // One item is used unless the placer's field_7477 ability is set; with no player one
            // is always used.
            if (player == null || !player.method_31549().field_7477) context.method_8041().method_7934(1);
        }
        return class_1269.field_5812;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display,
                             Consumer<class_2561> tooltip, class_1836 flag) {
        tooltip.accept(class_2561.method_43471("tooltip.colonialarms.rocket_frame").method_27692(class_124.field_1080));
        tooltip.accept(class_2561.method_43471("tooltip.colonialarms.rocket_frame.2").method_27692(class_124.field_1080));
    }
}
