package com.zenlalix.colonialarms;

import com.zenlalix.colonialarms.port.PortPlayers;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_265;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * The swivel gun item.
 *
 * <p>Right-clicking a block sets the gun on top of it and consumes
 * one gun from the stack, unless the player is in creative mode.
 *
 * <p>The gun needs a block with a shape to stand on, slabs included,
 * clear space above it, and no other gun too close. Without a floor or
 * without room above, the player is told why on the server side.
 */
public class SwivelGunItem extends class_1792 {

	public SwivelGunItem(class_1792.class_1793 settings) {
		super(settings);
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		class_1937 world = context.method_8045();
		class_1657 player = context.method_8036();
		class_2338 pos = context.method_8037();

		// An empty shape on the clicked block means nothing to stand on. The block above must have
		// an empty collision shape. Both failures send the same message.
		class_265 shape = world.method_8320(pos).method_26218(world, pos);
		if (shape.method_1110() || !world.method_8320(pos.method_10084()).method_26220(world, pos.method_10084()).method_1110()) {
			if (!world.method_8608() && player != null) {
				PortPlayers.sendOverlayMessage(player, class_2561.method_43471("message.colonialarms.swivel.place"));
			}
			return class_1269.field_5814;
		}

		// The height is the top of the clicked block's shape, so a bottom slab at y 64 sets the
		// gun at 64.5.
		class_243 base = new class_243(pos.method_10263() + 0.5,
				pos.method_10264() + shape.method_1105(class_2350.class_2351.field_11052), pos.method_10260() + 0.5);
		// A zero-size box grown by 0.4 each way rejects any gun whose box comes within 0.4 of the
		// spot. This failure sends no message.
		if (!world.method_18467(SwivelGunEntity.class, new class_238(base, base).method_1014(0.4)).isEmpty()) {
			return class_1269.field_5814;
		}

		// Both sides return success past the checks, but only the server spawns the gun, plays the
		// sound and shrinks the stack.
		if (!world.method_8608()) {
			SwivelGunEntity gun = new SwivelGunEntity(ColonialArms.SWIVEL_GUN_ENTITY, world);
			gun.method_5814(base.field_1352, base.field_1351, base.field_1350);
			gun.method_36456(player == null ? 0.0F : player.method_36454());
			world.method_8649(gun);

			world.method_43128(null, base.field_1352, base.field_1351, base.field_1350, class_3417.field_14785,
					class_3419.field_15245, 0.4F, 1.5F);

			// Placement without a player still uses up a gun.
			if (player == null || !player.method_31549().field_7477) {
				context.method_8041().method_7934(1);
			}
		}

		return class_1269.field_5812;
	}
}
