package net.minecraft;

// Stand-in for Minecraft's BlockEntity (class_2586): only what this mod uses.
public abstract class class_2586 {
    protected final class_2338 field_11867; // pos
    private final class_2680 cachedState;

    protected class_2586(class_2338 pos, class_2680 state) {
        this.field_11867 = pos;
        this.cachedState = state;
    }

    public class_2338 method_11016() { return field_11867; } // getPos

    public class_2680 method_11010() { return cachedState; } // getCachedState

    /** The game marks the chunk for saving; the stand-in world is never saved. */
    public void method_5431() { // markDirty
    }

    // ComponentsAccess (class_9473)
    public interface class_9473 {
        <T> T method_58694(class_9331<T> type); // get

        @SuppressWarnings("unchecked")
        default <T> T method_58695(class_9331<? extends T> type, T fallback) { // getOrDefault
            T value = method_58694((class_9331<T>) type);
            return value != null ? value : fallback;
        }
    }
}
