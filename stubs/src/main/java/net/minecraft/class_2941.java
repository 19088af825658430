package net.minecraft;

// Stand-in for Minecraft's TrackedDataHandler (class_2941): only what this mod uses.
// In the game a handler carries the packet codec of its value type; nothing here is sent, so
// a handler is only the marker that TrackedDataHandlerRegistry hands out.
public interface class_2941<T> {
}
