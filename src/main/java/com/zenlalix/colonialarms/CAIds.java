package com.zenlalix.colonialarms;

import net.minecraft.class_2960;

/** Builds identifiers in the {@code colonialarms} namespace. */
public final class CAIds {
    private CAIds() {}
    public static class_2960 of(String path) {
        // Example: of("bang") gives the identifier colonialarms:bang.
        return class_2960.method_60655("colonialarms", path);
    }
}
