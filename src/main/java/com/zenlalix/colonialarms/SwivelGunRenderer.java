/*
 * Each frame the entity's angles and ball state are copied into a State, its two item-model parts
 * are filled from it, and the render pass then draws the yoke and barrel about a shared pivot
 * before deferring to the base renderer.
 */
package com.zenlalix.colonialarms;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10017;
import net.minecraft.class_10439;
import net.minecraft.class_10442;
import net.minecraft.class_10444;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_638;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_897;

/**
 * Renders the swivel gun as two item models drawn on the entity's root.
 *
 * <p>The yoke turns with the gun's yaw. The barrel turns with it and also
 * pitches; it shows the primed model while the gun holds a ball.
 */
@Environment(EnvType.CLIENT)
public class SwivelGunRenderer extends class_897<SwivelGunEntity, SwivelGunRenderer.State> {

	/**
	 * Per-frame snapshot of one gun; the two part states are created once and refilled by fill on
	 * every update.
	 */
	@Environment(EnvType.CLIENT)
	public static class State extends class_10017 {
		public float yRot;
		public float barrelPitch;
		public final class_10444 yoke = new EvenLitItemState();
		public final class_10444 barrel = new EvenLitItemState();
	}

	/**
	 * Passed to every item model that fill resolves.
	 */
	private final class_10442 modelManager;

	public SwivelGunRenderer(class_5617.class_5618 context) {
		super(context);
		this.field_4673 = 0.3F;
		this.modelManager = context.method_65566();
	}

	@Override
	public State method_55269() {
		return new State();
	}

	@Override
	public void method_62354(SwivelGunEntity gun, State state, float tickProgress) {
		super.method_62354(gun, state, tickProgress);
		// Yaw is interpolated from the previous tick's value by tickProgress, so the gun turns
		// smoothly between ticks.
		state.yRot = class_3532.method_17821(tickProgress, gun.field_5982, gun.method_36454());
		state.barrelPitch = class_3532.method_16439(tickProgress, gun.field_6004, gun.method_36455());
		// The models accept a null world when the gun's world is not a client world.
		class_638 world = gun.method_73183() instanceof class_638 w ? w : null;
		// The entity id is the seed, so each gun keeps the same model variation from frame to
		// frame.
		fill(state.yoke, CAIds.of("swivel_gun_yoke"), world, gun.method_5628());
		fill(state.barrel, CAIds.of(gun.hasBall() ? "swivel_gun_barrel_primed" : "swivel_gun_barrel"), world, gun.method_5628());
	}

	// The stack the part models are resolved against; it is never drawn itself.
	private static class_1799 dummy;

	/**
	 * Created lazily on first use and then reused for every gun.
	 */
	private static class_1799 dummy() {
		if (dummy == null) {
			dummy = new class_1799(ColonialArms.SWIVEL_GUN);
		}
		return dummy;
	}

	/**
	 * The state is cleared first, since it is refilled on every frame and old layers would
	 * otherwise remain.
	 */
	private void fill(class_10444 state, class_2960 model, class_638 world, int seed) {
		state.method_65605();
		class_10439 itemModel = class_310.method_1551().method_1554().method_65746(model);
		itemModel.method_65584(state, dummy(), this.modelManager, class_811.field_4315, world, null, seed);
		if (state instanceof EvenLitItemState even) even.lightIronEvenly();
	}

	@Override
	public void method_3936(State state, class_4587 matrices, class_11659 queue, class_12075 camera) {
		// The yaw turn and pivot lift apply to both parts.
		matrices.method_22903();
		matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - state.yRot));
		// Both parts share one origin, raised to the pivot the barrel pitches about.
		matrices.method_46416(0.0F, SwivelGunEntity.PIVOT_Y, 0.0F);
		// The yoke is drawn in its own push/pop, so its scale is undone before the barrel is
		// placed.
		matrices.method_22903();
		matrices.method_22905(2.0F, 2.0F, 2.0F);
		state.yoke.method_65604(matrices, queue, state.field_61820, class_4608.field_21444, state.field_61821);
		matrices.method_22909();
		// Pitching only after that pop tilts the barrel while the yoke stays level.
		matrices.method_22907(class_7833.field_40714.rotationDegrees(-state.barrelPitch));
		matrices.method_22905(2.0F, 2.0F, 2.0F);
		state.barrel.method_65604(matrices, queue, state.field_61820, class_4608.field_21444, state.field_61821);
		matrices.method_22909();
		super.method_3936(state, matrices, queue, camera);
	}
}
