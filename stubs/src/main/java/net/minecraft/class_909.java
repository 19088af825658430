package net.minecraft;

// Stand-in for Minecraft's BipedEntityRenderer (class_909): only what this mod uses.
// A mixin target. Minecraft's sits on MobEntityRenderer and LivingEntityRenderer, which the mod
// does not use.

public abstract class class_909<T extends class_1308, S extends class_10034, M extends class_572<S>>
        extends class_897<T, S> {
    protected class_909(class_5617.class_5618 context) {
        super(context);
    }
}
