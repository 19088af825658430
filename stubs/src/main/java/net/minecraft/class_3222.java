package net.minecraft;

// Stand-in for Minecraft's ServerPlayerEntity (class_3222): only what this mod uses.

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;
    private class_10185 playerInput = new class_10185(false, false, false, false, false, false, false);
    private class_1934 gameMode = class_1934.field_9215;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    public class_10185 method_63562() { return playerInput; } // getPlayerInput

    /** The keys the client reports held (the game's setPlayerInput, called by the network handler). */
    public void setPlayerInput(class_10185 playerInput) { this.playerInput = playerInput; }

    public boolean method_7336(class_1934 gameMode) { // changeGameMode
        if (this.gameMode == gameMode) return false;
        this.gameMode = gameMode;
        method_31549().field_7477 = gameMode == class_1934.field_9220;
        return true;
    }

    @Override
    public boolean method_7325() { return gameMode == class_1934.field_9219; } // isSpectator
}
