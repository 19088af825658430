package net.minecraft;

// Stand-in for Minecraft's IronGolemEntity (class_1439): only what this mod uses.
// In the game: IronGolemEntity -> GolemEntity -> PathAwareEntity.
public class class_1439 extends class_1314 {
    public class_1439(class_1299<? extends class_1439> type, class_1937 world) {
        super(type, world);
    }
}
