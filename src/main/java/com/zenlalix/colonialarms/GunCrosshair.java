package com.zenlalix.colonialarms;

import com.zenlalix.colonialarms.port.client.GuiGraphicsExtractor;
import com.zenlalix.colonialarms.port.client.HudElementRegistry;

import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_10799;
import net.minecraft.class_11631;
import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4061;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * The aiming reticle for the flintlocks, swapped in for vanilla's crosshair
 * when one is in hand: four arms whose gap follows the shot's spread, with a
 * reload bar or the attack indicator beneath.
 */
public final class GunCrosshair {

    /** An arm's length, in GUI pixels. */
    private static final int ARM = 3;

    /** Smallest gap between the arms, in GUI pixels. */
    private static final float MIN_GAP = 1.0F;

    /** Vanilla's projectile spread per unit of divergence, in radians. */
    private static final float SPREAD_PER_DIVERGENCE = 0.0172275F;

    /** Fraction of the triangular spread within which half the shots fall. */
    private static final float HALF_OF_SHOTS = 1.0F - (float) Math.sqrt(0.5);

    private static final int WHITE = 0xFFFFFFFF;

    /** Drop shadow behind the arms and the reload bar. */
    private static final int SHADOW = 0x66000000;

    /** The reload bar's width, in GUI pixels. */
    private static final int RELOAD_BAR = 15;

    private static final class_2960 ATTACK_FULL = class_2960.method_60656("hud/crosshair_attack_indicator_full");
    private static final class_2960 ATTACK_BACKGROUND = class_2960.method_60656("hud/crosshair_attack_indicator_background");
    private static final class_2960 ATTACK_PROGRESS = class_2960.method_60656("hud/crosshair_attack_indicator_progress");

    private GunCrosshair() {
    }

    public static void register() {
        HudElementRegistry.replaceElement(VanillaHudElements.CROSSHAIR, vanilla ->
                (graphics, delta) -> {
                    class_310 mc = class_310.method_1551();
                    class_746 player = mc.field_1724;

                    // Any of these hands the frame back to vanilla's crosshair, which covers third
                    // person and spectator mode among others.
                    if (player == null
                            || !ColonialArms.isFlintlock(player.method_6047())
                            || !mc.field_1690.method_31044().method_31034()
                            || mc.field_1761 == null
                            || mc.field_1761.method_2920() == class_1934.field_9219
                            || mc.field_61504.method_72772(class_11631.field_61583)) {
                        vanilla.extractRenderState(graphics, delta);
                        return;
                    }

                    draw(graphics, mc, player, player.method_6047(), delta);
                });
    }

    private static void draw(GuiGraphicsExtractor graphics, class_310 mc,
                             class_746 player, class_1799 gun, class_9779 delta) {
        boolean loaded = MusketItem.isLoaded(gun);
        float divergence = snapDivergence(gun);

        // While a loaded gun is held up, the gap closes toward the aimed spread.
        if (loaded && player.method_6115()
                && player.method_6058() == class_1268.field_5808) {
            float raised = player.method_6048() + delta.method_60637(true);
            divergence = ColonialArms.steadiedDivergence(raised, aimTicks(gun), divergence, aimedDivergence(gun));
        }

        // Worked out in screen pixels so the gap follows the real view cone.
        float fov = mc.field_1690.method_41808().method_41753();
        int s = mc.method_22683().method_4495();
        float halfScreen = mc.method_22683().method_4506() / 2.0F;
        // Take an unaimed musket at 70° FOV on a window 1080 pixels high. The spread is 0.0172275
        // × 2.5 × 0.2929 ≈ 0.0126 rad, and dividing by tan 35° (0.700) and multiplying by 540
        // gives about 9.7 pixels.
        float spread = SPREAD_PER_DIVERGENCE * divergence * HALF_OF_SHOTS;
        // The floor of one GUI pixel keeps the arms clear of the centre block at any spread.
        float gap = Math.max(MIN_GAP * s, spread / (float) Math.tan(Math.toRadians(fov / 2.0F)) * halfScreen);

        // The gap is measured from the middle of the s-wide centre block, so half a block is taken
        // off to measure from its edge. Since gap is at least s, d is never below zero.
        int d = Math.round(gap - s / 2.0F);
        // Centred where vanilla places its fifteen-pixel crosshair.
        int cx = ((graphics.guiWidth() - RELOAD_BAR) / 2 + RELOAD_BAR / 2) * s;
        int cy = ((graphics.guiHeight() - RELOAD_BAR) / 2 + RELOAD_BAR / 2) * s;

        // Draw the arms at one unit per screen pixel.
        graphics.nextStratum();
        graphics.pose().pushMatrix();
        graphics.pose().scale(1.0F / s, 1.0F / s);
        // The shadow is drawn first, one GUI pixel down and right, so the white arms cover it.
        arms(graphics, cx + s, cy + s, s, d, SHADOW);
        arms(graphics, cx, cy, s, d, WHITE);
        graphics.pose().popMatrix();

        // This rounds up to GUI pixels and gives the first row past the south arm's shadow.
        int below = (cy + s + d + ARM * s + s - 1) / s + 1;

        // While loading, a bar under the reticle shows the ramming.
        boolean reloading = !loaded
                && player.method_6115()
                && player.method_6058() == class_1268.field_5808;
        if (reloading) {
            // The partial tick is added so the bar fills smoothly between ticks. min holds it at
            // full once use runs past loadTicks.
            float rammed = (player.method_6048() + delta.method_60637(true))
                    / loadTicks(gun);
            reloadBar(graphics, cx / s, below, Math.min(1.0F, rammed));
        } else if (!loaded && mc.field_1690.method_42565().method_41753() == class_4061.field_18152) {
            attackIndicator(graphics, mc, player, cx / s, below);
        }
    }

    /** The reload bar: a shadowed fifteen-pixel trough filling white as the
     * ramming completes. {@code rammed} runs from 0 to 1. */
    private static void reloadBar(GuiGraphicsExtractor graphics, int cx, int y, float rammed) {
        int x0 = cx - RELOAD_BAR / 2;
        graphics.fill(class_10799.field_56879, x0, y, x0 + RELOAD_BAR, y + 1, SHADOW);
        // The shadow's second row is offset one pixel right, and the white fill covers only the
        // first row.
        graphics.fill(class_10799.field_56879, x0 + 1, y + 1, x0 + RELOAD_BAR + 1, y + 2, SHADOW);
        graphics.fill(class_10799.field_56879, x0, y, x0 + Math.round(RELOAD_BAR * rammed), y + 1, WHITE);
    }

    private static void arms(GuiGraphicsExtractor graphics, int cx, int cy, int s, int d, int colour) {
        int len = s * ARM;
        graphics.fill(class_10799.field_56879, cx + s + d, cy, cx + s + d + len, cy + s, colour); // east
        graphics.fill(class_10799.field_56879, cx - d - len, cy, cx - d, cy + s, colour);         // west
        graphics.fill(class_10799.field_56879, cx, cy - d - len, cx + s, cy - d, colour);         // north
        graphics.fill(class_10799.field_56879, cx, cy + s + d, cx + s, cy + s + d + len, colour); // south
    }

    /** Vanilla's attack-strength indicator, drawn below the reticle. */
    private static void attackIndicator(GuiGraphicsExtractor graphics, class_310 mc,
                                        class_746 player, int cx, int y) {
        float strength = player.method_7261(0.0F);
        // As in vanilla's indicator, the full sprite needs a living target under the crosshair and
        // full strength.
        boolean full = mc.field_1692 instanceof class_1309 target
                && strength >= 1.0F && player.method_7279() > 5.0F && target.method_5805();

        int x = cx - 8;
        if (full) {
            graphics.blitSprite(class_10799.field_56890, ATTACK_FULL, x, y, 16, 16);
        } else if (strength < 1.0F) {
            // Strength below 1 gives a width of 0 to 16 pixels on the 16-wide sprite.
            int progress = (int) (strength * 17.0F);
            graphics.blitSprite(class_10799.field_56890, ATTACK_BACKGROUND, x, y, 16, 4);
            graphics.blitSprite(class_10799.field_56890, ATTACK_PROGRESS, 16, 4, 0, 0, x, y, progress, 4);
        }
    }

    /** Spread of an unaimed shot. */
    private static float snapDivergence(class_1799 gun) {
        // Anything that is neither pistol nor blunderbuss, the musket included, takes the musket
        // values here and in the tables below.
        if (gun.method_31574(ColonialArms.PISTOL)) {
            return PistolItem.DIVERGENCE_SNAP;
        }
        return gun.method_31574(ColonialArms.BLUNDERBUSS) ? BlunderbussItem.DIVERGENCE_SNAP : MusketItem.DIVERGENCE_SNAP;
    }

    /** Fully raised and steadied. */
    private static float aimedDivergence(class_1799 gun) {
        if (gun.method_31574(ColonialArms.PISTOL)) {
            return PistolItem.DIVERGENCE_AIMED;
        }
        return gun.method_31574(ColonialArms.BLUNDERBUSS)
                ? BlunderbussItem.DIVERGENCE_AIMED
                : MusketItem.DIVERGENCE_AIMED;
    }

    /** The ramming phase's length, per gun — the reload bar's denominator. */
    private static int loadTicks(class_1799 gun) {
        if (gun.method_31574(ColonialArms.PISTOL)) {
            return PistolItem.LOAD_TICKS;
        }
        return gun.method_31574(ColonialArms.BLUNDERBUSS) ? BlunderbussItem.LOAD_TICKS : MusketItem.LOAD_TICKS;
    }

    private static int aimTicks(class_1799 gun) {
        if (gun.method_31574(ColonialArms.PISTOL)) {
            return PistolItem.AIM_TICKS;
        }
        return gun.method_31574(ColonialArms.BLUNDERBUSS) ? BlunderbussItem.AIM_TICKS : MusketItem.AIM_TICKS;
    }
}
