// Stand-in for Fabric API's ServerPlayNetworking: only what this mod uses. Payloads go to and from
// the client of this same process directly, without being encoded.
package net.fabricmc.fabric.api.networking.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ServerPlayNetworking {
    private ServerPlayNetworking() {
    }

    /**
     * Registers the server's handler for client payloads of this type; false if one is already
     * registered. The type must first be registered in PayloadTypeRegistry.playC2S().
     */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
                                                                        PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playC2S().ids().contains(type)) {
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \""
                    + type + "\" for play C2S");
        }
        @SuppressWarnings("unchecked")
        Object previous = LocalConnection.SERVER_RECEIVERS.putIfAbsent(type,
                (payload, player) -> handler.receive((T) payload, () -> player));
        return previous == null;
    }

    /** Sends a payload to a player; it reaches the client receiver when that player is this process's client. */
    public static void send(class_3222 player, class_8710 payload) {
        class_8710.class_9154<?> id = payload.method_56479();
        if (!PayloadTypeRegistry.playS2C().ids().contains(id)) {
            throw new IllegalArgumentException("Payload type " + id + " is not registered for play S2C");
        }
        if (player == null || player != LocalConnection.player()) {
            return; // no client of this process plays as them
        }
        Consumer<class_8710> receiver = LocalConnection.CLIENT_RECEIVERS.get(id);
        if (receiver != null) {
            receiver.accept(payload);
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        /** The player who sent the payload. */
        class_3222 player();
    }
}
