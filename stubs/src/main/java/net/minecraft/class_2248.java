package net.minecraft;

import java.util.Map;

// Stand-in for Minecraft's Block (class_2248): only what this mod uses.
// The game reads shapes and blast resistance from a block's settings; the stand-in takes them in
// its constructor.
public class class_2248 {
    static final class_265 FULL_CUBE = new class_265(new class_238(0.0, 0.0, 0.0, 1.0, 1.0, 1.0));
    static final class_265 EMPTY = new class_265();

    private final class_265 outline;
    private final class_265 collision;
    private final float blastResistance;
    private final boolean air;
    private class_2680 defaultState;

    /** A full solid cube with the game's default settings (blast resistance 0). */
    public class_2248() {
        this(FULL_CUBE, FULL_CUBE, 0.0F);
    }

    /** Shapes in the block's own coordinates, 0 to 1. */
    public class_2248(class_265 outline, class_265 collision, float blastResistance) {
        this(outline, collision, blastResistance, false);
    }

    class_2248(class_265 outline, class_265 collision, float blastResistance, boolean air) {
        this.outline = outline;
        this.collision = collision;
        this.blastResistance = blastResistance;
        this.air = air;
        this.defaultState = new class_2680(this, Map.of());
    }

    public final class_2680 method_9564() { // getDefaultState
        return defaultState;
    }

    protected final void method_9590(class_2680 state) { // setDefaultState
        this.defaultState = state;
    }

    public float method_9520() { // getBlastResistance
        return blastResistance;
    }

    boolean isAir() {
        return air;
    }

    class_265 outlineShape(class_2680 state) {
        return outline;
    }

    class_265 collisionShape(class_2680 state) {
        return collision;
    }

    /** Sixteenths of a block, as the game's Block.createCuboidShape. */
    static class_265 cuboid(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return new class_265(new class_238(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0));
    }

    @Override
    public String toString() {
        return "Block{" + getClass().getSimpleName() + "}";
    }
}
