package net.minecraft;

// Stand-in for Minecraft's Property (class_2769): only what this mod uses.
public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String method_11899() { return name; } // getName

    public Class<T> method_11902() { return type; } // getType

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{name=" + name + ", clazz=" + type + "}";
    }
}
