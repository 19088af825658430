package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.ArmTune;
import com.zenlalix.colonialarms.ColonialArms;
import com.zenlalix.colonialarms.KickState;
import com.zenlalix.colonialarms.MusketRenderHelper;
import com.zenlalix.colonialarms.PistolRenderHelper;
import com.zenlalix.colonialarms.port.HeldStacks;

import net.minecraft.class_10034;
import net.minecraft.class_1306;
import net.minecraft.class_1799;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Poses a humanoid model's arms for the held gun and adds the shot's kick to the arm
 * pitches.
 */
@Mixin(class_572.class)
public abstract class HumanoidModelMixin {

    /**
     * Long-gun pose first; if it does not apply, the pistol pose. Then the kick, tuned
     * per weapon through {@link ArmTune}.
     */
    @Inject(method = "method_17087(Lnet/minecraft/class_10034;)V", at = @At("TAIL"))
    private void colonialarms$poseArms(class_10034 state, CallbackInfo ci) {
        class_572<?> model = (class_572<?>) (Object) this;
        // The pistol pose is tried only when the long-gun pose reports it did not apply.
        if (!MusketRenderHelper.poseArms(state, model)) {
            PistolRenderHelper.poseArms(state, model);
        }

        // The shot's kick, applied on top of the pose. Only for the guns we know.
        float kick = ((KickState) state).colonialarms$kick();
        // A kick of zero or less means nothing is firing; the pose stays as set above.
        if (kick <= 0.0f) return;

        // Reads the main arm's stack; the other arm may already have been emptied by
        // HumanoidMobRendererMixin.
        class_1799 held = state.field_55303 == class_1306.field_6183
                ? HeldStacks.right(state)
                : HeldStacks.left(state);
        boolean rightMain = state.field_55303 == class_1306.field_6183;
        class_630 main = rightMain ? model.field_3401 : model.field_27433;
        class_630 off  = rightMain ? model.field_27433 : model.field_3401;

        // Recoil throws the muzzle up (negative pitch = up); long guns also kick the off arm.
        if (held.method_31574(ColonialArms.PISTOL)) {
            // Pistols kick the main arm only; ArmTune's second and third values are not used here.
            main.field_3654 -= kick * ArmTune.get("tp_pistol_kick", 0.5f, 0.0f, 0.0f)[0];
        } else if (held.method_31574(ColonialArms.MUSKET)
                || held.method_31574(ColonialArms.BLUNDERBUSS)) {
            boolean blunder = held.method_31574(ColonialArms.BLUNDERBUSS);
            // Example with the defaults: kick 1.0 on a musket lifts the main arm by 0.35 and the
            // off arm by 0.25. Any other held item gets no kick.
            float[] k = ArmTune.get(
                    blunder ? "tp_bb_kick" : "tp_kick", 0.35f, 0.25f, 0.0f);
            main.field_3654 -= kick * k[0];
            off.field_3654  -= kick * k[1];
        }
    }

}
