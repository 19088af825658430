package net.minecraft;

// Stand-in for Minecraft's DynamicRegistryManager (class_5455): only what this mod uses.
// The stand-in's registries are the static ones (Registries, class_7923), so it adds nothing to
// the lookup it is.
public interface class_5455 extends class_7225.class_7874 {
}
