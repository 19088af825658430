package net.minecraft;

// Stand-in for Minecraft's ArmedEntityRenderState (class_10426): only what this mod uses.
// Implements HeldStacks as the class woven with the mod's ArmedEntityRenderStateMixin does, with
// the same two fields, so that the mod's casts to HeldStacks hold.

import com.zenlalix.colonialarms.port.HeldStacks;

public class class_10426 extends class_10017 implements HeldStacks {
    public class_1306 field_55303 = class_1306.field_6183; // mainArm
    public final class_10444 field_55305 = new class_10444(); // rightHandItemState
    public final class_10444 field_55307 = new class_10444(); // leftHandItemState

    // the game also resolves both hands' item states here; no job reads them
    public static void method_65577(class_1309 entity, class_10426 state, class_10442 itemModelManager) { // updateRenderState
        state.field_55303 = entity.method_6068();
    }

    // added by ArmedEntityRenderStateMixin
    private class_1799 colonialarms$rightHandItemStack = class_1799.field_8037;
    private class_1799 colonialarms$leftHandItemStack = class_1799.field_8037;

    @Override
    public class_1799 colonialarms$rightHandItemStack() { return colonialarms$rightHandItemStack; }

    @Override
    public class_1799 colonialarms$leftHandItemStack() { return colonialarms$leftHandItemStack; }

    @Override
    public void colonialarms$setRightHandItemStack(class_1799 stack) { colonialarms$rightHandItemStack = stack; }

    @Override
    public void colonialarms$setLeftHandItemStack(class_1799 stack) { colonialarms$leftHandItemStack = stack; }
}
