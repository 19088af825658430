package com.zenlalix.colonialarms;

import com.zenlalix.colonialarms.port.client.GuiGraphicsExtractor;
import com.zenlalix.colonialarms.port.client.HudElementRegistry;

import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * The aim readout: while the player rides a cannon, a line below the crosshair shows the barrel's
 * elevation and the simulated range of a shot at that elevation.
 */
public final class CannonReadout {
    /**
     * Each simulated tick subtracts GRAVITY from vertical speed, then keeps 99% of both speed
     * components.
     */
    private static final double GRAVITY = 0.03;
    private static final double DRAG = 0.99;
    private static final int ROUND_TO = 5;

    // pixels below the screen centre
    private static final int BELOW_CENTRE = 16;

    // ARGB light grey
    private static final int COLOUR = 0xFFE0E0E0;

    private CannonReadout() {
    }

    public static void register() {
        HudElementRegistry.attachElementAfter(VanillaHudElements.CROSSHAIR,
                CAIds.of("cannon_aim"), CannonReadout::draw);
    }

    private static void draw(GuiGraphicsExtractor g, class_9779 delta) {
        class_746 player = class_310.method_1551().field_1724;
        if (player == null)
            return;
        // only shown while riding a cannon
        if (!(player.method_5854() instanceof CannonEntity cannon))
            return;
        g.centeredText(class_310.method_1551().field_1772, reading(cannon),
                g.guiWidth() / 2, g.guiHeight() / 2 + BELOW_CENTRE, COLOUR);
    }

    private static class_2561 reading(CannonEntity cannon) {
        // Pitch is negated so a raised barrel reads as positive degrees. It is rounded to a whole
        // degree before the range is computed.
        int elevation = Math.round(-cannon.method_36455());
        int range = range(cannon.getVariant(), elevation);
        if (cannon.isCanister())
            // canister shot reads no further than 40
            range = Math.min(range, 40);
        // separate keys for raised, lowered and level barrels
        return elevation > 0
                ? class_2561.method_43469("hud.colonialarms.cannon_aim.up", elevation, range)
                : elevation < 0
                        ? class_2561.method_43469("hud.colonialarms.cannon_aim.down", -elevation, range)
                        : class_2561.method_43469("hud.colonialarms.cannon_aim.level", range);
    }

    /** Simulated range at this elevation, where the shot comes down to y=0, rounded to ROUND_TO blocks. */
    static int range(CannonEntity.Variant variant, int elevationDegrees) {
        // The shot starts at the muzzle tip: muzzle length along the barrel, raised by pivotY.
        double e = Math.toRadians(elevationDegrees);
        double x = variant.muzzle * Math.cos(e);
        double y = variant.pivotY + variant.muzzle * Math.sin(e);
        // launch speed in blocks per tick
        double vx = CannonEntity.SHOT_SPEED * Math.cos(e);
        double vy = CannonEntity.SHOT_SPEED * Math.sin(e);
        // The flight is capped at 1200 ticks. A shot still airborne then reports its current x.
        for (int tick = 0; tick < 1200; tick++) {
            vy -= GRAVITY;
            vx *= DRAG;
            vy *= DRAG;
            // the landing point is interpolated within the tick that reaches the ground
            if (y + vy <= 0)
                return (int) Math.round((x + vx * (y / -vy)) / ROUND_TO) * ROUND_TO;
            x += vx;
            y += vy;
        }
        return (int) Math.round(x / ROUND_TO) * ROUND_TO;
    }
}
