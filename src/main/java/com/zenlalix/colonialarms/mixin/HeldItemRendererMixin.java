/*
 * Takes over first-person held-item drawing before vanilla runs, with three checks in order. The
 * off hand is dropped while the main-hand stack is a long gun. A main-hand musket or blunderbuss
 * goes to MusketRenderHelper. A main-hand pistol goes to PistolRenderHelper. Any other case falls
 * through to vanilla drawing.
 */
package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.ColonialArms;
import com.zenlalix.colonialarms.MusketRenderHelper;
import com.zenlalix.colonialarms.PistolRenderHelper;
import com.zenlalix.colonialarms.ShotClient;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Draws main-hand muskets, blunderbusses and pistols in first person through
 * their render helpers, and hides the off hand while a long gun is held.
 */
@Mixin(class_759.class)
public abstract class HeldItemRendererMixin {

    @Inject(method = "renderArmWithItem", at = @At("HEAD"), cancellable = true)
    private void colonialarms$renderMusket(class_742 player, float tickDelta, float pitch,
            class_1268 hand, float swingProgress, class_1799 item, float equipProgress,
            class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {

        // The test reads the player's main-hand stack, not item, so the off hand is hidden
        // whatever it holds; an off-hand musket with no long gun in the main hand is still drawn
        // by vanilla.
        if (hand == class_1268.field_5810 && ColonialArms.isLongGun(player.method_6047())) {
            ci.cancel();
            return;
        }

        if ((item.method_31574(ColonialArms.MUSKET) || item.method_31574(ColonialArms.BLUNDERBUSS))
                && hand == class_1268.field_5808) {
            // The push here and the pop after the helper keep the kick and helper transforms from
            // leaking into later rendering.
            matrices.method_22903();
            // The kick is applied before the helper runs, so its offset moves the whole drawn gun
            // and arm.
            ShotClient.kick(matrices, player, tickDelta, item.method_7909());
            MusketRenderHelper.renderMusketInHand(
                    (class_759) (Object) this,
                    player,
                    hand,
                    tickDelta,
                    swingProgress,
                    equipProgress,
                    item,
                    matrices,
                    vertexConsumers,
                    light
            );
            matrices.method_22909();
            // Cancelling after the custom draw stops vanilla from drawing a second copy of the
            // gun.
            ci.cancel();
            return;
        }

        // Pistols get no swingProgress or equipProgress, unlike the musket branch.
        if (item.method_31574(ColonialArms.PISTOL) && hand == class_1268.field_5808) {
            matrices.method_22903();
            ShotClient.kick(matrices, player, tickDelta, item.method_7909());
            PistolRenderHelper.renderPistolInHand(
                    (class_759) (Object) this,
                    player,
                    hand,
                    tickDelta,
                    item,
                    matrices,
                    vertexConsumers,
                    light
            );
            matrices.method_22909();
            ci.cancel();
        }
    }
}
