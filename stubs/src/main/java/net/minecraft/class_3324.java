package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Stand-in for Minecraft's PlayerManager (class_3324): only what this mod uses.
public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() { // getPlayerList
        return Collections.unmodifiableList(players);
    }

    /**
     * A player joins: listed here and spawned into its world, the stand-in's form of the game's
     * onPlayerConnect.
     */
    public void addPlayer(class_3222 player) {
        if (!players.contains(player)) {
            players.add(player);
            player.method_73183().method_8649(player);
        }
    }
}
