package com.zenlalix.colonialarms.port;

import net.minecraft.class_10426;
import net.minecraft.class_1306;
import net.minecraft.class_1799;

/**
 * The item stacks an armed entity holds, by arm side, carried on its render state.
 * {@code ArmedEntityRenderStateMixin} adds this to every {@code class_10426}; the statics
 * read and write it from the render state.
 */
public interface HeldStacks {

    class_1799 colonialarms$rightHandItemStack();

    class_1799 colonialarms$leftHandItemStack();

    void colonialarms$setRightHandItemStack(class_1799 stack);

    void colonialarms$setLeftHandItemStack(class_1799 stack);

    /** The stack in the right arm. */
    static class_1799 right(class_10426 state) {
        // The cast holds because the mixin adds this interface to every class_10426.
        return ((HeldStacks) state).colonialarms$rightHandItemStack();
    }

    /** The stack in the left arm. */
    static class_1799 left(class_10426 state) {
        return ((HeldStacks) state).colonialarms$leftHandItemStack();
    }

    /** The stack in the main arm, the side named by {@code field_55303}. */
    static class_1799 main(class_10426 state) {
        return state.field_55303 == class_1306.field_6183 ? right(state) : left(state);
    }

    static void setRight(class_10426 state, class_1799 stack) {
        ((HeldStacks) state).colonialarms$setRightHandItemStack(stack);
    }

    static void setLeft(class_10426 state, class_1799 stack) {
        ((HeldStacks) state).colonialarms$setLeftHandItemStack(stack);
    }
}
