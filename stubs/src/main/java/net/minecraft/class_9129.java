package net.minecraft;

// Stand-in for Minecraft's RegistryByteBuf (class_9129): only what this mod uses.
// Payloads pass within one process here, so nothing is written to a buffer.
public class class_9129 {
}
