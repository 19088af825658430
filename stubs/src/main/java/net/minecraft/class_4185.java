package net.minecraft;

// Stand-in for Minecraft's ButtonWidget (class_4185): only what this mod uses.
// Pressing it runs its press action. Minecraft's sits on PressableWidget (class_4264), which the
// mod does not use.

public class class_4185 extends class_339 {
    protected final class_4185.class_4241 onPress;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    public static class_4185.class_7840 method_46430(class_2561 message, class_4185.class_4241 onPress) { // builder
        return new class_7840(message, onPress);
    }

    public void method_25306() { // onPress
        onPress.method_25345(this);
    }

    // Builder (class_7840)
    public static class class_7840 {
        private final class_2561 message;
        private final class_4185.class_4241 onPress;
        private class_7919 tooltip;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public class_7840(class_2561 message, class_4185.class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_4185.class_7840 method_46434(int x, int y, int width, int height) { // dimensions
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185.class_7840 method_46436(class_7919 tooltip) { // tooltip
            this.tooltip = tooltip;
            return this;
        }

        public class_4185 method_46431() { // build
            class_4185 button = new class_4185(x, y, width, height, message, onPress);
            button.method_47400(tooltip);
            return button;
        }
    }

    // PressAction (class_4241)
    @FunctionalInterface
    public interface class_4241 {
        void method_25345(class_4185 button); // onPress
    }
}
