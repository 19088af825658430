package net.minecraft;

// Stand-in for Minecraft's RaycastContext (class_3959): only what this mod uses.
public class class_3959 {
    private final class_243 start;
    private final class_243 end;
    private final class_3959.class_3960 shapeType;
    private final class_3959.class_242 fluidHandling;
    private final class_1297 entity;

    /** The entity may be null, as the game allows. */
    public class_3959(class_243 start, class_243 end, class_3959.class_3960 shapeType,
            class_3959.class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
        this.shapeType = shapeType;
        this.fluidHandling = fluidHandling;
        this.entity = entity;
    }

    public class_243 method_17750() { return start; } // getStart

    public class_243 method_17747() { return end; } // getEnd

    /** The shape of the block state that the ray tests against. */
    public class_265 method_17748(class_2680 state, class_1937 world, class_2338 pos) { // getBlockShape
        return shapeType == class_3960.field_17558 ? state.method_26220(world, pos) : state.method_26218(world, pos);
    }

    // FluidHandling (class_242): the stand-in world holds no fluids, so all of them act alike.
    public enum class_242 {
        field_1348, // NONE
        field_1345, // SOURCE_ONLY
        field_1347 // ANY
    }

    // ShapeType (class_3960)
    public enum class_3960 {
        field_17558, // COLLIDER
        field_17559 // OUTLINE
    }
}
