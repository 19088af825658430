package com.zenlalix.colonialarms;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.context.CommandContext;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.FakePlayer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_1713;
import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2509;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3966;
import net.minecraft.class_5134;
import net.minecraft.class_6903;

/**
 * Test commands that measure weapon behaviour in game and report the numbers
 * in chat.
 *
 *   /closeprobe survey   -- explosion damage by power and distance
 *   /closeprobe bayonet  -- the musket/bayonet fitting and melee lifecycle
 *   /closeprobe throw    -- one grenade thrown through the item
 *   /closeprobe pellets  -- one volley of shot pellets against the target
 *   /closeprobe angles   -- grenade landing distance by throw pitch
 *   /closeprobe hurt     -- the last damage the target took
 */
final class CloseProbe {
    private static Hands hands;
    private static String lastHurt = "none";

    private CloseProbe() {}

    /** Fake player that performs the probed actions. */
    private static final class Hands extends FakePlayer {
        Hands(class_3218 level) {
            super(level, new GameProfile(UUID.nameUUIDFromBytes("closeprobe".getBytes()), "CloseProbe"));
        }

        /** Fully charge the attack, then let the engine apply equipment attributes. */
        void ready() throws ReflectiveOperationException {
            field_6273 = 1000; // no post-swing cooldown in the measurements
            Method detect = class_1309.class.getDeclaredMethod("method_30128");
            detect.setAccessible(true);
            detect.invoke(this);
        }
    }

    static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, env) ->
                dispatcher.register(class_2170.method_9247("closeprobe")
                        .then(class_2170.method_9247("bayonet").executes(CloseProbe::bayonet))
                        .then(class_2170.method_9247("throw").executes(CloseProbe::throwOne))
                        .then(class_2170.method_9247("survey").executes(CloseProbe::survey))
                        .then(class_2170.method_9247("pellets").executes(CloseProbe::pellets))
                        .then(class_2170.method_9247("angles").executes(CloseProbe::throwAngles))
                        .then(class_2170.method_9247("hurt").executes(c -> say(c, "lastHurt=" + lastHurt)))));
        // Remember the last damage taken by a tagged target.
        ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, base, taken, blocked) -> {
            if (entity.method_5752().contains("cp_target")) {
                class_1297 by = source.method_5529();
                lastHurt = source.method_5525() + " by " + (by == null ? "nobody" : by.method_5477().getString())
                        + " " + taken;
            }
        });
    }

    private static int say(CommandContext<class_2168> c, String line) {
        c.getSource().method_9226(() -> class_2561.method_43470("CP " + line), false);
        return 1;
    }

    private static Hands hands(class_3218 level, class_243 at) {
        if (hands == null) hands = new Hands(level);
        hands.method_33574(at);
        hands.method_36456(0F);
        hands.method_36457(0F);
        return hands;
    }

    private static class_1309 target(class_3218 level) {
        for (class_1297 e : level.method_27909()) {
            if (e instanceof class_1309 living && living.method_5805() && e.method_5752().contains("cp_target")) {
                return living;
            }
        }
        throw new IllegalStateException("no cp_target: summon one first");
    }

    /** Strike once, returning the damage actually taken. */
    private static float blow(Hands p, class_1309 t) throws ReflectiveOperationException {
        p.ready();
        t.method_6033(t.method_6063());
        t.field_6008 = 0;
        float before = t.method_6032();
        p.method_7324(t);
        return before - t.method_6032();
    }

    /** Would a hit at this distance connect at all? */
    private static boolean reaches(Hands p, class_1799 held, double distance) {
        class_243 eye = p.method_33571();
        return p.method_56092(new class_238(eye.field_1352 + distance, eye.field_1351 - 0.25,
                eye.field_1350 - 0.25, eye.field_1352 + distance + 0.5,
                eye.field_1351 + 0.25, eye.field_1350 + 0.25), 0.0);
    }

    /** Encode and decode a stack the way it is saved. */
    private static class_1799 roundTrip(class_3218 level, class_1799 stack) {
        class_6903<class_2520> ops = level.method_30349().method_57093(class_2509.field_11560);
        class_2520 saved = class_1799.field_24671.encodeStart(ops, stack).getOrThrow();
        return class_1799.field_24671.parse(ops, saved).getOrThrow();
    }

    private static int bayonet(CommandContext<class_2168> c) {
        try {
            class_3218 level = c.getSource().method_9225();
            class_1309 t = target(level);
            Hands p = hands(level, t.method_73189().method_1031(0, 0, -2.0));
            class_1723 menu = p.field_7498;
            int hotbar = 36; // first hotbar slot in the player inventory menu

            // 1. plain musket without a bayonet
            p.method_31548().method_61496(0);
            class_1799 musket = new class_1799(ColonialArms.MUSKET);
            p.method_31548().method_5447(0, musket);
            say(c, "plainBlow=" + blow(p, t));
            say(c, "plainSpeed=" + p.method_45325(class_5134.field_23723));
            say(c, "plainReach35=" + reaches(p, p.method_6047(), 3.5));

            // make sure the held copy is loaded for the rest of the probe
            musket = p.method_6047();
            musket.method_57379(ColonialArms.LOADED, Boolean.TRUE);

            // 2. one cursor bayonet drops onto one loaded musket
            menu.method_34254(new class_1799(ColonialArms.BAYONET));
            menu.method_7593(hotbar, 1, class_1713.field_7790, p);
            class_1799 fitted = p.method_6047();
            say(c, "fittedOn=" + MusketItem.hasBayonet(fitted)
                    + " carried=" + menu.method_34255().method_7947()
                    + " loadedKept=" + MusketItem.isLoaded(fitted));

            // 3. second bayonet refused and stays on cursor
            menu.method_34254(new class_1799(ColonialArms.BAYONET));
            menu.method_7593(hotbar, 1, class_1713.field_7790, p);
            boolean swapped = menu.method_34255().method_31574(ColonialArms.MUSKET);
            say(c, "secondRefused carried=" + menu.method_34255().method_7909()
                    + " slot=" + p.method_6047().method_7909());
            if (swapped) p.method_31548().method_5447(0, menu.method_34255());

            // 4. unloaded fitted musket blows and reaches as a melee weapon
            menu.method_34254(class_1799.field_8037);
            fitted = p.method_6047();
            fitted.method_57381(ColonialArms.LOADED);
            say(c, "thrustBlow=" + blow(p, t));
            say(c, "thrustSpeed=" + p.method_45325(class_5134.field_23723));
            say(c, "reach35=" + reaches(p, fitted, 3.5) + " reach45=" + reaches(p, fitted, 4.5));

            // 5. the fitting survives a save/load round trip
            class_1799 back = roundTrip(level, fitted);
            say(c, "savedFitted=" + MusketItem.hasBayonet(back)
                    + " same=" + class_1799.method_31577(back, fitted));

            // 6. an empty-cursor click takes the bayonet off a loaded musket
            fitted.method_57379(ColonialArms.LOADED, Boolean.TRUE);
            menu.method_34254(class_1799.field_8037);
            menu.method_7593(hotbar, 1, class_1713.field_7790, p);
            class_1799 off = p.method_6047();
            say(c, "offBayonet=" + MusketItem.hasBayonet(off)
                    + " carried=" + menu.method_34255().method_7909()
                    + " loadedKept=" + MusketItem.isLoaded(off));
            off.method_57381(ColonialArms.LOADED);
            say(c, "offBlow=" + blow(p, t) + " offReach35=" + reaches(p, off, 3.5));

            // 7. a cursor musket clicked onto a bayonet lying in a slot
            p.method_31548().method_5447(9, new class_1799(ColonialArms.BAYONET));
            p.method_31548().method_5447(0, class_1799.field_8037);
            menu.method_34254(new class_1799(ColonialArms.MUSKET));
            menu.method_7593(9, 1, class_1713.field_7790, p);
            say(c, "fromCursor=" + MusketItem.hasBayonet(menu.method_34255())
                    + " slotLeft=" + p.method_31548().method_5438(9).method_7947());
            menu.method_34254(class_1799.field_8037);
            // 8. a bayonet clicked onto a blunderbuss
            p.method_31548().method_5447(0, new class_1799(ColonialArms.BLUNDERBUSS));
            menu.method_34254(new class_1799(ColonialArms.BAYONET));
            menu.method_7593(hotbar, 1, class_1713.field_7790, p);
            class_1799 bb = menu.method_34255().method_31574(ColonialArms.BLUNDERBUSS)
                    ? menu.method_34255() : p.method_31548().method_5438(0);
            say(c, "blunderbuss=" + bb.method_57826(ColonialArms.FIXED_BAYONET));
            menu.method_34254(class_1799.field_8037);
            p.method_31548().method_5447(0, new class_1799(class_1802.field_8162));
            return 1;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return say(c, "ERROR " + e);
        }
    }

    /**
     * Explosion damage to a sturdy villager by explosion power and distance.
     */
    private static int survey(CommandContext<class_2168> c) {
        class_3218 level = c.getSource().method_9225();
        class_243 at = c.getSource().method_9222();
        double[] distances = {0.5, 1.0, 1.5, 2.0, 2.5, 3.0, 4.0, 5.0};
        StringBuilder head = new StringBuilder("distance");
        for (double d : distances) head.append(' ').append(d);
        say(c, head.toString());
        for (float power : new float[]{1.2F, 1.6F, 2.0F, 2.2F, 2.5F, 3.0F}) {
            StringBuilder line = new StringBuilder("power" + power);
            for (double d : distances) {
                class_1646 body = new class_1646(class_1299.field_6077, level);
                body.method_5977(true);
                body.method_5996(class_5134.field_23716).method_6192(1000);
                body.method_6033(1000);
                body.method_5814(at.field_1352 + d, at.field_1351, at.field_1350);
                level.method_8649(body);
                level.method_8437(null, at.field_1352, at.field_1351 + 0.5, at.field_1350, power,
                        class_1937.class_7867.field_40888);
                line.append(String.format(Locale.ROOT, " %.1f", 1000 - body.method_6032()));
                body.method_31472();
            }
            say(c, line.toString());
        }
        return 1;
    }

    private static int pellets(CommandContext<class_2168> c) {
        class_3218 level = c.getSource().method_9225();
        class_1309 t = target(level);
        Hands p = hands(level, t.method_73189().method_1031(0, 0, -2.0));
        t.method_6033(t.method_6063());
        float before = t.method_6032();
        for (int i = 0; i < 8; i++) {
            new ShotPelletEntity(level, p).method_7454(new class_3966(t));
        }
        return say(c, "volley=" + (before - t.method_6032()) + " of 56.0");
    }

    /**
     * Runs grenades thrown at a range of pitches through the real entity
     * ticks and reports where each one first touches ground, how high it
     * rises after that, and where it comes to rest.
     */
    private static int throwAngles(CommandContext<class_2168> c) {
        class_3218 level = c.getSource().method_9225();
        class_243 at = c.getSource().method_9222();
        Hands p = hands(level, at);
        for (float pitch : new float[]{85f, 75f, 65f, 55f, 45f, 35f, 25f, 15f, 5f, -5f, -15f, -30f, -45f}) {
            GrenadeEntity g = new GrenadeEntity(level, p, new class_1799(ColonialArms.HAND_GRENADE));
            g.method_24919(p, pitch, -90f, -10f, 1f, 0f);
            level.method_8649(g);
            double land = -1, rise = 0, vy = g.method_18798().field_1351;
            for (int i = 0; i < 59; i++) {
                g.field_6012++;
                g.method_5773();
                double now = g.method_18798().field_1351;
                if (land < 0 && vy < 0 && now >= 0) {
                    land = g.method_23317() - at.field_1352;
                }
                if (land >= 0) {
                    rise = Math.max(rise, g.method_23318() - at.field_1351);
                }
                vy = now;
            }
            say(c, String.format(Locale.ROOT,
                    "pitch=%.0f land=%.2f rise=%.2f rest=%.2f",
                    pitch, land, rise, g.method_23317() - at.field_1352));
            g.method_31472();
        }
        return 1;
    }

    /**
     * Throws one grenade through the item's use path and reports the result,
     * the stack left and the cooldown.
     */
    private static int throwOne(CommandContext<class_2168> c) {
        class_3218 level = c.getSource().method_9225();
        class_1309 t = target(level);
        // The thrower stands 1.6 blocks north of the target.
        Hands p = hands(level, t.method_73189().method_1031(0, 0, -1.6));
        p.method_36457(10);
        p.method_31548().method_61496(0);
        p.method_31548().method_5447(0, new class_1799(ColonialArms.HAND_GRENADE, 3));
        lastHurt = "none";
        class_1269 result = ColonialArms.HAND_GRENADE.method_7836(level, p, class_1268.field_5808);
        say(c, "thrown=" + result + " left=" + p.method_6118(class_1304.field_6173).method_7947()
                + " cooldown=" + p.method_7357().method_7904(p.method_6047()));
        return 1;
    }
}
