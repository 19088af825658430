package net.minecraft;

import java.util.function.Function;

// Stand-in for Minecraft's PacketCodec (class_9139): encodes a value to a buffer and decodes it back.
public interface class_9139<B, V> {
    V decode(B buf);

    void encode(B buf, V value);

    // writes nothing and always decodes to the one value
    static <B, V> class_9139<B, V> method_56431(V value) { // unit
        return new class_9139<>() {
            public V decode(B buf) { return value; }

            public void encode(B buf, V v) { }
        };
    }

    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec1, Function<C, T1> from1, Function<T1, C> to) { // tuple
        return new class_9139<>() {
            public C decode(B buf) { return to.apply(codec1.decode(buf)); }

            public void encode(B buf, C value) { codec1.encode(buf, from1.apply(value)); }
        };
    }
}
