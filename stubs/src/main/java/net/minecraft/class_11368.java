package net.minecraft;

// Stand-in for Minecraft's ReadView (class_11368): only what this mod uses.
// An interface in the game whose implementation (NbtReadView) reads an NbtCompound; the
// stand-in is that implementation. A missing key, or a value of another kind, reads as the
// fallback; numbers convert between their types as NBT numbers do.

import com.mojang.serialization.Codec;

import java.util.Optional;

public class class_11368 {
    private final class_2487 nbt;

    /** A view reading the given compound. */
    public class_11368(class_2487 nbt) {
        this.nbt = nbt;
    }

    public boolean method_71433(String key, boolean fallback) { // getBoolean
        Object v = nbt.entries.get(key);
        if (v instanceof Boolean b) return b;
        if (v instanceof Number n) return n.byteValue() != 0;
        return fallback;
    }

    public int method_71424(String key, int fallback) { // getInt
        return nbt.entries.get(key) instanceof Number n ? n.intValue() : fallback;
    }

    public float method_71423(String key, float fallback) { // getFloat
        return nbt.entries.get(key) instanceof Number n ? n.floatValue() : fallback;
    }

    public String method_71428(String key, String fallback) { // getString
        return nbt.entries.get(key) instanceof String s ? s : fallback;
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> method_71426(String key, Codec<T> codec) { // read
        return Optional.ofNullable((T) nbt.entries.get(key));
    }
}
