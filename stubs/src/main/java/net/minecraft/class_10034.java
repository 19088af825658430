package net.minecraft;

// Stand-in for Minecraft's BipedEntityRenderState (class_10034): only what this mod uses.
// Implements KickState as the class woven with the mod's HumanoidRenderStateMixin does, with the
// same two fields, so that the mod's casts to KickState hold.

import com.zenlalix.colonialarms.KickState;

public class class_10034 extends class_10426 implements KickState {
    public float field_53404; // handSwingProgress
    public int field_53407; // itemUseTime
    public class_1268 field_53409 = class_1268.field_5808; // activeHand
    public boolean field_53410; // isInSneakingPose
    public boolean field_53413; // hasVehicle
    public boolean field_53414; // isUsingItem

    // added by HumanoidRenderStateMixin
    private float colonialarms$kick;
    private boolean colonialarms$aiming;

    @Override
    public float colonialarms$kick() { return colonialarms$kick; }

    @Override
    public void colonialarms$setKick(float v) { colonialarms$kick = v; }

    @Override
    public boolean colonialarms$aiming() { return colonialarms$aiming; }

    @Override
    public void colonialarms$setAiming(boolean v) { colonialarms$aiming = v; }
}
