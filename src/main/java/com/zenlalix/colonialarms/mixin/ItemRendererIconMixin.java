package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.ColonialArms;
import com.zenlalix.colonialarms.MusketItem;

import net.minecraft.class_1087;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_308;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;
import net.minecraft.class_918;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Renders the guns and the paper cartridge with their flat icon models where
 * they are not held: in the GUI and item frames, and for the guns also on the
 * ground. The render is redone with the icon model and the original cancelled.
 */
@Mixin(class_918.class)
public abstract class ItemRendererIconMixin {

    /** Recursion guard: when our swap calls {@code render} again with the substituted
     * model, the inner call skips this hook. */
    @Unique
    private static boolean colonialarms$swapping;

    /**
     * Returns a model name under colonialarms:item/, or null to keep the original model.
     */
    @Unique
    private static String colonialarms$iconFor(class_1799 stack, class_811 ctx) {
        class_1792 item = stack.method_7909();
        // GUI and item frames always show the icon; on the ground only the
        // guns do, the cartridge keeps its own model there
        boolean guiOrFixed = ctx == class_811.field_4317 || ctx == class_811.field_4319;
        // The cartridge is tested before the held check, because it shows its icon only in the GUI
        // and item frames.
        if (item == ColonialArms.PAPER_CARTRIDGE) {
            return guiOrFixed ? "paper_cartridge_icon" : null;
        }
        if (!guiOrFixed && ctx != class_811.field_4318) {
            return null; // held: keep the full model
        }
        if (item == ColonialArms.MUSKET) {
            return MusketItem.hasBayonet(stack) ? "musket_bayonet_icon" : "musket_icon";
        }
        if (item == ColonialArms.PISTOL) {
            return "pistol_icon";
        }
        if (item == ColonialArms.BLUNDERBUSS) {
            return "blunderbuss_icon";
        }
        return null;
    }

    @Inject(method = "method_23179(Lnet/minecraft/class_1799;Lnet/minecraft/class_811;ZLnet/minecraft/class_4587;Lnet/minecraft/class_4597;IILnet/minecraft/class_1087;)V", at = @At("HEAD"), cancellable = true)
    private void colonialarms$flatIconOutOfHand(class_1799 stack, class_811 ctx, boolean leftHand,
                                                class_4587 poseStack, class_4597 buffers, int light, int overlay,
                                                class_1087 model, CallbackInfo ci) {
        // The inner render call made below must reach vanilla untouched.
        if (colonialarms$swapping) {
            return;
        }
        String icon = colonialarms$iconFor(stack, ctx);
        if (icon == null) {
            return;
        }
        class_1087 flat = class_310.method_1551().method_1554()
            .getModel(class_2960.method_43902("colonialarms", "item/" + icon));
        // No icon model means the original render goes ahead.
        if (flat == null) {
            return;
        }

        // In the GUI the lighting was chosen for the original model; when the
        // icon isn't side-lit but the original was, flush what's buffered and
        // switch the GUI lighting for the icon, then switch back.
        boolean relight =
            ctx == class_811.field_4317
                && model.method_24304() && !flat.method_24304()
                && buffers instanceof class_4597.class_4598;
        // This flush draws what was already buffered under the lighting it was queued with, before
        // the switch.
        if (relight) {
            ((class_4597.class_4598) buffers).method_22993();
            class_308.method_24210();
        }

        // Set before the call and cleared in finally, so an exception cannot leave the hook
        // disabled.
        colonialarms$swapping = true;
        try {
            ((class_918) (Object) this).method_23179(stack, ctx, leftHand, poseStack, buffers, light, overlay, flat);
        } finally {
            colonialarms$swapping = false;
            // The second flush draws the icon under its own lighting before the GUI lighting is
            // restored.
            if (relight) {
                ((class_4597.class_4598) buffers).method_22993();
                class_308.method_24211();
            }
        }
        // Cancelled only after the icon has rendered. Every early return above lets the original
        // model render.
        ci.cancel();
    }
}
