package net.minecraft;

// Stand-in for Minecraft's EntityRenderer (class_897): only what this mod uses.

public abstract class class_897<T extends class_1297, S extends class_10017> {
    protected float field_4673; // shadowRadius

    protected class_897(class_5617.class_5618 context) {
    }

    /** Drawn when the entity is within render distance and its box, grown by half a block, is in view. */
    public boolean method_3933(T entity, class_4604 frustum, double cameraX, double cameraY, double cameraZ) { // shouldRender
        if (!entity.method_5727(cameraX, cameraY, cameraZ)) {
            return false;
        }
        return frustum.method_23093(entity.method_5829().method_1014(0.5));
    }

    public abstract S method_55269(); // createRenderState

    public void method_62354(T entity, S state, float tickDelta) { // updateRenderState
        // the stand-in world keeps no light levels: full block and sky light
        state.field_61820 = 0xF000F0;
        state.field_61821 = 0;
    }

    // Minecraft submits the name tag and the leash here; the stand-in entities carry neither.
    public void method_3936(S state, class_4587 matrices, class_11659 queue, class_12075 cameraState) { // render
    }
}
