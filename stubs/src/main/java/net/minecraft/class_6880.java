package net.minecraft;

// Stand-in for Minecraft's RegistryEntry (class_6880): only what this mod uses.
public interface class_6880<T> {
    T comp_349(); // value

    // a direct entry holding its value
    static <T> class_6880<T> method_40223(T value) { // of
        return () -> value;
    }
}
