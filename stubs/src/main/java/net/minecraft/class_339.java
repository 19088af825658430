package net.minecraft;

// Stand-in for Minecraft's ClickableWidget (class_339): only what this mod uses.
// A widget keeps its place, size, message and tooltip; drawing it hands its message to the draw
// context.

public abstract class class_339 implements class_364 {
    private final int x;
    private final int y;
    protected final int width;
    protected final int height;
    private class_2561 message;
    private class_7919 tooltip;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) { // setMessage
        this.message = message;
    }

    public class_2561 method_25369() { // getMessage
        return message;
    }

    public void method_47400(class_7919 tooltip) { // setTooltip
        this.tooltip = tooltip;
    }

    // the message, centred on the widget, as the game's buttons draw it
    public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) { // render
        context.method_27534(class_310.method_1551().field_1772, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }
}
