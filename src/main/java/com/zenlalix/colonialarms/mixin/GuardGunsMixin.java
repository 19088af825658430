package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.GuardGunsHooks;

import net.minecraft.class_1314;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Guard Villagers integration: guards get the gun attack goal, and some are
 * armed with guns right after their spawn armour is handed out.
 *
 * <p>The target is another mod's class, so nothing is remapped and each
 * method is listed under both its plain and its intermediary name.
 */
@Mixin(targets = "dev.sterner.guardvillagers.common.entity.GuardEntity")
public abstract class GuardGunsMixin {

    /**
     * The target lies outside the mappings, so nothing is remapped and both names are listed to
     * match in any environment. TAIL lets the guard's own goals register first.
     */
    @Inject(method = {"registerGoals", "method_5959"}, at = @At("TAIL"), remap = false)
    private void colonialarms$gunGoal(CallbackInfo ci) {
        GuardGunsHooks.addGunGoal((class_1314) (Object) this);
    }

    /**
     * Opcode 181 is PUTFIELD. The hook runs right after spawnWithArmor is written, so the gun
     * replaces a main-hand item already handed out.
     */
    @Inject(method = {"aiStep", "method_6007"}, at = @At(value = "FIELD", target = "Ldev/sterner/guardvillagers/common/entity/GuardEntity;spawnWithArmor:Z", opcode = Opcodes.PUTFIELD, remap = false, shift = At.Shift.AFTER), remap = false)
    private void colonialarms$spawnArmed(CallbackInfo ci) {
        GuardGunsHooks.spawnArmed((class_1314) (Object) this);
    }
}
