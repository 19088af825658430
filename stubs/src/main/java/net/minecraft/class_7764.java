package net.minecraft;

// Stand-in for Minecraft's SpriteContents (class_7764): only what this mod uses.
// No image.

public class class_7764 {
    private final class_2960 id;

    public class_7764(class_2960 id) {
        this.id = id;
    }

    public class_2960 method_45816() { // getId
        return id;
    }
}
