package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.MusketItem;

import net.minecraft.class_310;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Widens the client's entity pick to the held item's attack reach (see
 * {@link MusketItem#attackReach}).
 */
@Mixin(class_757.class)
public abstract class GameRendererReachMixin {

    /**
     * The client instance; its player is null while no world is loaded.
     */
    @Shadow
    @Final
    class_310 field_4015;

    /** The 9 in the pick is the squared attack reach. */
    @ModifyConstant(method = "pick(F)V", constant = @Constant(doubleValue = 9.0))
    private double colonialarms$thrustReach(double squared) {
        // Without a local player, the vanilla 9 (3 blocks) stands.
        if (field_4015.field_1724 == null) {
            return squared;
        }
        double reach = MusketItem.attackReach(field_4015.field_1724.method_6047());
        // The pick compares squared distances, so a reach of 4.5 becomes 20.25.
        return reach * reach;
    }
}
