package net.minecraft;

// Stand-in for Minecraft's SimpleOption (class_7172): only what this mod uses.
// An option's key and value.

public class class_7172<T> {
    private final String key;
    private T value;

    public class_7172(String key, T defaultValue) {
        this.key = key;
        this.value = defaultValue;
    }

    public T method_41753() { // getValue
        return value;
    }

    public void method_41748(T value) { // setValue
        this.value = value;
    }
}
