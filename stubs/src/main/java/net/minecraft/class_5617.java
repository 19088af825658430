package net.minecraft;

// Stand-in for Minecraft's EntityRendererFactory (class_5617): only what this mod uses.

@FunctionalInterface
public interface class_5617<T extends class_1297> {
    class_897<T, ?> method_32166(class_5617.class_5618 context); // create

    // Context (class_5618): what renderers are made with; only the item model manager is used here
    class class_5618 {
        private final class_10442 itemModelManager;

        public class_5618(class_10442 itemModelManager) {
            this.itemModelManager = itemModelManager;
        }

        public class_10442 method_65566() { // getItemModelManager
            return itemModelManager;
        }
    }
}
