package net.minecraft;

// Stand-in for Minecraft's Arm (class_1306): only what this mod uses.
public enum class_1306 {
    field_6182, // LEFT
    field_6183; // RIGHT

    public class_1306 method_5928() { return this == field_6182 ? field_6183 : field_6182; } // getOpposite
}
