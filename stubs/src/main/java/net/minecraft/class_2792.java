package net.minecraft;

// Stand-in for Minecraft's ServerPlayPacketListener (class_2792): only what this mod uses.
public interface class_2792 extends class_2547 {
    void method_12066(class_2846 packet); // onPlayerAction
}
