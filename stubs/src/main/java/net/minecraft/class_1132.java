package net.minecraft;

// Stand-in for Minecraft's IntegratedServer (class_1132): only what this mod uses.
// The server of a single-player game, run inside the client.
public class class_1132 extends net.minecraft.server.MinecraftServer {
    public class_1132() {
        super();
    }
}
