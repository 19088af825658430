package com.zenlalix.colonialarms.port;

import net.minecraft.class_1657;
import net.minecraft.class_2561;

/** Player calls whose form differs between the game versions the mod is built for. */
public final class PortPlayers {
    private PortPlayers() {}

    // shown on the player's action bar, not in chat
    public static void sendOverlayMessage(class_1657 player, class_2561 text) {
        player.method_7353(text, true);
    }
}
