/*
 * Defines an item that, when used on a block, spawns a cannon of the item's fixed variant at the
 * clicked point, turned to the player's facing, plays a sound and uses up one item.
 */
package com.zenlalix.colonialarms;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/** Places a cannon of its variant where the player clicks, facing the player's way. */
public class CannonItem extends class_1792 {
	/**
	 * Fixed at construction, so every cannon this item places gets this variant.
	 */
	private final CannonEntity.Variant variant;

	public CannonItem(class_1792.class_1793 properties, CannonEntity.Variant variant) {
		super(properties);
		this.variant = variant;
	}

	public CannonEntity.Variant getVariant() {
		return variant;
	}

	@Override
	public class_1269 method_7884(class_1838 context) {
		class_1937 level = context.method_8045();
		class_243 hit = context.method_17698();
		class_1657 player = context.method_8036();
		// The cannon is built and added only on one side of the level check; the other side skips
		// straight to the same return value.
		if (!level.method_8608()) {
			CannonEntity cannon = new CannonEntity(ColonialArms.CANNON_ENTITY, level);
			cannon.setVariant(variant);
			cannon.method_5814(hit.field_1352, hit.field_1351, hit.field_1350);
			// With no player in the context, the yaw falls back to 0.
			cannon.method_36456(player != null ? player.method_36454() : 0F);
			// If the level rejects the cannon at this spot, nothing is spawned, no sound plays and
			// no item is used.
			if (!level.method_17892(cannon)) return class_1269.field_5814;
			level.method_8649(cannon);
			level.method_43128(null, hit.field_1352, hit.field_1351, hit.field_1350,
					class_3417.field_14785, class_3419.field_15245, 0.7F, 1.2F);
			// One item is taken unless the player's ability flag is set; with no player, one is
			// always taken.
			if (player == null || !player.method_31549().field_7477) context.method_8041().method_7934(1);
		}
		return class_1269.field_5812;
	}
}
