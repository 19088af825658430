package net.minecraft;

// Stand-in for Minecraft's EquipmentSlot (class_1304): only what this mod uses.
public enum class_1304 {
    field_6173, // MAINHAND
    field_6171, // OFFHAND
    field_6166, // FEET
    field_6172, // LEGS
    field_6174, // CHEST
    field_6169 // HEAD
}
