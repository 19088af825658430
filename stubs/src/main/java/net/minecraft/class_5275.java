package net.minecraft;

// Stand-in for Minecraft's Dismounting (class_5275): only what this mod uses.
public final class class_5275 {
    private class_5275() {}

    /** Whether a block of this dismount height (World.getDismountHeight) can be stood on. */
    public static boolean method_27932(double height) { // canDismountInBlock
        return !Double.isInfinite(height) && height < 1.0;
    }

    /** Whether the entity, in this pose, fits with its feet at the given point. */
    public static boolean method_33353(class_1937 world, class_243 offset, class_1309 entity, class_4050 pose) { // canPlaceEntityAt
        class_238 box = entity.method_18377(pose).method_30757(offset);
        // the game asks for block collisions only; the world's isSpaceEmpty is the stand-in's test
        return world.method_8587(entity, box);
    }
}
