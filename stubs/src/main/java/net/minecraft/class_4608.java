package net.minecraft;

// Stand-in for Minecraft's OverlayTexture (class_4608): only what this mod uses.

public class class_4608 {
    public static final int field_21444 = packUv(0, 10); // DEFAULT_UV

    private class_4608() {
    }

    private static int packUv(int u, int v) {
        return u | v << 16;
    }
}
