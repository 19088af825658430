// Stand-in for Fabric API's PlayerLookup: only what this mod uses.
package net.fabricmc.fabric.api.networking.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class PlayerLookup {
    private PlayerLookup() {
    }

    /**
     * The players who see the entity: every player in its world but the entity itself (the stand-in
     * keeps no tracking range).
     */
    public static Collection<class_3222> tracking(class_1297 entity) {
        class_1937 world = entity.method_73183();
        MinecraftServer server = world == null ? null : world.method_8503();
        if (server == null) {
            return List.of();
        }
        List<class_3222> watchers = new ArrayList<>();
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player != entity && player.method_73183() == world) {
                watchers.add(player);
            }
        }
        return watchers;
    }
}
