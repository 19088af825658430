// Stand-in for Fabric API's PayloadTypeRegistry: only what this mod uses, plus read access.
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry<B> {
    private static final PayloadTypeRegistry<class_9129> PLAY_C2S = new PayloadTypeRegistry<>("play C2S");
    private static final PayloadTypeRegistry<class_9129> PLAY_S2C = new PayloadTypeRegistry<>("play S2C");

    private final String name;
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ?>> codecs =
            Collections.synchronizedMap(new LinkedHashMap<>());

    private PayloadTypeRegistry(String name) {
        this.name = name;
    }

    /** Payloads the client sends to the server during play. */
    public static PayloadTypeRegistry<class_9129> playC2S() {
        return PLAY_C2S;
    }

    /** Payloads the server sends to the client during play. */
    public static PayloadTypeRegistry<class_9129> playS2C() {
        return PLAY_S2C;
    }

    // Fabric API returns the CustomPayload.Type made here; nothing in this mod reads it.
    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        synchronized (codecs) {
            if (codecs.containsKey(id)) {
                throw new IllegalArgumentException("Packet type " + id + " is already registered for " + name);
            }
            codecs.put(id, codec);
        }
    }

    /** The ids registered in this direction, in registration order. */
    public Set<class_8710.class_9154<?>> ids() {
        synchronized (codecs) {
            return Set.copyOf(codecs.keySet());
        }
    }
}
