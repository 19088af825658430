package net.minecraft;

// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): only what this mod uses.

import net.minecraft.server.MinecraftServer;

public class class_3244 {
    private final MinecraftServer server;
    public class_3222 field_14140; // player

    /** The play connection of this player (in the game made with the client connection). */
    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }

    public void method_12066(class_2846 packet) { // onPlayerAction
        // Only the hand swap is handled here (the F key), as the game does it.
        if (packet.method_12363() == class_2846.class_2847.field_12969 && !field_14140.method_7325()) {
            class_1799 offHand = field_14140.method_5998(class_1268.field_5810);
            field_14140.method_6122(class_1268.field_5810, field_14140.method_5998(class_1268.field_5808));
            field_14140.method_6122(class_1268.field_5808, offHand);
            field_14140.method_6021();
        }
    }
}
