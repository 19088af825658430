package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.ArmTune;
import com.zenlalix.colonialarms.CannonEntity;
import com.zenlalix.colonialarms.ColonialArms;
import com.zenlalix.colonialarms.MusketRenderHelper;
import com.zenlalix.colonialarms.PistolRenderHelper;
import com.zenlalix.colonialarms.RocketFrameEntity;
import com.zenlalix.colonialarms.ShotClient;
import com.zenlalix.colonialarms.SwivelGunEntity;

import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_572;
import net.minecraft.class_630;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The third-person gun stance. At HEAD, a head and body pivot moved by the
 * last pose is reset and riders of the emplacements lose the sitting pose; at
 * TAIL the arms are posed for the held gun and the firing kick is added.
 */
@Mixin(class_572.class)
public abstract class BipedEntityModelMixin {

    /** Whether the last pose left the head's pivot moved; reset at the next HEAD. */
    @Unique
    private boolean colonialarms$leaned;

    /**
     * HEAD runs before vanilla poses the parts, so the resets below are seen by the vanilla pose.
     */
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("HEAD"))
    private void colonialarms$standAtTheGun(class_1309 entity, float limbSwing, float limbSwingAmount,
                                            float ageInTicks, float netHeadYaw, float headPitch,
                                            CallbackInfo ci) {
        // The model instance is shared, so the flag holds whatever the last posed entity left. The
        // body pivot is reset on the head's flag.
        if (colonialarms$leaned) {
            class_572<?> m = (class_572<?>) (Object) this;
            m.field_3398.field_3655 = 0f;
            m.field_3391.field_3655 = 0f;
        }
        // riders of the emplacements stand instead of sitting
        if (entity.method_5854() instanceof CannonEntity || entity.method_5854() instanceof SwivelGunEntity
            || entity.method_5854() instanceof RocketFrameEntity) {
            ((class_572<?>) (Object) this).field_3449 = false;
        }
    }

    /**
     * TAIL runs after the vanilla arm pose, so these helpers override it.
     */
    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private void colonialarms$poseArms(class_1309 entity, float limbSwing, float limbSwingAmount,
                                       float ageInTicks, float netHeadYaw, float headPitch,
                                       CallbackInfo ci) {
        class_572<?> m = (class_572<?>) (Object) this;

        // The musket helper reports whether it posed the arms; only otherwise is the pistol tried.
        if (!MusketRenderHelper.poseArms(entity, m)) {
            PistolRenderHelper.poseArms(entity, m);
        }

        // remember whether the pose moved the head, so HEAD can undo it next frame
        colonialarms$leaned = m.field_3398.field_3655 != 0f;

        // A kick of zero or below leaves the stance untouched.
        float kick = ShotClient.kickFor(entity, class_310.method_1551().method_1488());
        if (kick <= 0f) {
            return;
        }
        class_1799 main = entity.method_6047();
        // The entity's main arm decides which model arm is the gun arm.
        boolean rightHand = entity.method_6068() == class_1306.field_6183;
        class_630 gunArm = rightHand ? m.field_3401 : m.field_27433;
        class_630 offArm = rightHand ? m.field_27433 : m.field_3401;

        if (main.method_31574(ColonialArms.PISTOL)) {
            // one-hand kick: only the gun arm lifts
            gunArm.field_3654 -= kick * ArmTune.get("tp_pistol_kick", 0.5f, 0, 0)[0];
        } else if (main.method_31574(ColonialArms.MUSKET) || main.method_31574(ColonialArms.BLUNDERBUSS)) {
            // two-handed kick: both arms lift, each by its own factor
            float[] k = ArmTune.get(main.method_31574(ColonialArms.BLUNDERBUSS) ? "tp_bb_kick" : "tp_kick",
                0.35f, 0.25f, 0);
            // Subtracting raises the arm. With the defaults, a kick of 1 lifts the gun arm 0.35
            // and the off arm 0.25.
            gunArm.field_3654 -= kick * k[0];
            offArm.field_3654 -= kick * k[1];
        }
    }
}
