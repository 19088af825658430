package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.MusketItem;
import com.zenlalix.colonialarms.ShotClient;

import net.minecraft.class_310;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * FOV magnification for the long guns, on the player's FOV multiplier.
 *
 * <p>While a loaded gun is being used, the multiplier comes from
 * {@code ShotClient.aimZoom}; otherwise, for the local player only, from
 * {@code ShotClient.followThroughZoom}.
 *
 * <p>The zoom multiplies vanilla's value rather than replacing it, so other FOV
 * effects still stack.
 */
@Mixin(class_742.class)
public abstract class MusketZoomMixin {

    /**
     * RETURN, so vanilla's multiplier is already computed and is scaled rather than replaced.
     */
    @Inject(method = "method_3118", at = @At("RETURN"), cancellable = true)
    private void colonialarms$musketAimZoom(boolean firstPerson, float effectScale,
                                            CallbackInfoReturnable<Float> cir) {
        class_742 self = (class_742) (Object) this;

        float zoom;
        // A loaded gun in use zooms any player, not only the local one.
        if (self.method_6115() && MusketItem.isLoaded(self.method_6030())) {
            zoom = ShotClient.aimZoom(self.method_6030());
        } else if (self != class_310.method_1551().field_1724) {
            return;   // never touch anyone else's camera
        } else {
            zoom = ShotClient.followThroughZoom(self);
        }

        // Exactly 1 means no zoom. Example of the scaling below: vanilla 1.1 with zoom 0.5 returns
        // 0.55.
        if (zoom == 1f) return;   // no zoom: leave vanilla's value

        cir.setReturnValue(cir.getReturnValue() * zoom);
    }
}
