package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.MobGunsHooks;

import net.minecraft.class_1314;
import net.minecraft.class_1547;
import net.minecraft.class_1604;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Pillagers and skeletons (strays among them) get the gun attack goal, and with the gamerule on
 * a few are armed with guns when their spawn equipment is handed out.
 */
@Mixin({class_1604.class, class_1547.class})
public abstract class MobGunsMixin {

    /** initGoals; TAIL lets the mob's own goals register first. */
    @Inject(method = "method_5959", at = @At("TAIL"))
    private void colonialarms$gunGoal(CallbackInfo ci) {
        MobGunsHooks.addGunGoal((class_1314) (Object) this);
    }

    /** initEquipment; TAIL, so the gun replaces the bow or crossbow just handed out. */
    @Inject(method = "method_5964", at = @At("TAIL"))
    private void colonialarms$spawnArmed(CallbackInfo ci) {
        MobGunsHooks.spawnArmed((class_1314) (Object) this);
    }
}
