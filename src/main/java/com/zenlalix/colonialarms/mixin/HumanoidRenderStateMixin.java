package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.KickState;

import net.minecraft.class_10034;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/** Carries the shot's kick to {@link HumanoidModelMixin}, whose pose code sees only the
 *  render state. */
@Mixin(class_10034.class)
public abstract class HumanoidRenderStateMixin implements KickState {

    /**
     * Starts at 0, which the pose code treats as no kick.
     */
    @Unique private float colonialarms$kick;

    /**
     * Starts false: not aiming until something sets it.
     */
    @Unique private boolean colonialarms$aiming;

    @Override
    public float colonialarms$kick() { return colonialarms$kick; }

    @Override
    public void colonialarms$setKick(float v) { colonialarms$kick = v; }

    @Override
    public boolean colonialarms$aiming() { return colonialarms$aiming; }

    @Override
    public void colonialarms$setAiming(boolean v) { colonialarms$aiming = v; }
}
