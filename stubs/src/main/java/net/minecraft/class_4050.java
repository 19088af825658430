package net.minecraft;

// Stand-in for Minecraft's EntityPose (class_4050): only what this mod uses.
public enum class_4050 {
    field_18076 // STANDING
}
