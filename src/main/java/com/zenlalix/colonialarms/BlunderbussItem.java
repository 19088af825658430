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

/**
 * Blunderbuss (short smoothbore): a {@link FlintlockRhythm} gun, loaded with a paper cartridge,
 * that fires a cone of shot pellets.
 */
public class BlunderbussItem extends class_1792 {
	/** Ticks of use a full load takes. */
	public static final int LOAD_TICKS = 80;
	/** Cocking beats, in ticks. */
	public static final int COCK_HAND_IN = 6, COCK_DRAW = 12;
	/** Ramming: {@code RAM_COUNT} strokes, {@code RAM_CYCLE} ticks apart from {@code RAM_START}. */
	public static final int RAM_START = 20, RAM_CYCLE = 10, RAM_COUNT = 3, COCK_START = 50;
	/** Raise and aim durations, in ticks. */
	public static final int RAISE_TICKS = 6, AIM_TICKS = 8;

	/** The blunderbuss loading rhythm as data. */
	public static final FlintlockRhythm RHYTHM = new FlintlockRhythm(
			LOAD_TICKS, RAM_START, RAM_CYCLE, RAM_COUNT, COCK_HAND_IN, COCK_DRAW, RAISE_TICKS, AIM_TICKS);

	/** Use tick at which the given ramming stroke lands. */
	public static int ramTick(int stroke) {
		// Strokes 0 to RAM_COUNT-1 land at ticks 20, 30 and 40. All of these come before
		// COCK_START (50) and the end of the load (80).
		return RAM_START + stroke * RAM_CYCLE;
	}

	/** Pellets per shot: a wide cone. */
	public static final int PELLETS = 8;
	public static final float SPEED = 2.6F;
	/** Per-pellet speed jitter: pellets don't all reach the same point in the fight. */
	public static final float SPEED_JITTER = 0.15F;
	/** Wide cone for a snap shot; a held aim steadies it to the tighter one. */
	public static final float DIVERGENCE_SNAP = 12F;
	public static final float DIVERGENCE_AIMED = 8F;

	public BlunderbussItem(class_1792.class_1793 properties) {
		super(properties);
	}

	public static boolean isLoaded(class_1799 stack) {
		return stack.method_57826(ColonialArms.LOADED);
	}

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
		return ColonialArms.LOADED_BAR_COLOR;
	}

	@Override
	public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		class_1799 stack = player.method_5998(hand);
		// Empty and nothing to load it with: only the lock clicks.
		if (!isLoaded(stack) && !player.method_31549().field_7477 && findCartridge(player).method_7960()) {
			DryFire.click(level, player, 1.2F);
			return class_1269.field_5814;
		}
		player.method_6019(hand);
		return class_1269.field_21466;
	}

	@Override
	public int method_7881(class_1799 stack, class_1309 entity) {
		// Loaded, the use is held to aim; unloaded, it lasts the whole load.
		return isLoaded(stack) ? 72000 : LOAD_TICKS;
	}

	@Override
	public class_1839 method_7853(class_1799 stack) {
		return class_1839.field_8952;
	}

	@Override
	public void method_7852(class_1937 level, class_1309 entity, class_1799 stack, int remainingUseTicks) {
		// A use begun while loaded outlasts the load: once the gun is empty, stop it.
		if (!isLoaded(stack) && remainingUseTicks > LOAD_TICKS) {
			// A use started while loaded counts down from 72000. After firing, remainingUseTicks
			// is still far above LOAD_TICKS, so the rest of that use never plays out as a load.
			entity.method_6021();
			return;
		}
		if (!level.method_8608() && !isLoaded(stack)) {
			// While unloaded the duration is LOAD_TICKS, so elapsed is 80 minus the ticks left. It
			// is 1 on the first tick after the use starts.
			int elapsed = method_7881(stack, entity) - remainingUseTicks;
			class_3414 sound = null;
			float volume = 0.75F, pitch = 0.9F;
			if (elapsed == 1)
				sound = ColonialArms.MUSKET_LOAD0_SOUND;
			else {
				for (int i = 0; i < RAM_COUNT; i++) {
					if (elapsed == ramTick(i)) {
						// The last stroke seats the ball.
						sound = i == RAM_COUNT - 1 ? ColonialArms.MUSKET_LOAD2_SOUND : ColonialArms.MUSKET_LOAD1_SOUND;
						volume = 0.45F;
						// Each later stroke is pitched a little higher: 0.86, 0.90, then 0.94.
						pitch = 0.86F + 0.04F * i;
						break;
					}
				}
			}
			// The volume is scaled again by 0.425. That gives about 0.32 for the opening sound and
			// about 0.19 for each ram stroke.
			if (sound != null) level.method_43128(null, entity.method_23317(), entity.method_23318(),
					entity.method_23321(), sound, class_3419.field_15248, 0.425F * volume, pitch);
		}
	}

	public void fireFromServer(class_1937 level, class_1657 player, class_1268 hand, class_1799 stack, int aimTicks) {
		// The cone narrows from the snap spread to the aimed one the longer the aim was held.
		fire(level, player, hand, stack, ColonialArms.steadiedDivergence(
				aimTicks, AIM_TICKS, DIVERGENCE_SNAP, DIVERGENCE_AIMED));
	}

	@Override
	public class_1799 method_7861(class_1799 stack, class_1937 level, class_1309 entity) {
		// Only players load. Any other living user gets the stack back unchanged.
		if (isLoaded(stack) || !(entity instanceof class_1657 player))
			return stack;
		// No cartridge and not in creative: nothing to load with.
		if (!player.method_31549().field_7477
				&& findCartridge(player).method_7960()) return stack;
		if (level.method_8608()) {
			// Client predicts the loaded state; the server's stack after consuming a
			// cartridge matches the prediction.
			stack.method_57379(ColonialArms.LOADED, true);
			return stack;
		}
		// This shrinks the first cartridge stack in slot order, the same one the check above
		// found.
		if (!player.method_31549().field_7477)
			findCartridge(player).method_7934(1);
		stack.method_57379(ColonialArms.LOADED, true);
		player.method_7357().method_62835(stack, 20);
		level.method_43128(null, entity.method_23317(), entity.method_23318(), entity.method_23321(),
				ColonialArms.MUSKET_READY_SOUND, class_3419.field_15248, 0.9F, 0.9F);
		PortPlayers.sendOverlayMessage(player, class_2561.method_43471("message.colonialarms.blunderbuss.loaded")
				.method_27692(class_124.field_1065));
		return stack;
	}

	private void fire(class_1937 level, class_1657 player, class_1268 hand, class_1799 stack, float divergence) {
		// The load is cleared on both sides before the client returns, so the client shows the gun
		// empty at once. Only the server spawns pellets and effects.
		stack.method_57381(ColonialArms.LOADED);
		player.method_7357().method_62835(stack, 16);
		if (level.method_8608())
			return;
		for (int i = 0; i < PELLETS; i++) {
			ShotPelletEntity pellet = new ShotPelletEntity(level, player);
			// SPEED_JITTER bounds the change to ±15%. With a random factor between 0 and 1, speed
			// spans about 2.21 to 2.99.
			float speed = SPEED * (1F + SPEED_JITTER * (level.method_8409().method_43057() * 2F - 1F));
			// Every pellet shares the player's pitch, yaw and divergence, and only its speed
			// differs.
			pellet.method_24919(player, player.method_36455(), player.method_36454(), 0F, speed, divergence);
			level
				.method_8649(pellet);
		}
		ShotFeedback.sendCartridges(player);
		level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
				ColonialArms.MUSKET_FIRE_SOUND, class_3419.field_15248, 4F, 0.72F);
		level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
			class_3417.field_15188, class_3419.field_15248, 0.6F, 0.7F);
		// Muzzle blast: a white puff, then smoke, just ahead of the eye and a little to the right.
		if (!(level instanceof class_3218 server))
			return;
		class_243 look = player.method_5720();
		// This is the look direction's x and z turned a quarter turn, so it points to the player's
		// side whatever the pitch.
		class_243 side = new class_243(-look.field_1350, 0, look.field_1352).method_1029();
		class_243 flash = player.method_33571().method_1019(look.method_1021(1.25)).method_1019(side.method_1021(0.11))
			.method_1031(0, -0.055, 0);
		class_5819 rnd = server.method_8409();
		// There are 15 particles. The first 6 use the cloud type and the other 9 use smoke.
		for (int i = 0; i < 15; i++) {
			class_243 vel = look.method_1021(0.08 + rnd.method_43058() * 0.09)
				.method_1031((rnd.method_43058() - 0.5) * 0.05, (rnd.method_43058() - 0.5) * 0.05,
					(rnd.method_43058() - 0.5) * 0.05);
			server.method_65096(
				i < 6 ? class_2398.field_11204
					: class_2398.field_11251,
				flash.field_1352 + (rnd.method_43058() - 0.5) * 0.12, flash.field_1351 + (rnd.method_43058() - 0.5) * 0.12,
				flash.field_1350 + (rnd.method_43058() - 0.5) * 0.12, 0, vel.field_1352, vel.field_1351, vel.field_1350, 1.0);
		}
	}

	/**
	 * Scans every inventory slot in index order. Returns the first paper-cartridge stack, or the
	 * empty stack when there is none.
	 */
	private static class_1799 findCartridge(class_1657 player) {
		for (int i = 0; i < player.method_31548().method_5439(); i++) {
			class_1799 s = player.method_31548().method_5438(i);
			if (s.method_31574(ColonialArms.PAPER_CARTRIDGE))
				return s;
		}
		return class_1799.field_8037;
	}

	@Override
	public boolean method_7840(class_1799 stack, class_1937 level, class_1309 entity, int timeLeft) {
		// Let go before the load finished: the load is aborted and the player told so.
		if (!level.method_8608() && timeLeft > 0 && !isLoaded(stack) && entity instanceof class_1657 player) {
			level.method_43128(
				null, entity.method_23317(), entity.method_23318(), entity.method_23321(), class_3417.field_14962,
				class_3419.field_15248, 0.5F, 0.65F);
			PortPlayers.sendOverlayMessage(player,
				class_2561.method_43471("message.colonialarms.blunderbuss.reload_aborted")
					.method_27692(class_124.field_1080));
		}
		return false;
	}

	@Override
	public boolean allowComponentsUpdateAnimation(class_1657 player, class_1268 hand,
	class_1799 oldStack, class_1799 newStack) {
		return false;
	}

	@Override
	public void method_67187(
		class_1799 stack, class_1792.class_9635 context, class_10712 display,
		Consumer<class_2561> builder, class_1836 flag) {
		if (isLoaded(stack)) {
			builder
				.accept(
					class_2561.method_43471("tooltip.colonialarms.blunderbuss.loaded").method_27692(class_124.field_1065));
			builder.accept(
				class_2561.method_43471("tooltip.colonialarms.blunderbuss.loaded.2").method_27692(class_124.field_1065));
		} else {
			builder
				.accept(
					class_2561.method_43471("tooltip.colonialarms.blunderbuss.unloaded").method_27692(class_124.field_1080));
			builder.accept(
				class_2561.method_43471("tooltip.colonialarms.blunderbuss.unloaded.2").method_27692(class_124.field_1080));
		}
	}
}
