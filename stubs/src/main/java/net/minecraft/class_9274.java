package net.minecraft;

// Stand-in for Minecraft's AttributeModifierSlot (class_9274): only what this mod uses.
public enum class_9274 {
    field_49216, // ANY
    field_49217, // MAINHAND
    field_49218 // OFFHAND
}
