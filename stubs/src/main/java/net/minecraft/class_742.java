package net.minecraft;

// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742): only what this mod uses.

import com.mojang.authlib.GameProfile;

public abstract class class_742 extends class_1657 {
    public class_742(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    /** The player list knows no game modes in the stand-in: a client player is never a spectator. */
    @Override
    public boolean method_7325() { return false; } // isSpectator

    public float method_3118(boolean firstPerson, float fovEffectScale) { // getFovMultiplier
        // Not flying and at walking speed the game's multiplier is 1, scaled toward 1 by the option.
        float f = 1.0f;
        return 1.0f + fovEffectScale * (f - 1.0f);
    }
}
