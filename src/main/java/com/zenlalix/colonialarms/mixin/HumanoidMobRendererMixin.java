package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.CannonEntity;
import com.zenlalix.colonialarms.ColonialArms;
import com.zenlalix.colonialarms.KickState;
import com.zenlalix.colonialarms.ShotClient;
import com.zenlalix.colonialarms.port.HeldStacks;

import net.minecraft.class_10034;
import net.minecraft.class_10442;
import net.minecraft.class_1306;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_909;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adjusts a humanoid's render state after it is extracted: clears a pose flag while
 * crewing a cannon, publishes the shot's kick and a mob's aim, and, while a long gun is held, empties
 * the other hand's item so only the gun's hand carries an item.
 */
@Mixin(class_909.class)
public abstract class HumanoidMobRendererMixin {

    @Inject(method = "method_62461", at = @At("TAIL"))
    private static void colonialarms$standAtTheGun(class_1309 entity,
                                                   class_10034 state,
                                                   float partialTicks,
                                                   class_10442 itemModelResolver,
                                                   CallbackInfo ci) {
        // Crewing a cannon: turn this pose flag off.
        if (entity.method_5854() instanceof CannonEntity) {
            // Runs last in extraction, so it overrides whatever vanilla set.
            state.field_53413 = false;
        }

        // The kick publishes through render state like everything else here.
        KickState kickState = (KickState) state;
        // Written every frame, also when no shot is firing, so a previous frame's kick is always
        // overwritten.
        kickState.colonialarms$setKick(ShotClient.kickFor(entity, partialTicks));
        // A mob aims while its GunAttackGoal has it attacking.
        kickState.colonialarms$setAiming(entity instanceof class_1308 mob && mob.method_6510());

        // A long gun in the main hand: clear the item in the other arm.
        if (ColonialArms.isLongGun(entity.method_6047())) {
            // Main arm is the right one, so the left is cleared. The item render state and
            // HeldStacks must both be emptied so the drawn item and the model pose agree.
            if (state.field_55303 == class_1306.field_6183) {
                state.field_55307.method_65605();
                HeldStacks.setLeft(state, class_1799.field_8037);
            } else {
                // Left-handed: the right arm is cleared the same way.
                state.field_55305.method_65605();
                HeldStacks.setRight(state, class_1799.field_8037);
            }
        }
    }
}
