/*
 * Keeps a match burn timer as the MATCH component on the linstock stack. Flint and steel in the
 * other hand, or a click on a flame block, sets the timer to MATCH_TICKS through the shared light
 * helper. A per-tick callback then counts it down in steps of 20 on every twentieth world tick and
 * removes it at the end. isLit reads the component with a default of 0, so both lighting paths
 * refuse a stack that is already lit. The stack changes only where level.method_8608() is false,
 * and both sides return the same result.
 */
package com.zenlalix.colonialarms;

import com.zenlalix.colonialarms.port.PortPlayers;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2527;
import net.minecraft.class_2555;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3922;
import net.minecraft.class_4770;

/**
 * A linstock. Its match is lit with flint and steel or from a flame, and the
 * MATCH timer then burns down until it goes out.
 */
public class LinstockItem extends class_1792 {

    /** Burn time in ticks (5 minutes). */
    public static final int MATCH_TICKS = 6000;

    public LinstockItem(class_1792.class_1793 properties) {
        super(properties);
    }

    /**
     * A stack without the component reads as 0 and so as unlit; any positive count, even 1, counts
     * as lit.
     */
    public static boolean isLit(class_1799 stack) {
        return stack.method_58695(ColonialArms.MATCH, 0) > 0;
    }

    private static void light(class_1937 level, class_1657 player, class_1799 stack) {
        // Overwrites any earlier value, so every lighting starts the full 6000 ticks again.
        stack.method_57379(ColonialArms.MATCH, MATCH_TICKS);
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_15013, class_3419.field_15248, 0.6F, 1.4F);
    }

    // Right click with flint and steel in the other hand to light up.
    @Override
    public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 stack = player.method_5998(hand);
        // An already lit stack returns before the flint is checked, so a second click never uses
        // up flint or resets the timer.
        if (isLit(stack)) {
            return class_1269.field_5811;
        }
        // The flint must sit in the opposite hand from the linstock; the ternary swaps the two
        // hand values.
        class_1268 other =
                hand == class_1268.field_5808
                ? class_1268.field_5810
                : class_1268.field_5808;
        class_1799 flint = player.method_5998(other);
        if (!flint.method_31574(class_1802.field_8884)) {
            // The hint is sent only where method_8608() is false, but both sides return the same
            // result.
            if (!level.method_8608()) {
                PortPlayers.sendOverlayMessage(player,
                        class_2561.method_43471(
                                "message.colonialarms.linstock.needs_fire")
                                .method_27692(class_124.field_1080));
            }
            return class_1269.field_5811;
        }
        if (!level.method_8608()) {
            // Damages the flint by 1, naming the equipment slot that matches the other hand.
            flint.method_7970(1, player,
                    other == class_1268.field_5808
                            ? class_1304.field_6173
                            : class_1304.field_6171);
            level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                    class_3417.field_15145, class_3419.field_15248, 0.8F, 1.0F);
            light(level, player, stack);
        }
        return class_1269.field_5812;
    }

    // Light the match from fire, a torch, or a lit campfire.
    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1799 stack = context.method_8041();
        class_1937 level = context.method_8045();
        class_1657 player = context.method_8036();
        // A context with no player leaves the match unlit, since light needs a player for the
        // sound position.
        if (isLit(stack) || player == null) {
            return class_1269.field_5811;
        }
        class_2338 pos = context.method_8037();
        class_2680 state = level.method_8320(pos);
        // Four block types count as flame, and the fourth counts only while its
        // class_3922.field_17352 state property is true.
        boolean ignitable = state.method_26204() instanceof class_4770
                || state.method_26204() instanceof class_2527
                || state.method_26204() instanceof class_2555
                || (state.method_26204() instanceof class_3922
                && state.method_11654(class_3922.field_17352));
        if (!ignitable) {
            return class_1269.field_5811;
        }
        if (!level.method_8608()) {
            light(level, player, stack);
        }
        return class_1269.field_5812;
    }

    // Burn the match down by 20 ticks once a second; it goes out at the end.
    @Override
    public void method_7888(class_1799 stack, class_3218 level,
            class_1297 owner, class_1304 slot) {
        int remaining = stack.method_58695(ColonialArms.MATCH, 0);
        // Acts only on world ticks divisible by 20 and removes 20 each time, so a fresh 6000 lasts
        // 300 steps, about 6000 world ticks.
        if (remaining <= 0 || level.method_8510() % 20L != 0L) {
            return;
        }
        // At 20 or less the next step would leave nothing, so the component is removed rather than
        // stored: 40 becomes 20, and 20 is then removed.
        if (remaining <= 20) {
            stack.method_57381(ColonialArms.MATCH);
            level.method_43128(null, owner.method_23317(), owner.method_23318(), owner.method_23321(),
                    class_3417.field_15102, class_3419.field_15248, 0.4F, 1.6F);
            // Only a player owner gets the burnt-out message; any other holder hears just the
            // sound.
            if (owner instanceof class_1657 player) {
                PortPlayers.sendOverlayMessage(player,
                        class_2561.method_43471("message.colonialarms.linstock.burnt_out")
                                .method_27692(class_124.field_1080));
            }
        } else {
            stack.method_57379(ColonialArms.MATCH, remaining - 20);
        }
    }

    // No re-equip animation when the match component changes.
    @Override
    public boolean allowComponentsUpdateAnimation(class_1657 player, class_1268 hand,
            class_1799 oldStack, class_1799 newStack) {
        return false;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
            class_10712 display,
            Consumer<class_2561> builder, class_1836 flag) {
        if (isLit(stack)) {
            // Rounds up to whole minutes of 1200 ticks: 6000 shows 5, 1201 shows 2 and 20 shows 1,
            // so a lit match never shows 0.
            int minutes = (stack.method_58695(ColonialArms.MATCH, 0) + 1199) / 1200;
            builder.accept(class_2561.method_43469(
                    "tooltip.colonialarms.linstock.lit", minutes).method_27692(class_124.field_1065));
        } else {
            builder.accept(class_2561.method_43471("tooltip.colonialarms.linstock.unlit")
                    .method_27692(class_124.field_1080));
            builder.accept(class_2561.method_43471("tooltip.colonialarms.linstock.unlit.2")
                    .method_27692(class_124.field_1080));
        }
    }
}
