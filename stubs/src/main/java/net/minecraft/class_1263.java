package net.minecraft;

// Stand-in for Minecraft's Inventory (class_1263): only what this mod uses.
public interface class_1263 {
    int method_5439(); // size

    class_1799 method_5438(int slot); // getStack

    void method_5447(int slot, class_1799 stack); // setStack

    void method_5431(); // markDirty

    default int method_5444() { return 99; } // getMaxCountPerStack
}
