package net.minecraft;

// Stand-in for Minecraft's TooltipDisplayComponent (class_10712, 1.21.5+): only what this mod uses.
public record class_10712() {
}
