package net.minecraft;

// Stand-in for Minecraft's PlayerActionC2SPacket (class_2846): only what this mod uses.
public class class_2846 implements class_2596<class_2792> {
    private final class_2846.class_2847 action;

    public class_2846(class_2846.class_2847 action, class_2338 pos, class_2350 direction) {
        this.action = action;
    }

    public class_2846.class_2847 method_12363() { return action; } // getAction

    // Action (class_2847)
    public enum class_2847 {
        field_12968, // START_DESTROY_BLOCK
        field_12971, // ABORT_DESTROY_BLOCK
        field_12973, // STOP_DESTROY_BLOCK
        field_12970, // DROP_ALL_ITEMS
        field_12975, // DROP_ITEM
        field_12974, // RELEASE_USE_ITEM
        field_12969 // SWAP_ITEM_WITH_OFFHAND
    }
}
