/*
 * Lets mod code call class_759's private arm render by casting a renderer instance to this
 * interface.
 */
package com.zenlalix.colonialarms.mixin;

import net.minecraft.class_11659;
import net.minecraft.class_1306;
import net.minecraft.class_4587;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Exposes the private first-person arm renderer {@code method_3216} as
 * {@code colonialarms$renderArm}.
 */
@Mixin(class_759.class)
public interface ItemInHandRendererInvoker {

    /**
     * The arguments pass straight through in method_3216's own parameter order.
     */
    @Invoker("method_3216")
    void colonialarms$renderArm(
            class_4587 poseStack,
            class_11659 submitNodeCollector,
            int packedLight,
            class_1306 side);
}
