package net.minecraft;

// Stand-in for Minecraft's BooleanProperty (class_2746): only what this mod uses.
public final class class_2746 extends class_2769<Boolean> {
    private class_2746(String name) {
        super(name, Boolean.class);
    }

    public static class_2746 method_11825(String name) { // of
        return new class_2746(name);
    }
}
