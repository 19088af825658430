package net.minecraft;

// Stand-in for Minecraft's FallibleItemDispenserBehavior (class_2969): only what this mod uses.
public abstract class class_2969 extends class_2347 {
    private boolean success = true;

    public boolean method_27954() { return success; } // isSuccess

    public void method_27955(boolean success) { this.success = success; } // setSuccess

    /** World event 1000 (the click) on success, 1001 (the failed click) otherwise. */
    @Override
    protected void method_10136(class_2342 pointer) { // playSound
        pointer.comp_1967().method_20290(method_27954() ? 1000 : 1001, pointer.comp_1968(), 0);
    }
}
