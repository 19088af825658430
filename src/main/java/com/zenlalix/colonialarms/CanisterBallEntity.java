package com.zenlalix.colonialarms;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;

/**
 * A canister ball: a shot pellet with its own damage and range, shown as a cannonball. A ball
 * marked with {@link #swivel()} hits for less.
 */
public class CanisterBallEntity extends ShotPelletEntity {
	/** Damage of a canister ball. */
	public static final float DAMAGE = 8F;

	/** Damage of a ball marked with {@link #swivel()}. */
	public static final float SWIVEL_DAMAGE = 6F;
	/**
	 * No constructor sets this, so a ball deals DAMAGE unless swivel() is called on it.
	 */
	private boolean swivel;

	/** Marks this ball as a swivel's, for the lower damage. */
	public CanisterBallEntity swivel() {
		swivel = true;
		// Returns this so the call can be chained straight after construction.
		return this;
	}

	/** The cannon that fired this ball, if any. The ball starts inside that gun's muzzle part. */
	private CannonEntity gun;

	/** Marks this ball as fired by the cannon, whose muzzle and parts it then never strikes. */
	public CanisterBallEntity firedBy(CannonEntity gun) {
		this.gun = gun;
		return this;
	}

	@Override
	protected boolean method_26958(class_1297 entity) {
		class_1297 owner = entity instanceof CannonMuzzleEntity m ? m.parent()
				: entity instanceof CannonPartEntity p ? p.parent() : entity;
		return (gun == null || owner != gun) && super.method_26958(entity);
	}

	/** Full and maximum range. */
	public static final double FULL_RANGE = 16D, MAX_RANGE = 40D;

	public CanisterBallEntity(class_1299<? extends CanisterBallEntity> type, class_1937 level) {
		super(type, level);
	}

	public CanisterBallEntity(class_1937 level, double x, double y, double z) {
		// Built with a cannonball stack, matching method_16942, so the ball looks like a
		// cannonball.
		super(ColonialArms.CANISTER_BALL_ENTITY, x, y, z, level, new class_1799(ColonialArms.CANNONBALL));
	}

	@Override
	protected class_1792 method_16942() {
		return ColonialArms.CANNONBALL;
	}

	@Override
	protected float pelletDamage() {
		return swivel ? SWIVEL_DAMAGE : DAMAGE;
	}

	// The swivel mark is saved so the ball keeps its damage after an unload and reload.
	@Override
	protected void method_5652(class_11372 output) {
		super.method_5652(output);
		output.method_71472("Swivel", swivel);
	}

	@Override
	protected void method_5749(class_11368 input) {
		super.method_5749(input);
		// Balls saved without the tag load as non-swivel and hit for the full DAMAGE.
		swivel = input.method_71433("Swivel", false);
	}

	@Override
	protected double fullRange() {
		return FULL_RANGE;
	}

	@Override
	protected double maxRange() {
		return MAX_RANGE;
	}
}
