package net.minecraft;

// Stand-in for Minecraft's ClientPlayerEntity (class_746): only what this mod uses.

import com.mojang.authlib.GameProfile;

public class class_746 extends class_742 {
    public class_746(class_638 world, GameProfile profile) {
        super(world, profile);
    }

    @Override
    public boolean method_7340() { return true; } // isMainPlayer
}
