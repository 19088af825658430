// Stand-in for Fabric API's ClientPlayNetworking: only what this mod uses. Payloads go to and from
// the server of this same process directly, without being encoded.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.function.BiConsumer;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
    private ClientPlayNetworking() {
    }

    /**
     * Registers the client's handler for server payloads of this type; false if one is already
     * registered. The type must first be registered in PayloadTypeRegistry.playS2C().
     */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
                                                                        PlayPayloadHandler<T> handler) {
        if (!PayloadTypeRegistry.playS2C().ids().contains(type)) {
            throw new IllegalArgumentException("Cannot register handler as no payload type has been registered with name \""
                    + type + "\" for play S2C");
        }
        @SuppressWarnings("unchecked")
        Object previous = LocalConnection.CLIENT_RECEIVERS.putIfAbsent(type,
                payload -> handler.receive((T) payload, new Context() {
                    @Override
                    public class_310 client() {
                        return class_310.method_1551();
                    }

                    @Override
                    public class_746 player() {
                        class_310 client = client();
                        return client == null ? null : client.field_1724;
                    }
                }));
        return previous == null;
    }

    /** Sends a payload to the server, where the receiver registered for its id gets it at once. */
    public static void send(class_8710 payload) {
        class_3222 player = LocalConnection.player();
        if (player == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        class_8710.class_9154<?> id = payload.method_56479();
        if (!PayloadTypeRegistry.playC2S().ids().contains(id)) {
            throw new IllegalArgumentException("Payload type " + id + " is not registered for play C2S");
        }
        BiConsumer<class_8710, class_3222> receiver = LocalConnection.SERVER_RECEIVERS.get(id);
        if (receiver != null) {
            receiver.accept(payload, player);
        }
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {
        class_310 client();

        /** The client's own player. */
        class_746 player();
    }
}
