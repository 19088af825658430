package net.minecraft;

// Stand-in for Minecraft's GameMode (class_1934): only what this mod uses.
public enum class_1934 {
    field_9215, // SURVIVAL
    field_9220, // CREATIVE
    field_9216, // ADVENTURE
    field_9219 // SPECTATOR
}
