package com.zenlalix.colonialarms;

import com.zenlalix.colonialarms.port.PortPlayers;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5536;
import net.minecraft.class_5630;
import net.minecraft.class_5819;

/**
 * A flintlock musket.
 *
 * Using an unloaded musket spends LOAD_TICKS loading it from a paper cartridge
 * in the inventory; the loaded state is the LOADED component. A loaded musket
 * is fired through fireFromServer, and a bayonet can be fixed or taken off by
 * right-clicking in the inventory.
 */
public class MusketItem extends class_1792 {

    // -- timings --
    /** Ticks to load one cartridge. */
    public static final int LOAD_TICKS = 90;
    public static final int COCK_HAND_IN = 6;
    public static final int COCK_DRAW = 12;
    public static final int RAISE_TICKS = 6;
    /** Ticks of aim after which the spread is at its narrowest. */
    public static final int AIM_TICKS = 10;

    // -- tuning --
    public static final float SPEED = 8.0F;
    public static final float DIVERGENCE_SNAP = 2.5F;
    public static final float DIVERGENCE_AIMED = 0.7F;

    public static final int RAM_START = 20;    // use tick of the first ram
    public static final int RAM_CYCLE = 10;    // ticks between rams
    /**
     * The step is RAM_CYCLE. Rams fall on held ticks 20, 30, 40 and 50, all
     * before LOAD_TICKS.
     */
    public static int ramTick(int i) { return RAM_START + i * RAM_CYCLE; }
    public static final int RAM_COUNT = 4;
    public static final int COCK_START = 60;
    public static final int LOAD_STAGES = 4;

    /** Timing table for the loading and aiming animation. */
    public static final FlintlockRhythm RHYTHM = new FlintlockRhythm(
            LOAD_TICKS,       // 4.5s total
            RAM_START,
            RAM_CYCLE,        // 10 ticks / 0.5s between rams
            RAM_COUNT,
            COCK_HAND_IN,
            COCK_DRAW,
            RAISE_TICKS,
            AIM_TICKS
    );

    public MusketItem(class_1792.class_1793 properties) {
        super(properties);
    }

    // -------- loaded state --------

    public static boolean isLoaded(class_1799 stack) {
        return stack.method_57826(ColonialArms.LOADED);
    }

    /** The item bar shows, full, while the musket is loaded. */
    @Override
    public boolean method_31567(class_1799 stack) {
        return isLoaded(stack);
    }

    @Override
    public int method_31569(class_1799 stack) {
        return ColonialArms.LOADED_BAR_WIDTH;
    }

    @Override
    public int method_31571(class_1799 stack) {
        return ColonialArms.LOADED_BAR_COLOR; // gold
    }

    // -------- interaction --------

    @Override
    public class_1269 method_7836(class_1937 level, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        // Nothing to load: dry click instead of starting the load.
        if (!isLoaded(stack) && !user.method_31549().field_7477 && findCartridge(user).method_7960()) {
            DryFire.click(level, user, 1.3F);
            return class_1269.field_5814;
        }
        user.method_6019(hand);
        return class_1269.field_21466;
    }

    @Override
    public void method_7852(class_1937 level, class_1309 user, class_1799 stack, int remainingUseTicks) {
        // A use begun while loaded runs longer than a load; once the musket is
        // empty again, end it.
        if (!isLoaded(stack) && remainingUseTicks > LOAD_TICKS) {
            user.method_6021();
            return;
        }
        if (!level.method_8608() && !isLoaded(stack)) {
            // Held is the ticks elapsed since the load began. For example, 70 remaining of 90
            // gives held 20, the first ram.
            int held = this.method_7881(stack, user) - remainingUseTicks;
            class_3414 cue = null;
            float gain = 0.75F;
            float pitch = 1.0F;

            if (held == 1) {
                cue = ColonialArms.MUSKET_LOAD0_SOUND;
            } else {
                for (int i = 0; i < RAM_COUNT; i++) {
                    if (held == ramTick(i)) {
                        // The last ram, i = 3 at held tick 50, gets the closing sound.
                        boolean finalRam = i == RAM_COUNT - 1;
                        cue = finalRam
                                ? ColonialArms.MUSKET_LOAD2_SOUND
                                : ColonialArms.MUSKET_LOAD1_SOUND;
                        gain = 0.45F;
                        // Pitch rises with each ram: 0.96, 0.995, 1.03 and 1.065.
                        pitch = 0.96F + i * 0.035F;
                        break;
                    }
                }
            }

            if (cue != null) {
                // The volume is scaled by 0.4, so the opening cue plays at 0.3 and each ram at
                // 0.18.
                level.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                        cue, class_3419.field_15248, gain * 0.4F, pitch);
            }
        }
    }

    /** Fires the musket; the spread narrows with the ticks spent aiming. */
    public void fireFromServer(class_1937 level, class_1657 user, class_1268 hand, class_1799 stack, int aimTicks) {
        this.fire(level, user, hand, stack, ColonialArms.steadiedDivergence(
                aimTicks, AIM_TICKS, DIVERGENCE_SNAP, DIVERGENCE_AIMED));
    }

    /** The load finishes: spend a cartridge and mark the musket loaded. */
    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 user) {
        // Only players load. An already loaded stack is returned unchanged, so a second cartridge
        // is never spent.
        if (isLoaded(stack) || !(user instanceof class_1657 player)) {
            return stack;
        }
        if (!player.method_31549().field_7477 && findCartridge(player).method_7960()) {
            return stack; // no cartridge left
        }
        // The client marks the stack loaded without spending anything. The cartridge is taken only
        // on the server.
        if (level.method_8608()) {
            // Mark it loaded on the client as well so the state shows at once.
            stack.method_57379(ColonialArms.LOADED, Boolean.TRUE);
            return stack;
        }
        if (!player.method_31549().field_7477) {
            // This is searched again rather than reused, and shrinks the first cartridge stack
            // found in the inventory by one.
            findCartridge(player).method_7934(1);
        }
        stack.method_57379(ColonialArms.LOADED, Boolean.TRUE);
        // The 20-tick cooldown keeps the same press from firing straight after the load completes.
        player.method_7357().method_62835(stack, 20);
        level.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                ColonialArms.MUSKET_READY_SOUND, class_3419.field_15248, 0.9F, 1.0F);
        PortPlayers.sendOverlayMessage(player,
                class_2561.method_43471("message.colonialarms.musket.loaded")
                        .method_27692(class_124.field_1065));
        return stack;
    }

    private void fire(class_1937 level, class_1657 user, class_1268 hand, class_1799 stack, float divergence) {
        // LOADED is cleared and the cooldown set on both sides. Only the server spawns the ball
        // and effects.
        stack.method_57381(ColonialArms.LOADED);
        user.method_7357().method_62835(stack, COCK_DRAW);

        if (level.method_8608()) {
            return;
        }

        MusketBallEntity ball = new MusketBallEntity(level, user);
        ball.method_24919(user, user.method_36455(), user.method_36454(), 0.0F, SPEED, divergence);
        level.method_8649(ball);
        ShotFeedback.sendCartridges(user);

        // the roar, then the lock click
        level.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                ColonialArms.MUSKET_FIRE_SOUND, class_3419.field_15248, 4.0F, 0.9F);
        level.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                class_3417.field_14917,
                class_3419.field_15248, 0.45F, 0.75F);

        // Flash and smoke just in front of the muzzle.
        if (level instanceof class_3218 server) {
            class_243 gaze = user.method_5720();
            // Horizontal unit vector to the shooter's right.
            class_243 side = new class_243(
                    -gaze.field_1350, 0.0, gaze.field_1352).method_1029();
            // The muzzle sits 1.45 blocks ahead of the eye, 0.12 to the side and 0.06 below.
            class_243 muzzle = user.method_33571()
                    .method_1019(gaze.method_1021(1.45))
                    .method_1019(side.method_1021(0.12))
                    .method_1031(0.0, -0.06, 0.0);
            class_5819 random = server.method_8409();
            // The first five particles are the flash, the rest smoke.
            for (int i = 0; i < 13; i++) {
                boolean spark = i < 5;
                // Each particle drifts forward at 0.09 to 0.18 per tick, plus up to ±0.02 per
                // axis. Its start point is jittered by up to ±0.05.
                double speed = 0.09 + random.method_43058() * 0.09;
                class_243 vel = gaze.method_1021(speed).method_1031(
                        (random.method_43058() - 0.5) * 0.04,
                        (random.method_43058() - 0.5) * 0.04,
                        (random.method_43058() - 0.5) * 0.04);
                double jx = (random.method_43058() - 0.5) * 0.1;
                double jy = (random.method_43058() - 0.5) * 0.1;
                double jz = (random.method_43058() - 0.5) * 0.1;
                // A count of 0 makes the three values after the position act as the particle's
                // motion rather than a random spread.
                server.method_65096(
                        spark ? class_2398.field_11204
                                : class_2398.field_11251,
                        muzzle.field_1352 + jx, muzzle.field_1351 + jy, muzzle.field_1350 + jz, 0,
                        vel.field_1352, vel.field_1351, vel.field_1350, 1.0);
            }
        }
    }

    private static class_1799 findCartridge(class_1657 player) {
        // This scans slots in index order and returns the first cartridge stack itself, or the
        // empty stack when none is found.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            var slot = player.method_31548().method_5438(i);
            if (slot.method_31574(ColonialArms.PAPER_CARTRIDGE)) {
                return slot;
            }
        }
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7840(class_1799 stack, class_1937 level, class_1309 user, int remainingTime) {
        // Time left over means the player let go before the load finished. Only then, and only
        // while unloaded, are the sound and message given.
        if (!level.method_8608() && remainingTime > 0 && !isLoaded(stack) && user instanceof class_1657 player) {
            level.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                    class_3417.field_14962, class_3419.field_15248, 0.5F, 0.7F);
            PortPlayers.sendOverlayMessage(player,
                    class_2561.method_43471("message.colonialarms.musket.reload_aborted")
                            .method_27692(class_124.field_1080));
        }
        return false;
    }

    @Override
    public int method_7881(class_1799 stack, class_1309 user) {
        // Unloaded, the use is the timed load; loaded, it is held indefinitely.
        return isLoaded(stack) ? 72000 : LOAD_TICKS;
    }

    @Override
    public class_1839 method_7853(class_1799 stack) {
        return class_1839.field_8952;
    }

    /** Loading and firing change the components; skip the re-equip animation. */
    @Override
    public boolean allowComponentsUpdateAnimation(class_1657 player, class_1268 hand,
                                                  class_1799 oldStack, class_1799 newStack) {
        return false;
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
                             class_10712 display,
                             Consumer<class_2561> builder, class_1836 flag) {
        if (isLoaded(stack)) {
            builder.accept(class_2561.method_43471("tooltip.colonialarms.musket.loaded")
                    .method_27692(class_124.field_1065));
            builder.accept(class_2561.method_43471("tooltip.colonialarms.musket.loaded.2")
                    .method_27692(class_124.field_1065));
        } else {
            builder.accept(class_2561.method_43471("tooltip.colonialarms.musket.unloaded")
                    .method_27692(class_124.field_1080));
            builder.accept(class_2561.method_43471("tooltip.colonialarms.musket.unloaded.2")
                    .method_27692(class_124.field_1080));
        }
        if (hasBayonet(stack)) {
            builder.accept(class_2561.method_43471("tooltip.colonialarms.musket.bayonet")
                    .method_27692(class_124.field_1080));
            builder.accept(class_2561.method_43471("tooltip.colonialarms.musket.bayonet.2")
                    .method_27692(class_124.field_1080));
            builder.accept(class_2561.method_43471("tooltip.colonialarms.musket.bayonet_off")
                    .method_27692(class_124.field_1080));
            builder.accept(class_2561.method_43471("tooltip.colonialarms.musket.bayonet_off.2")
                    .method_27692(class_124.field_1080));
        }
    }

    // -------- bayonet --------

    public static boolean hasBayonet(class_1799 stack) {
        return stack.method_57826(ColonialArms.FIXED_BAYONET);
    }

    /** Right-click a bayonet on the musket = fix the bayonet; right-click with an
     *  empty cursor = take it off. */
    @Override
    public boolean method_31566(class_1799 stack, class_1799 other, class_1735 slot,
                                class_5536 action,
                                class_1657 player, class_5630 carried) {
        // Only the field_27014 action counts, and only on a slot the player may use.
        if (action != class_5536.field_27014 || !slot.method_32754(player)) {
            return false;
        }
        if (other.method_31574(ColonialArms.BAYONET) && !hasBayonet(stack)) {
            // Exactly one bayonet is taken from the other stack, however many it holds.
            other.method_7934(1);
            ColonialArms.fixBayonet(stack, true);
        } else if (other.method_7960() && hasBayonet(stack)) {
            ColonialArms.fixBayonet(stack, false);
            // The removed bayonet goes back onto the cursor as a single item.
            carried.method_32332(new class_1799(ColonialArms.BAYONET));
        } else {
            return false;
        }
        slot.method_7668();
        player.method_5783(class_3417.field_24062, 0.7F, 1.4F);
        return true;
    }

    /** Musket on the cursor right-clicked onto a bayonet in a slot: fix it. */
    @Override
    public boolean method_31565(class_1799 stack, class_1735 slot,
                                class_5536 action,
                                class_1657 player) {
        // This refuses when the musket already has a bayonet, so the slot's bayonet is never used
        // up for nothing.
        if (action != class_5536.field_27014
                || hasBayonet(stack)
                || !slot.method_7677().method_31574(ColonialArms.BAYONET)
                || !slot.method_32754(player)) {
            return false;
        }
        // One bayonet is taken from the slot's stack before the musket is changed.
        slot.method_7677().method_7934(1);
        slot.method_7668();
        ColonialArms.fixBayonet(stack, true);
        player.method_5783(class_3417.field_24062, 0.7F, 1.4F);
        return true;
    }
}
