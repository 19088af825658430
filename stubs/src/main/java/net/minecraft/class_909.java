package net.minecraft;

// Stand-in for Minecraft's BipedEntityRenderer (class_909): only what this mod uses.
// A mixin target. Minecraft's sits on MobEntityRenderer and LivingEntityRenderer, which the mod
// does not use.

public abstract class class_909<T extends class_1308, S extends class_10034, M extends class_572<S>>
        extends class_897<T, S> {
    protected class_909(class_5617.class_5618 context) {
        super(context);
    }

    /** The biped part of a render state, taken from the entity as the game does it (less the parts no job reads). */
    public static void method_62461(class_1309 entity, class_10034 state, float tickDelta,
                                    class_10442 itemModelManager) { // updateBipedRenderState
        class_10426.method_65577(entity, state, itemModelManager);
        state.field_53413 = entity.method_5765();
        state.field_53409 = entity.method_6058();
        state.field_53407 = entity.method_6048();
        state.field_53414 = entity.method_6115();
    }
}
