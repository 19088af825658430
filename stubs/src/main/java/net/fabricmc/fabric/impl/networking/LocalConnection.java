// Stand-in for the connection under Fabric API's networking: the one client of this process, the
// server player it plays as, and the payload receivers each side registered.
package net.fabricmc.fabric.impl.networking;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class LocalConnection {
    /** Server receivers by payload id, handed the payload and the player who sent it. */
    public static final Map<class_8710.class_9154<?>, BiConsumer<class_8710, class_3222>> SERVER_RECEIVERS =
            new ConcurrentHashMap<>();
    /** Client receivers by payload id. */
    public static final Map<class_8710.class_9154<?>, Consumer<class_8710>> CLIENT_RECEIVERS =
            new ConcurrentHashMap<>();

    private static volatile Supplier<class_3222> player = () -> null;

    private LocalConnection() {
    }

    /**
     * Names the server player that this process's client plays as (the launcher or a test sets it
     * once the player exists). Null from the supplier means no client is connected.
     */
    public static void setPlayer(Supplier<class_3222> player) {
        LocalConnection.player = player == null ? () -> null : player;
    }

    /** The server player of this process's client, or null when none is connected. */
    public static class_3222 player() {
        return player.get();
    }
}
