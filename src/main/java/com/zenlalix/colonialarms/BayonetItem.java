/*
 * Defines an item whose only added behaviour is its tooltip: two localised lines read from the
 * keys tooltip.colonialarms.bayonet and tooltip.colonialarms.bayonet.2, both given the same
 * formatting.
 */
package com.zenlalix.colonialarms;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

public class BayonetItem extends class_1792 {
    public BayonetItem(class_1792.class_1793 properties) {
        super(properties);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display,
            Consumer<class_2561> builder, class_1836 flag) {
        // Lines are handed to the builder in order, so this key shows above the .2 key.
        builder.accept(class_2561.method_43471("tooltip.colonialarms.bayonet").method_27692(class_124.field_1080));
        builder.accept(class_2561.method_43471("tooltip.colonialarms.bayonet.2").method_27692(class_124.field_1080));
    }
}
