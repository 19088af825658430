/*
 * Each subcommand reads the same tag word, finds its cannon with gun() and replies through say().
 * walk moves the cw entities across the cannon, buffers every trace and appends them to the file
 * in one write, then puts each entity back at its starting point. parts scans the level once and
 * keeps running extremes for the parts near the gun. dismount moves nothing: it only asks the gun
 * for a set-down point and checks that point.
 */
package com.zenlalix.colonialarms;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;

/**
 * Diagnostic commands for a cannon found by tag. "walk" moves every entity tagged "cw" along lines
 * across the cannon's footprint and appends the traces to the file named by the
 * colonialarms.cannonprobe system property; "parts" reports the cannon parts near the gun;
 * "dismount" reports where the first entity tagged "cz" would be set down.
 */
final class CannonProbe {
    private CannonProbe() {
    }

    static void register() {
        // Each subcommand takes one word argument named gun, and gun() and walk() read it back by
        // that name.
        CommandRegistrationCallback.EVENT.register((dispatcher, access, sel) -> dispatcher.register(
                class_2170.method_9247("cannonprobe")
                        .then(class_2170.method_9247("walk")
                                .then(class_2170.method_9244("gun", StringArgumentType.word())
                                        .executes(CannonProbe::walk)))
                        .then(class_2170.method_9247("parts")
                                .then(class_2170.method_9244("gun", StringArgumentType.word())
                                        .executes(CannonProbe::parts)))
                        .then(class_2170.method_9247("dismount")
                                .then(class_2170.method_9244("gun", StringArgumentType.word())
                                        .executes(CannonProbe::dismount)))));
    }

    /**
     * Returns 1 whatever the message, so error replies such as NO GUN still count as success.
     */
    private static int say(CommandContext<class_2168> c, String m) {
        c.getSource().method_9226(() -> class_2561.method_43470(m), false);
        return 1;
    }

    /**
     * Returns the first cannon in the level's entity iteration that carries the tag, or null; if
     * several cannons share the tag, only that one is probed.
     */
    private static CannonEntity gun(CommandContext<class_2168> c) {
        String tag = StringArgumentType.getString(c, "gun");
        for (class_1297 e : c.getSource().method_9225().method_27909())
            if (e instanceof CannonEntity g && e.method_5752().contains(tag))
                return g;
        return null;
    }

    /**
     * Collects every entity with the tag regardless of type; walk uses all of them, dismount only
     * the first.
     */
    private static List<class_1297> tagged(class_3218 level, String tag) {
        List<class_1297> out = new ArrayList<>();
        for (class_1297 e : level.method_27909())
            if (e.method_5752().contains(tag))
                out.add(e);
        return out;
    }

    /**
     * The 91 moves of a full line cover 9.1 blocks, enough to go from 4.5 out on one side to just
     * past 4.5 on the other.
     */
    private static final double STEP = 0.1;
    private static final double OUT = 4.5;

    /**
     * Writes one trace line: a W header with tag, gun yaw, entity type, the entity's two
     * dimensions, height offset, gun position, path start and direction, then sampled x,z
     * positions, then END with the final position and 1 if the walk ended stuck.
     */
    private static void walkLine(StringBuilder sb, class_1297 e, CannonEntity gun, double yo,
            class_243 start, class_243 dir, String tag) {
        sb.append(String.format(Locale.ROOT,
                "W %s %.1f %s %.3f %.3f %.2f %.4f %.4f %.4f %.4f %.4f %.4f %.4f :",
                tag, gun.method_36454(), class_1299.method_5890(e.method_5864()).method_12832(),
                e.method_17681(), e.method_17682(), yo,
                gun.method_23317(), gun.method_23318(), gun.method_23321(),
                start.field_1352, start.field_1350, dir.field_1352, dir.field_1350));
        // the walker starts at the gun's height plus the given offset
        e.method_5814(start.field_1352, gun.method_23318() + yo, start.field_1350);
        e.method_18799(class_243.field_1353);
        int steps = 90;
        int stuck = 0;
        // The walk ends after 91 moves, or as soon as four moves in a row fail to shift the
        // entity.
        for (int i = 0; i <= steps && stuck < 4; i++) {
            // Only every other position is logged, so a line holds at most 46 points.
            if (i % 2 == 0)
                sb.append(String.format(Locale.ROOT, " %.3f,%.3f", e.method_23317(), e.method_23321()));
            double x0 = e.method_23317(), z0 = e.method_23321();
            e.method_24830(false);
            e.method_5784(class_1313.field_6308, new class_243(dir.field_1352 * STEP, 0, dir.field_1350 * STEP));
            // A move counts as stuck when x and z together shift under 0.0001 blocks; any real
            // movement resets the count to zero.
            stuck = Math.abs(e.method_23317() - x0) + Math.abs(e.method_23321() - z0) < 1e-4 ? stuck + 1 : 0;
        }
        sb.append(String.format(Locale.ROOT, " END %.3f,%.3f %d%n", e.method_23317(), e.method_23321(),
                stuck >= 4 ? 1 : 0));
    }

    private static int walk(CommandContext<class_2168> c) {
        CannonEntity gun = gun(c);
        if (gun == null)
            return say(c, "NO GUN");
        String tag = StringArgumentType.getString(c, "gun");
        // ax and az are perpendicular horizontal unit vectors turned by the gun's yaw; at yaw 0,
        // ax is (-1,0,0) and az is (0,0,-1).
        double r = Math.toRadians(gun.method_36454());
        class_243 ax = new class_243(-Math.cos(r), 0, -Math.sin(r));
        class_243 az = new class_243(Math.sin(r), 0, -Math.cos(r));
        class_243 o = gun.method_73189();
        StringBuilder sb = new StringBuilder();
        int lines = 0;
        for (class_1297 e : tagged(c.getSource().method_9225(), "cw")) {
            // Saved so the entity can be put back after all its lines are walked.
            class_243 home = e.method_73189();
            // Rabbits are walked twice, at the gun's height and half a block above it; other types
            // once.
            for (double yo : class_1299.method_5890(e.method_5864()).method_12832().equals("rabbit")
                    ? new double[] { 0.0, 0.5 } : new double[] { 0.0 }) {
                // z takes 33 values from -3.2 to 3.2, the 3.21 bound keeping the last despite
                // rounding drift; for each, one line starts 4.5 out on the -ax side heading along
                // +ax, and one mirrors it.
                for (double z = -3.2; z < 3.21; z += 0.2)
                    for (double side = -1; side <= 1; side += 2) {
                        walkLine(sb, e, gun, yo,
                                o.method_1019(ax.method_1021(side * OUT)).method_1019(az.method_1021(z)),
                                ax.method_1021(-side), tag);
                        lines++;
                    }
                // The same crossing along az: x takes 15 offsets, so each height offset walks 66 +
                // 30 = 96 lines.
                for (double x = -1.4; x < 1.41; x += 0.2)
                    for (double side = -1; side <= 1; side += 2) {
                        walkLine(sb, e, gun, yo,
                                o.method_1019(az.method_1021(side * OUT)).method_1019(ax.method_1021(x)),
                                az.method_1021(-side), tag);
                        lines++;
                    }
            }
            e.method_5814(home.field_1352, home.field_1351, home.field_1350);
            e.method_18799(class_243.field_1353);
        }
        try {
            // CREATE with APPEND makes the file if it is missing and otherwise adds to its end, so
            // repeated runs accumulate.
            java.nio.file.Files.writeString(
                    java.nio.file.Path.of(System.getProperty("colonialarms.cannonprobe")),
                    sb.toString(),
                    java.nio.file.StandardOpenOption.CREATE, java.nio.file.StandardOpenOption.APPEND);
        } catch (java.io.IOException e) {
            return say(c, "COULD NOT WRITE " + e);
        }
        return say(c, "walked " + lines + " lines, yaw " + gun.method_36454());
    }

    private static int parts(CommandContext<class_2168> c) {
        CannonEntity gun = gun(c);
        class_3218 level = c.getSource().method_9225();
        int all = 0, near = 0, solid = 0;
        double toMuzzle = 1e9, top = -1e9, low = 1e9;
        for (class_1297 e : level.method_27909())
            if (class_1299.method_5890(e.method_5864()).method_12832().equals("cannon_part")) {
                all++;
                // Only parts closer than 5 to the gun feed the remaining figures; with no gun,
                // parts are still counted in all but none are near.
                if (gun == null || !(e.method_5739(gun) < 5f))
                    continue;
                near++;
                class_243 m = gun.muzzlePosition();
                // Distance from the muzzle to the part's vertical middle, combining horizontal and
                // vertical offsets with nested hypot.
                toMuzzle = Math.min(toMuzzle, Math.hypot(
                        Math.hypot(e.method_23317() - m.field_1352, e.method_23321() - m.field_1350),
                        e.method_23318() + e.method_17682() / 2 - m.field_1351));
                top = Math.max(top, e.method_23318() + e.method_17682());
                low = Math.min(low, e.method_23318());
                solid += e.method_30948(null) ? 1 : 0;
            }
        if (gun == null)
            return say(c, "parts all=" + all + " near=0 gun=none");
        class_243 m = gun.muzzlePosition();
        return say(c, String.format(Locale.ROOT,
                "parts all=%d near=%d solidParts=%d gun=%.3f,%.3f,%.3f yaw=%.1f pitch=%.1f muzzle=%.3f,%.3f,%.3f "
                        + "toMuzzle=%.3f low=%.3f top=%.3f solidGun=%b hitched=%b",
                all, near, solid, gun.method_23317(), gun.method_23318(), gun.method_23321(),
                gun.method_36454(), gun.method_36455(),
                m.field_1352, m.field_1351, m.field_1350, toMuzzle, low, top, gun.method_30948(null),
                gun.isHitched()));
    }

    private static int dismount(CommandContext<class_2168> c) {
        CannonEntity gun = gun(c);
        List<class_1297> walkers = tagged(c.getSource().method_9225(), "cz");
        // The first cz entity must also be a class_1309, or the command reports NO PREMISE.
        if (gun == null || walkers.isEmpty() || !(walkers.get(0) instanceof class_1309 rider))
            return say(c, "NO PREMISE");
        class_243 at = gun.method_24829(rider);
        // free tests the rider's box moved to the set-down point against the level; off is that
        // point's horizontal distance from the gun.
        boolean free = c.getSource().method_9225().method_8587(rider,
                rider.method_18377(rider.method_18376()).method_30757(at));
        return say(c, String.format(Locale.ROOT,
                "dismount=%.3f,%.3f,%.3f off=%.3f free=%b",
                at.field_1352, at.field_1351, at.field_1350,
                Math.hypot(at.field_1352 - gun.method_23317(), at.field_1350 - gun.method_23321()), free));
    }
}
