package net.minecraft;

// Stand-in for Minecraft's PillagerEntity (class_1604): only what this mod uses.
// In the game: PillagerEntity -> IllagerEntity -> RaiderEntity -> PatrolEntity -> HostileEntity.
public class class_1604 extends class_1543 {
    public class_1604(class_1299<? extends class_1604> type, class_1937 world) {
        super(type, world);
    }
}
