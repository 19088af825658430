package net.minecraft;

// Stand-in for Minecraft's RegistryWrapper (class_7225): only what this mod uses.
public interface class_7225<T> {
    // WrapperLookup (class_7874)
    interface class_7874 {
        /** The format wrapped so that its codecs can look up registry entries. */
        default <V> class_6903<V> method_57093(com.mojang.serialization.DynamicOps<V> delegate) { // getOps
            return class_6903.method_46632(delegate, this);
        }
    }
}
