package net.minecraft;

// Stand-in for Minecraft's AbstractSkeletonEntity (class_1547): only what this mod uses.
// In the game: AbstractSkeletonEntity -> HostileEntity -> PathAwareEntity.
public abstract class class_1547 extends class_1314 implements class_1569 {
    protected class_1547(class_1299<? extends class_1547> type, class_1937 world) {
        super(type, world);
    }
}
