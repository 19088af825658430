package net.minecraft;

// Stand-in for Minecraft's FlyingItemEntityRenderer (class_953): only what this mod uses.
// Its render state here is the plain class_10017: the mod never reads it.

public class class_953<T extends class_1297 & class_3856> extends class_897<T, class_10017> {
    public class_953(class_5617.class_5618 context, float scale, boolean lit) {
        super(context); // scale and lit only matter to drawing
    }

    @Override
    public class_10017 method_55269() {
        return new class_10017();
    }
}
