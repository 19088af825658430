package net.minecraft;

// Stand-in for Minecraft's SlotActionType (class_1713): only what this mod uses.
public enum class_1713 {
    field_7790, // PICKUP
    field_7791 // SWAP
}
