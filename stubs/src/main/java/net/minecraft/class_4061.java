package net.minecraft;

// Stand-in for Minecraft's AttackIndicator (class_4061): only what this mod uses.

public enum class_4061 {
    field_18151, // OFF
    field_18152, // CROSSHAIR
    field_18153; // HOTBAR
}
