package net.minecraft;

// Stand-in for Minecraft's UseAction (class_1839): only what this mod uses.
public enum class_1839 {
    field_8952 // NONE
}
