package net.minecraft;

// Stand-in for Minecraft's VillagerEntity (class_1646): only what this mod uses.
public class class_1646 extends class_3988 {
    public class_1646(class_1299<? extends class_1646> type, class_1937 world) {
        super(type, world);
    }
}
