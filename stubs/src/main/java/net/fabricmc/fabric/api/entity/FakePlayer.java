// Stand-in for Fabric API's FakePlayer: only what this mod uses.
package net.fabricmc.fabric.api.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** A server player that no client plays: mods use one to act as a player in a world. */
public class FakePlayer extends class_3222 {
    protected FakePlayer(class_3218 world, GameProfile profile) {
        super(world.method_8503(), world, profile);
    }
}
