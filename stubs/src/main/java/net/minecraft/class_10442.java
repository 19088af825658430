package net.minecraft;

// Stand-in for Minecraft's ItemModelManager (class_10442): only what this mod uses.
// The mod only hands it on to item models.

public class class_10442 {
}
