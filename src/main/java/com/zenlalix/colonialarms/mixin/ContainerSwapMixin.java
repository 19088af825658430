package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.ColonialArms;

import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1713;
import net.minecraft.class_2371;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Keep the off hand free while a long gun is held: a container swap into the off hand
 * (swap button 40) of a non-empty slot is cancelled while the main hand holds a long gun.
 */
@Mixin(class_1703.class)
public abstract class ContainerSwapMixin {

    @Shadow @Final public class_2371<class_1735> field_7761;

    @Inject(method = "method_30010", at = @At("HEAD"), cancellable = true)
    private void colonialarms$noSwapIntoOffHand(int slotIndex, int buttonNum,
            class_1713 containerInput,
            class_1657 player, CallbackInfo ci) {
        // Any other click type, swap button or slot falls through to vanilla. The bounds check
        // must come before the get below so a negative or outside index never reaches the list.
        if (containerInput != class_1713.field_7791
                || buttonNum != 40
                || slotIndex < 0 || slotIndex >= field_7761.size()) {
            return;
        }
        // Swapping an empty slot is allowed, since it can only empty the off hand.
        if (field_7761.get(slotIndex).method_7677().method_7960()) return;
        if (!ColonialArms.isLongGun(player.method_6047())) return;

        // Cancelled at HEAD, so none of the swap takes place.
        ci.cancel();
    }
}
