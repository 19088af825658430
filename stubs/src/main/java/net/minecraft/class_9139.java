package net.minecraft;

import java.util.function.Function;

// Stand-in for Minecraft's PacketCodec (class_9139): only what this mod uses. Payloads pass within
// one process here, so nothing encodes or decodes them.
public interface class_9139<B, V> {
    static <B, V> class_9139<B, V> method_56431(V value) { // unit
        return new class_9139<>() { };
    }

    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec1, Function<C, T1> from1, Function<T1, C> to) { // tuple
        return new class_9139<>() { };
    }
}
