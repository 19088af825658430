package net.minecraft;

// Stand-in for Minecraft's SpawnGroup (class_1311): only what this mod uses.
public enum class_1311 {
    field_17715 // MISC
}
