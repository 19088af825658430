package net.minecraft;

// Stand-in for Minecraft's NbtCompound (class_2487): only what this mod uses.
// The saved values by key; WriteView (class_11372) writes into it and ReadView (class_11368)
// reads from it, as NbtWriteView and NbtReadView do in the game.

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    final Map<String, Object> entries = new LinkedHashMap<>();

    public class_2487() {
    }

    @Override
    public String toString() {
        return entries.toString();
    }
}
