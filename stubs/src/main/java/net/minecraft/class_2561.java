package net.minecraft;

// Stand-in for Minecraft's Text (class_2561): a literal or a translation key with its arguments.
public interface class_2561 {
    String getString();

    static class_5250 method_43470(String text) { return new class_5250(text, null); } // literal

    static class_5250 method_43471(String key) { return new class_5250(null, key); } // translatable

    static class_5250 method_43469(String key, Object... args) { return new class_5250(null, key, args); } // translatable
}
