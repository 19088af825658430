package net.minecraft;

// Stand-in for Minecraft's WriteView (class_11372): only what this mod uses.
// An interface in the game whose implementation (NbtWriteView) writes into an NbtCompound; the
// stand-in is that implementation. Values are kept as they are given.

import com.mojang.serialization.Codec;

public class class_11372 {
    private final class_2487 nbt;

    /** A view writing into the given compound. */
    public class_11372(class_2487 nbt) {
        this.nbt = nbt;
    }

    public void method_71472(String key, boolean value) { nbt.entries.put(key, value); } // putBoolean

    public void method_71465(String key, int value) { nbt.entries.put(key, value); } // putInt

    public void method_71464(String key, float value) { nbt.entries.put(key, value); } // putFloat

    public void method_71469(String key, String value) { nbt.entries.put(key, value); } // putString

    public <T> void method_71468(String key, Codec<T> codec, T value) { // put
        if (value != null) nbt.entries.put(key, value);
    }
}
