package net.minecraft;

// Stand-in for Minecraft's PistonBehavior (class_3619): only what this mod uses.
public enum class_3619 {
    field_15974, // NORMAL
    field_15971, // DESTROY
    field_15975, // BLOCK
    field_15970, // IGNORE
    field_15973 // PUSH_ONLY
}
