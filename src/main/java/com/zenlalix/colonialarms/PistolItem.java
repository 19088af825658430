package com.zenlalix.colonialarms;

import com.zenlalix.colonialarms.port.PortPlayers;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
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
import net.minecraft.class_5819;

/** Flintlock pistol: a single shot, loaded by holding use with a paper cartridge in the inventory. */
public class PistolItem extends class_1792 {

	/** Ticks of held use needed to load the pistol. */
	public static final int LOAD_TICKS = 70;
	/** Load animation timing. */
	public static final int COCK_HAND_IN = 6;
	public static final int COCK_DRAW = 12;
	public static final int RAM_START = 20;
	public static final int RAM_CYCLE = 10;
	public static final int RAM_COUNT = 2;
	public static final int COCK_START = 40;
	public static final int RAISE_TICKS = 7;
	/** Aim ticks over which divergence narrows from snap to aimed. */
	public static final int AIM_TICKS = 8;
	/** Projectile launch speed. */
	public static final float SPEED = 6.0f;
	/** Snap-shot divergence, degrees. */
	public static final float DIVERGENCE_SNAP = 5.0f;
	/** Steadied divergence, degrees. */
	public static final float DIVERGENCE_AIMED = 1.8f;

	/** Used tick at which ram beat {@code n} sounds; beats sit RAM_CYCLE apart from RAM_START. */
	public static int ramTick(int n) {
		// With RAM_START 20 and RAM_CYCLE 10, beat 0 sounds at tick 20 and beat 1 at tick 30.
		return RAM_START + n * RAM_CYCLE;
	}

	public PistolItem(class_1792.class_1793 properties) {
		super(properties);
	}

	public static boolean isLoaded(class_1799 stack) {
		return stack.method_57826(ColonialArms.LOADED);
	}

	// The item bar is shown only while loaded, as a full orange bar.
	@Override
	public boolean method_31567(class_1799 stack) {
		return isLoaded(stack);
	}

	@Override
	public int method_31569(class_1799 stack) {
		// 13 is the full bar width, so the bar never shows a partial fill.
		return ColonialArms.LOADED_BAR_WIDTH; 
	}

	@Override
	public int method_31571(class_1799 stack) {
		return ColonialArms.LOADED_BAR_COLOR;
	}

	// Unloaded with no cartridge (outside creative): dry click and fail; otherwise start using.
	@Override
	public class_1269 method_7836(class_1937 level, class_1657 user, class_1268 hand) {
		class_1799 stack = user.method_5998(hand);
		if (!isLoaded(stack) && !user.method_31549().field_7477) {
			if (findCartridge(user).method_7960()) {
				DryFire.click(level, user, 1.4f);
				return class_1269.field_5814;
			}
		}
		user.method_6019(hand);
		return class_1269.field_21466;
	}

	@Override
	public void method_7852(class_1937 level, class_1309 user, class_1799 stack, int remainingUseTicks) {
		// Unloaded but still on the long loaded-use timer: stop using.
		if (!isLoaded(stack) && remainingUseTicks > LOAD_TICKS) {
			user.method_6021();
			return;
		}
		if (level.method_8608()) return;
		// Load sounds play on the server only, while unloaded: one at the first tick, then one per ram beat.
		if (isLoaded(stack)) return;
		// While unloaded the max use time is LOAD_TICKS, so 69 remaining gives usedTicks 1 and 50
		// remaining gives 20.
		int usedTicks = this.method_7881(stack, user) - remainingUseTicks;
		class_3414 sound = null;
		float volume = 0.75f, pitch = 1.15f;
		if (usedTicks == 1) {
			sound = ColonialArms.MUSKET_LOAD0_SOUND;
		} else {
			for (int i = 0; i < RAM_COUNT; i++) {
				if (usedTicks == ramTick(i)) {
					// Beat 1 is the seating beat, with its own sound.
					boolean seat = i == 1;
					sound = seat ? ColonialArms.MUSKET_LOAD2_SOUND : ColonialArms.MUSKET_LOAD1_SOUND;
					volume = 0.45f;
					// Beat 0 plays at pitch 1.12 and beat 1 at 1.17.
					pitch = 1.12f + 0.05f * i;
					break;
				}
			}
		}
		if (sound != null) {
			// The effective volume is about 0.26 for the first-tick sound and about 0.16 for each
			// ram beat.
			level.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(), sound,
					class_3419.field_15248, 0.35f * volume, pitch);
		}
	}

	// Fires with a divergence steadied by how long the player has aimed.
	public void fireFromServer(class_1937 level, class_1657 user, class_1268 hand, class_1799 stack, int aimTicks) {
		fire(level, user, hand, stack, ColonialArms.steadiedDivergence(aimTicks, AIM_TICKS, DIVERGENCE_SNAP, DIVERGENCE_AIMED));
	}

	/** Completing the load: marks the pistol loaded and, on the server, uses up a cartridge. */
	@Override
	public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 user) {
		if (!isLoaded(stack) && user instanceof class_1657 player) {
			// No cartridge, nothing to load
			if (! player.method_31549().field_7477 && findCartridge(player).method_7960()) {
				return stack;
			}
			else {
				// The client only marks the stack loaded; the server consumes the cartridge.
				if (level.method_8608()) {
					stack.method_57379(ColonialArms.LOADED, true);
				}
				else {
					if (! player.method_31549().field_7477) {
						// The returned stack is the inventory's own stack, so shrinking it removes
						// the cartridge from the slot.
						findCartridge(player).method_7934(1);
					}
					stack.method_57379(ColonialArms.LOADED, true);
					// After loading, the pistol gets a 10-tick cooldown before it can be used
					// again.
					player.method_7357().method_62835(stack, 10);
					level.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
							ColonialArms.MUSKET_READY_SOUND, class_3419.field_15248, 0.8f, 1.25f);
					PortPlayers.sendOverlayMessage(player,
							class_2561.method_43471("tooltip.colonialarms.pistol.loaded").method_27692(class_124.field_1065));
				}
			}
		}
		return stack;
	}

	/** Unloads and puts the pistol on cooldown; on the server spawns the ball, sounds and muzzle particles. */
	private void fire(class_1937 level, class_1657 user, class_1268 hand, class_1799 stack, float divergence) {
		// This runs on both sides, so the LOADED flag is cleared on the client too before the
		// server-only part.
		stack.method_57381(ColonialArms.LOADED);
		// The firing cooldown reuses AIM_TICKS, which is 8 ticks.
		user.method_7357().method_62835(stack, AIM_TICKS);
		if (level.method_8608()) return;
		MusketBallEntity round = MusketBallEntity.pistolShot(level, user);
		round.method_24919(user, user.method_36455(), user.method_36454(), 0.0f, SPEED, divergence);
		level.method_8649(round);
		ShotFeedback.sendCartridges(user);
		level.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
				ColonialArms.MUSKET_FIRE_SOUND, class_3419.field_15248, 3.0f, 1.25f);
		level.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
				class_3417.field_14917, class_3419.field_15248, 0.35f, 1.05f);
		if (level instanceof class_3218 server) {
			// Muzzle point: ahead of the eyes, slightly to the player's right and a little below eye level.
			class_243 fwd = user.method_5720();
			// This is the horizontal perpendicular of the look vector. It has zero length when
			// looking straight up or down.
			class_243 side = new class_243(-fwd.field_1350, 0.0, fwd.field_1352).method_1029();
			class_243 muzzle = user.method_33571()
					.method_1019(fwd.method_1021(1.15))
					.method_1019(side.method_1021(0.10))
					.method_1031(0.0, -0.05, 0.0);
			class_5819 rnd = server.method_8409();
			for (int i = 0; i < 8; i++) {
				// Each particle moves 0.075 to 0.15 along the look vector, plus up to ±0.02 on
				// each axis.
				class_243 dir = fwd.method_1021(0.075 + rnd.method_43058() * 0.075)
						.method_1031((rnd.method_43058() - 0.5) * 0.04, (rnd.method_43058() - 0.5) * 0.04, (rnd.method_43058() - 0.5) * 0.04);
				// With count 0 the particle takes the given vector as its velocity; the position is jittered
				// so the burst doesn't start from a single point.
				double px = (rnd.method_43058() - 0.5) * 0.08;
				double py = (rnd.method_43058() - 0.5) * 0.08;
				double pz = (rnd.method_43058() - 0.5) * 0.08;
				// The first 3 of the 8 particles use one type and the remaining 5 use the other.
				server.method_65096(i < 3 ? class_2398.field_11204
						: class_2398.field_11251,
						muzzle.field_1352 + px, muzzle.field_1351 + py, muzzle.field_1350 + pz, 0, dir.field_1352, dir.field_1351, dir.field_1350, 1.0);
			}
		}
	}

	/** First paper cartridge stack in the player's inventory, or the empty stack. */
	private static class_1799 findCartridge(class_1657 player) {
		for (int i = 0; i < player.method_31548().method_5439(); i++) {
			class_1799 s = player.method_31548().method_5438(i);
			if (s.method_31574(ColonialArms.PAPER_CARTRIDGE)) return s;
		}
		return class_1799.field_8037;
	}

	/** Releasing before the load completes aborts it with a sound and a message. */
	@Override
	public boolean method_7840(class_1799 stack, class_1937 level, class_1309 user, int remainingTime) {
		if (!level.method_8608() && remainingTime > 0 && !isLoaded(stack) && user instanceof class_1657 player) {
			level.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
					class_3417.field_14962, class_3419.field_15248, 0.5f, 0.85f);
			PortPlayers.sendOverlayMessage(player, class_2561.method_43471("message.colonialarms.pistol.reload_aborted")
					.method_27692(class_124.field_1080));
		}
		return false;
	}

	// Loaded: effectively unlimited use time; unloaded: the load time.
	@Override
	public int method_7881(class_1799 stack, class_1309 user) {
		// 72000 ticks is one hour at 20 ticks per second. It must stay above LOAD_TICKS for the
		// stop-using check in the tick handler.
		return isLoaded(stack) ? 72000 : LOAD_TICKS;
	}

	@Override
	public class_1839 method_7853(class_1799 stack) {
		return class_1839.field_8952;
	}

	public boolean allowComponentsUpdateAnimation(class_1657 player, class_1268 hand, class_1799 oldStack, class_1799 newStack) {
		// Returning false stops the hand from replaying the equip animation when LOADED is set or
		// removed.
		return false;
	}

	@Override
	public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display,
			Consumer<class_2561> builder, class_1836 flag) {
		if (isLoaded(stack)) {
			builder.accept(class_2561.method_43471("tooltip.colonialarms.pistol.loaded").method_27692(class_124.field_1065));
		} else {
			builder.accept(class_2561.method_43471("tooltip.colonialarms.pistol.unloaded").method_27692(class_124.field_1080));
		}
	}
}
