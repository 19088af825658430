package com.zenlalix.colonialarms;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5819;

/**
 * A short-lived lingering fire: it sets alight any living entity standing in it and goes out on
 * its own. The client draws its flames as particles.
 */
public class BurningPatchEntity extends class_1297 {
	/** Life: 6 seconds. */
	public static final int LIFE = 120;
	/** Horizontal burn radius, blocks. */
	public static final double RADIUS = 3D;
	/** Seconds of fire each qualifying entity takes per burn pass. */
	public static final int BURN_SECONDS = 4;

	private int life = LIFE;

	public BurningPatchEntity(class_1299<? extends BurningPatchEntity> type, class_1937 level) {
		super(type, level);
	}

	@Override
	protected void method_5693(class_2945.class_9222 builder) {}

	@Override
	public void method_5773() {
		super.method_5773();
		class_1937 level = method_73183();
		if (level.method_8608()) {
			// Flames (client-only): embers at the ground and rising smoke, denser the
			// younger the patch.
			class_5819 rnd = field_5974;
			// The flame count falls from 8 at age 0 to 2 at LIFE, then stays at 2. For example,
			// age 60 gives 2 + 3 = 5.
			int flames = 2 + (int) (6 * Math.max(0, LIFE - field_6012) / (double) LIFE);
			for (int i = 0; i < flames; i++) {
				double a = rnd.method_43058() * Math.PI * 2;
				// Taking the square root of a uniform value spreads points evenly over the disc
				// instead of bunching them at the centre.
				double r = RADIUS * Math.sqrt(rnd.method_43058());
				double x = method_23317() + Math.cos(a) * r, z = method_23321() + Math.sin(a) * r;
				level.method_8406(
					class_2398.field_11240, x, method_23318() + 0.05, z, 0, 0.03 + rnd.method_43058()
						* 0.03, 0);
				if (i % 2 == 0)
					level.method_8406(
						class_2398.field_11251, x, method_23318() + 0.3, z, 0, 0.04, 0);
			}
			return;
		}
		// Life counts down only on the server. The client keeps drawing flames until the entity is
		// removed.
		if (--life <= 0) {
			method_31472();
			return;
		}
		// A burn pass runs every 5 ticks, four times a second. Each entity inside takes
		// BURN_SECONDS of fire on every pass.
		if (field_6012 % 5 == 0) {
			class_238 box = new class_238(
				method_23317() - RADIUS, method_23318() - 1, method_23321() - RADIUS, method_23317() + RADIUS,
				method_23318() + 1.5, method_23321() + RADIUS);
			// The box reaches one block below the centre and 1.5 blocks above it. The distance
			// check below trims its corners to a cylinder.
			for (class_1297 e : ((class_3218) level).method_8333(this, box, e -> e instanceof class_1309)) {
				// Cylinder, not box: only what stands within RADIUS of the centre burns,
				// matching where the flames are drawn.
				double dx = e.method_23317() - method_23317(), dz = e.method_23321() - method_23321();
				if (dx * dx + dz * dz > RADIUS * RADIUS)
					continue;
				if (!e.method_5721())
					e.method_5639(BURN_SECONDS);
			}
		}
		if (field_6012 % 20 == 0) // crackle once a second
			level.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_14993,
				class_3419.field_15254, 1F, 0.9F);
	}

	@Override
	public boolean method_64397(class_3218 level, class_1282 source, float amount) {
		return false;
	}

	@Override
	public boolean method_5863() {
		return false;
	}

	@Override
	protected void method_5749(class_11368 input) {
		// A save without the tag starts a full LIFE again.
		life = input.method_71424("Life", LIFE);
	}

	@Override
	protected void method_5652(class_11372 output) {
		output.method_71465("Life", life);
	}
}
