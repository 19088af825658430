/*
 * Adds two item-stack fields to the armed-entity render state and fills them when that state is
 * extracted from an entity, one stack per arm. The HeldStacks getters and setters below are the
 * only access to these fields, so code that receives just the render state can still learn what
 * each arm holds. The extraction hook must run before anything reads the fields in the same frame.
 */
package com.zenlalix.colonialarms.mixin;

import com.zenlalix.colonialarms.port.HeldStacks;

import net.minecraft.class_10426;
import net.minecraft.class_10442;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Carries an entity's left- and right-arm item stacks onto its render state
 * ({@link HeldStacks}) so {@link HumanoidMobRendererMixin} can read which gun is held
 * at pose time.
 */
@Mixin(class_10426.class)
public abstract class ArmedEntityRenderStateMixin implements HeldStacks {

    /**
     * Starts as the empty stack, so a read before the first extraction gets an empty stack instead
     * of null.
     */
    @Unique private class_1799 colonialarms$rightHandItemStack = class_1799.field_8037;
    @Unique private class_1799 colonialarms$leftHandItemStack = class_1799.field_8037;

    /**
     * Injected at TAIL, so it runs after method_65577 has finished filling the state.
     */
    @Inject(method = "method_65577", at = @At("TAIL"))
    private static void colonialarms$extractHeldStacks(class_1309 entity,
                                                       class_10426 state,
                                                       class_10442 itemModelResolver,
                                                       CallbackInfo ci) {
        // This cast always succeeds, because this mixin makes every class_10426 implement
        // HeldStacks.
        HeldStacks held = (HeldStacks) state;
        held.colonialarms$setLeftHandItemStack(entity.method_61420(class_1306.field_6182).method_7972());
        held.colonialarms$setRightHandItemStack(entity.method_61420(class_1306.field_6183).method_7972());
    }

    @Override
    public class_1799 colonialarms$rightHandItemStack() { return colonialarms$rightHandItemStack; }

    @Override
    public class_1799 colonialarms$leftHandItemStack() { return colonialarms$leftHandItemStack; }

    @Override
    public void colonialarms$setRightHandItemStack(class_1799 stack) { colonialarms$rightHandItemStack = stack; }

    @Override
    public void colonialarms$setLeftHandItemStack(class_1799 stack) { colonialarms$leftHandItemStack = stack; }
}
