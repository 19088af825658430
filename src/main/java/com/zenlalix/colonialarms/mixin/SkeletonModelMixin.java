/*
 * Changes two steps of a skeleton model's rendering, both reading the main-hand stack through
 * HeldStacks.main. A redirect rewrites a boolean read from the render state so the raised-arms
 * pose is skipped while that stack counts as a gun. An injection at the start of the arm-transform
 * method replaces the stock transforms with the root and arm transforms when that stack is a long
 * gun.
 */
package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.ColonialArms;
import com.zenlalix.colonialarms.GunAttackGoal;
import com.zenlalix.colonialarms.port.HeldStacks;

import net.minecraft.class_10066;
import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_606;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adjusts the skeleton model for skeletons holding a gun.
 */
@Mixin(class_606.class)
public abstract class SkeletonModelMixin {

    /**
     * Skips the raised-arms pose while the main hand holds a gun.
     */
    @Redirect(method = "method_19690(Lnet/minecraft/class_10066;)V",
            at = @At(value = "FIELD", target = "Lnet/minecraft/class_10066;field_53572:Z", opcode = Opcodes.GETFIELD))
    private boolean colonialarms$noZombieArmsWithAGun(final class_10066 state) {
        // The result is true only when the flag is true and the item is not a gun: flag true with
        // a gun gives false, and a false flag stays false.
        return state.field_53572 && !GunAttackGoal.isGun(HeldStacks.main(state));
    }

    /** A main-hand long gun is placed from the root and arm transforms only. */
    @Inject(method = "method_72864(Lnet/minecraft/class_10066;Lnet/minecraft/class_1306;Lnet/minecraft/class_4587;)V",
            at = @At("HEAD"), cancellable = true)
    private void colonialarms$longGunOnThePlayersLine(final class_10066 state,
            final class_1306 arm, final class_4587 poseStack, final CallbackInfo ci) {
        // Only the main-hand arm is handled; the other arm falls through to the stock code.
        if (arm != state.field_55303) return;
        // Items that are not long guns, including other guns, keep the stock transforms.
        if (!ColonialArms.isLongGun(HeldStacks.main(state))) return;

        // The cast goes through Object because the mixin class is not statically a subtype of the
        // model.
        final class_606<?> model = (class_606<?>) (Object) this;
        // The root part's transform is applied first, then that of one arm part chosen by the arm.
        model.method_63512().method_22703(poseStack);
        (arm == class_1306.field_6182 ? model.field_27433 : model.field_3401).method_22703(poseStack);
        // Cancelling stops the method's own transforms from stacking on top of these.
        ci.cancel();
    }
}
