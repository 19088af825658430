package net.minecraft;

// Stand-in for Minecraft's ClickType (class_5536): only what this mod uses.
public enum class_5536 {
    field_27013, // LEFT
    field_27014 // RIGHT
}
