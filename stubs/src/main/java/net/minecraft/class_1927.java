package net.minecraft;

// Stand-in for Minecraft's Explosion (class_1927): only what this mod uses.
public interface class_1927 {
    /** The entity that exploded, or null. */
    class_1297 method_46406(); // getEntity

    /** Who is to blame: a living exploder itself, or the living owner of an exploding projectile. */
    class_1309 method_8347(); // getCausingEntity
}
