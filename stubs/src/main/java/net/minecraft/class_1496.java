package net.minecraft;

// Stand-in for Minecraft's AbstractHorseEntity (class_1496): only what this mod uses.
// In the game: AbstractHorseEntity -> AnimalEntity -> PassiveEntity -> PathAwareEntity.
public abstract class class_1496 extends class_1314 {
    protected class_1496(class_1299<? extends class_1496> type, class_1937 world) {
        super(type, world);
    }
}
