/*
 * Defines a throwable item that plays a sound and, on the server only, launches a GrenadeEntity
 * built from the held stack with THROW_LIFT, THROW_SPEED and THROW_INACCURACY. It then counts the
 * use in a statistic, puts the stack on cooldown and consumes one from it. A second entry point
 * builds the same entity at a given position with no thrower, ignoring the direction it is passed.
 * The tooltip adds two localised lines with the same formatting.
 */
package com.zenlalix.colonialarms;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2374;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_9463;

public class GrenadeItem extends class_1792 implements class_9463 {
    public static final float THROW_SPEED = 1.0f;
    public static final float THROW_INACCURACY = 1.0f;
    /** Extra upward pitch added to the thrower's aim. */
    public static final float THROW_LIFT = -10f;
    /**
     * Length of the cooldown set on the stack after each throw, in ticks.
     */
    public static final int THROW_COOLDOWN = 15;

    public GrenadeItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        // The stack in the hand used; the cooldown and the consumed item both apply to it.
        class_1799 stack = player.method_5998(hand);

        // Runs on both sides, at the player's position, with volume 0.6 and pitch 0.5.
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14873, class_3419.field_15254, 0.6F, 0.5F);

        // Only a server level spawns the projectile, so a client never creates its own copy.
        if (level instanceof class_3218 serverLevel) {
            class_1676.method_61549(GrenadeEntity::new, serverLevel, stack, player,
                    THROW_LIFT, THROW_SPEED, THROW_INACCURACY);
        }

        player.method_7259(class_3468.field_15372.method_14956(this));
        // The cooldown, statistic and count change happen whether or not the level is a server
        // level.
        player.method_7357().method_62835(stack, THROW_COOLDOWN);
        stack.method_57008(1, player);

        return class_1269.field_5812;
    }

    @Override
    public class_1676 method_58648(class_1937 level, class_2374 position, class_1799 stack, class_2350 direction) {
        // The direction is not used; the grenade starts at the position's x, y and z and is given
        // the stack.
        return new GrenadeEntity(level, position.method_10216(), position.method_10214(), position.method_10215(),
                stack);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display,
            Consumer<class_2561> builder, class_1836 flag) {
        builder.accept(class_2561.method_43471("tooltip.colonialarms.hand_grenade").method_27692(class_124.field_1080));
        builder.accept(class_2561.method_43471("tooltip.colonialarms.hand_grenade.2").method_27692(class_124.field_1080));
    }
}
