package net.minecraft;

// Stand-in for Minecraft's ItemDispenserBehavior (class_2347): only what this mod uses.
public class class_2347 implements class_2357 {
    public class_2347() {
    }

    /** Dispenses, then plays the sound, as the game does; the smoke particles are not made. */
    @Override
    public final class_1799 method_6857(class_2342 pointer, class_1799 stack) { // dispense
        class_1799 result = method_10135(pointer, stack);
        method_10136(pointer);
        return result;
    }

    /** The game drops one of the stack out of the front face; no job here relies on it, so the stack is kept. */
    protected class_1799 method_10135(class_2342 pointer, class_1799 stack) { // dispenseSilently
        return stack;
    }

    /** World event 1000: the dispenser's click. */
    protected void method_10136(class_2342 pointer) { // playSound
        pointer.comp_1967().method_20290(1000, pointer.comp_1968(), 0);
    }
}
