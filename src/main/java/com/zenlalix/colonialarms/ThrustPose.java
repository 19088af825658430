package com.zenlalix.colonialarms;

/**
 * Part offsets and rotations for a thrust attack, as functions of the
 * attack's normalised time.
 *
 * <p>The torso leans forward as the weapon reaches out, the arms follow the
 * torso's twist around the body, and the legs swing apart, front forward and
 * back backward. The amplitudes come from one of the carried looks
 * ({@link Look}); {@link #SHIPPING} picks the one in use.
 */
public final class ThrustPose {

	private ThrustPose() {}

	/** A named set of thrust amplitudes. */
	public enum Look {
		/** Lean only. */
		A(0.32F, 0.0F, 0.0F, 0.0F),
		/** Lean and twist. */
		B(0.32F, 0.2F, 0.0F, 0.0F),
		/** Lean, twist, leg swing and a draw-back. */
		C(0.32F, 0.2F, 0.32F, 0.3F);

		/** Peak torso lean, radians. */
		final float lean;
		/** Peak torso twist, radians. Sign flips with the gun hand. */
		final float twist;
		/** Leg swing at full reach, radians. */
		final float stride;
		/** Fraction of the lean taken back while the weapon is drawn back. */
		final float draw;

		Look(float lean, float twist, float stride, float draw) {
			this.lean = lean;
			this.twist = twist;
			this.stride = stride;
			this.draw = draw;
		}
	}

	/** The look in use. */
	public static final Look SHIPPING = Look.A;

	/** Part indices — a consumer paints its own parallel array off these. */
	public static final int BODY = 0, HEAD = 1, GUN_ARM = 2, SUPPORT_ARM = 3, FRONT_LEG = 4, BACK_LEG = 5;

	/** Torso length, px: the lever the lean swings the upper body on. */
	private static final float TORSO = 12.0F;

	/** Distance of the shoulders from the body's axis, px. */
	private static final float SHOULDER = 5.0F;

	/** Where {@code time} lies between {@code from} and {@code to}, clamped to [0, 1]. */
	private static float progress(float time, float from, float to) {
		// A zero span would divide by zero. Every caller passes distinct bounds.
		return Math.max(0.0F, Math.min(1.0F, (time - from) / (to - from)));
	}

	/** Extension: eases out from 0.08 to 0.32, holds, then eases back to
	 *  0 between 0.5 and 1. */
	public static float reach(float time) {
		float out = progress(time, 0.08F, 0.32F);
		float back = progress(time, 0.50F, 1.00F);
		// Reach eases out quadratically (out 0.5 gives 0.75) and returns by smoothstep. At time
		// 0.75, back is 0.5, so reach is halved.
		return out * (2.0F - out) * (1.0F - back * back * (3.0F - 2.0F * back));
	}

	/** Drawn-back preparation, separate from {@link #reach}: rises over
	 *  0 to 0.08, then falls back to 0 by 0.22. */
	public static float drawnBack(float time) {
		float in = progress(time, 0.00F, 0.08F);
		float out = progress(time, 0.08F, 0.22F);
		// This peaks at 1 at time 0.08, where reach is still 0. The two overlap until 0.22.
		return in * (1.0F - out);
	}

	/** Per part, in the order of the constants above: an x, y, z offset in
	 *  px, then the lean or leg swing and the twist, in radians.
	 *
	 *  @param gunRight the gun hand is the right one; all sideways motion
	 *      mirrors on it. */
	public static float[][] parts(Look look, float time, boolean gunRight) {
		float e = reach(time);
		// With a nonzero draw the lean goes briefly negative. For look C at time 0.08 that is
		// -0.096 rad.
		float lean = look.lean * e - look.draw * look.lean * drawnBack(time);
		float side = gunRight ? 1.0F : -1.0F;
		float twist = -side * look.twist * e;
		// At a lean of 0.32 the upper body moves about 3.78 px forward and drops about 0.61 px.
		// Forward is negative z.
		float forwardPx = (float) Math.sin(lean) * TORSO;
		float dropPx = (1.0F - (float) Math.cos(lean)) * TORSO;

		// A new array is built on each call, so a caller may keep it.
		float[][] out = new float[6][5];
		out[BODY] = new float[]{0.0F, dropPx, -forwardPx, lean, twist};
		// The head moves with the torso but does not take on its lean or twist.
		out[HEAD] = new float[]{0.0F, dropPx, -forwardPx, 0.0F, 0.0F};
		// Arms carry no rotation of their own; they swing round the body with its twist.
		float swingZ = (float) Math.sin(twist) * SHOULDER;
		float swingX = (1.0F - (float) Math.cos(twist)) * SHOULDER;
		// The two arms move in opposite directions, each mirrored by the gun hand.
		out[GUN_ARM] = new float[]{side * swingX, dropPx, -forwardPx + side * swingZ, 0.0F, 0.0F};
		out[SUPPORT_ARM] = new float[]{-side * swingX, dropPx, -forwardPx - side * swingZ, 0.0F, 0.0F};
		// The legs swing apart by the same amount, scaled by the reach.
		float swing = look.stride * e;
		// Only the leg rotation changes. The legs keep their offsets at zero.
		out[FRONT_LEG] = new float[]{0.0F, 0.0F, 0.0F, -swing, 0.0F};
		out[BACK_LEG] = new float[]{0.0F, 0.0F, 0.0F, +swing, 0.0F};
		return out;
	}
}
