package net.minecraft;

// Stand-in for Minecraft's NetworkThreadUtils (class_2600): only what this mod uses.
public class class_2600 {
    private class_2600() {
    }

    /**
     * The game hands a packet that arrives off the server thread over to it and stops there. The
     * stand-in delivers packets on the server's own thread, so there is nothing to hand over.
     */
    public static <T extends class_2547> void method_11073(class_2596<T> packet, T listener, class_3218 world) { // forceMainThread
    }
}
