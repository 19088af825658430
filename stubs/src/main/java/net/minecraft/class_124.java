package net.minecraft;

// Stand-in for Minecraft's Formatting (class_124): only the colours this mod uses.
public enum class_124 {
    field_1080, // GRAY
    field_1061, // RED
    field_1065 // GOLD
}
