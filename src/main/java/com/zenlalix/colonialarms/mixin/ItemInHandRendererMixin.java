package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.ColonialArms;
import com.zenlalix.colonialarms.MusketRenderHelper;
import com.zenlalix.colonialarms.PistolRenderHelper;
import com.zenlalix.colonialarms.ShotClient;

import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_742;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercept the first-person hand render call:
 * <ul>
 *   <li>For long guns (musket + blunderbuss): vanilla's render is skipped for both
 *       hands; the main hand draws the gun through {@link MusketRenderHelper};</li>
 *   <li>For pistols in the main hand: vanilla's render is skipped and the pistol is drawn
 *       through {@link PistolRenderHelper}.</li>
 * </ul>
 * Both apply the shot's kick inside their own push/pop.
 *
 * <p>All other held items fall through to vanilla unchanged.
 */
@Mixin(class_759.class)
public abstract class ItemInHandRendererMixin {

    @Inject(
            method = "method_3228",
            at = @At("HEAD"),
            cancellable = true)
    private void colonialarms$renderMusket(
            class_742 player,
            float frameInterp,
            float xRot,
            class_1268 hand,
            float attack,
            class_1799 itemStack,
            float inverseArmHeight,
            class_4587 poseStack,
            class_11659 submitNodeCollector,
            int packedLight,
            CallbackInfo ci) {

        // Off hand: nothing is drawn there while a long gun is in the main hand.
        if (hand != class_1268.field_5808) {
            // Off hand: drawing is cancelled only under a long gun. The return runs either way, so
            // off-hand items never reach the gun branches below.
            if (ColonialArms.isLongGun(player.method_6047())) {
                ci.cancel();
            }
            return;
        }

        // Both long guns share one render path; the item is passed on so the kick can differ per
        // gun.
        boolean isMusket = itemStack.method_31574(ColonialArms.MUSKET)
                || itemStack.method_31574(ColonialArms.BLUNDERBUSS);
        // Long guns: skip vanilla's render; MusketRenderHelper draws the gun.
        if (isMusket) {
            // Cancelling only stops vanilla's render; the drawing below still runs.
            ci.cancel();
            // Push and pop must stay paired. Otherwise the kick transform would leak into
            // everything drawn after this hand.
            poseStack.method_22903();
            ShotClient.kick(poseStack, player, frameInterp, itemStack.method_7909());
            MusketRenderHelper.renderMusketInHand(
                    (class_759) (Object) this,
                    player, hand, frameInterp, attack, inverseArmHeight,
                    itemStack, poseStack, submitNodeCollector, packedLight);
            poseStack.method_22909();
            return;
        }

        // Pistols: skip vanilla's render; PistolRenderHelper draws the pistol, with the
        // kick inside a push/pop like the long guns'.
        if (itemStack.method_31574(ColonialArms.PISTOL)) {
            // Only the main hand reaches here, so an off-hand pistol renders through vanilla.
            poseStack.method_22903();
            ShotClient.kick(poseStack, player, frameInterp, itemStack.method_7909());
            PistolRenderHelper.renderPistolInHand(
                    (class_759) (Object) this,
                    player, hand, frameInterp, attack, inverseArmHeight,
                    itemStack, poseStack, submitNodeCollector, packedLight);
            poseStack.method_22909();
            // Cancelled after drawing; the order of the two makes no difference here.
            ci.cancel();
        }
    }
}
