package net.minecraft;

import com.mojang.serialization.Codec;

// Stand-in for Minecraft's ComponentType (class_9331): a typed key for a stack component.
public final class class_9331<T> {
    private final Codec<T> codec;
    private final class_9139<? super class_9129, T> packetCodec;

    private class_9331(Codec<T> codec, class_9139<? super class_9129, T> packetCodec) {
        this.codec = codec;
        this.packetCodec = packetCodec;
    }

    @SuppressWarnings("unchecked")
    Codec<Object> codec() { return (Codec<Object>) codec; }

    public static <T> class_9331.class_9332<T> method_57873() { return new class_9331.class_9332<>(); } // builder

    // Builder (class_9332)
    public static class class_9332<T> {
        private Codec<T> codec;
        private class_9139<? super class_9129, T> packetCodec;

        public class_9331.class_9332<T> method_57881(Codec<T> codec) { // codec
            this.codec = codec;
            return this;
        }

        public class_9331.class_9332<T> method_57882(class_9139<? super class_9129, T> packetCodec) { // packetCodec
            this.packetCodec = packetCodec;
            return this;
        }

        /**
         * Unlike the game's builder, this one derives no packet codec from the codec when none is
         * set, so it stays null.
         */
        public class_9331<T> method_57880() { return new class_9331<>(codec, packetCodec); } // build
    }
}
