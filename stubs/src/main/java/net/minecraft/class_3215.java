package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft's ServerChunkManager (class_3215): only what this mod uses.
public class class_3215 {
    /** Packets sent to the players tracking an entity, in order (the stand-in's record). */
    public final List<SentPacket> sentToOtherNearbyPlayers = new ArrayList<>();

    public record SentPacket(class_1297 entity, class_2596<?> packet) {
    }

    /** Sends to the players that track the entity, other than the entity itself. */
    public void method_18754(class_1297 entity, class_2596<?> packet) { // sendToOtherNearbyPlayers
        sentToOtherNearbyPlayers.add(new SentPacket(entity, packet));
    }
}
