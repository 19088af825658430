package net.minecraft;

// Stand-in for Minecraft's Window (class_1041): only what this mod uses.
// No window is opened; it keeps its framebuffer size and GUI scale.

public class class_1041 {
    private final int framebufferWidth;
    private final int framebufferHeight;
    private final int scaleFactor;

    public class_1041(int framebufferWidth, int framebufferHeight, int scaleFactor) {
        this.framebufferWidth = framebufferWidth;
        this.framebufferHeight = framebufferHeight;
        this.scaleFactor = scaleFactor;
    }

    public int method_4495() { // getScaleFactor
        return scaleFactor;
    }

    public int method_4506() { // getFramebufferHeight
        return framebufferHeight;
    }

    // the scaled size rounds up, as in the game
    public int method_4486() { // getScaledWidth
        return (framebufferWidth + scaleFactor - 1) / scaleFactor;
    }

    public int method_4502() { // getScaledHeight
        return (framebufferHeight + scaleFactor - 1) / scaleFactor;
    }
}
