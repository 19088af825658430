package net.minecraft;

// Stand-in for Minecraft's IllagerEntity (class_1543): only what this mod uses.
// In the game: IllagerEntity -> RaiderEntity -> PatrolEntity -> HostileEntity -> PathAwareEntity.
public abstract class class_1543 extends class_1314 implements class_1569 {
    protected class_1543(class_1299<? extends class_1543> type, class_1937 world) {
        super(type, world);
    }

    // State (class_1544)
    public enum class_1544 {
        field_7207 // CROSSED
    }
}
