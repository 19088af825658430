/*
 * A rocket item that carries a kind number and a text id. Loading copies the kind into the frame,
 * and the id builds its tooltip keys.
 */
package com.zenlalix.colonialarms;

import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;

/** A rocket of a given kind, loaded into a rocket frame. */
public class RocketItem extends class_1792 {
    private final int kind;
    private final String id;

    public RocketItem(class_1792.class_1793 properties, int kind, String id) {
        super(properties);
        this.kind = kind;
        this.id = id;
    }

    public int kind() { return kind; }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display,
                             Consumer<class_2561> tooltip, class_1836 flag) {
        tooltip.accept(class_2561.method_43471("tooltip.colonialarms." + id).method_27692(class_124.field_1080));
        // Only kind 4 adds a second description line, from the key with ".2" appended; every kind
        // then ends with the shared loading hint.
        if (kind == 4) {
            tooltip.accept(class_2561.method_43471("tooltip.colonialarms." + id + ".2").method_27692(class_124.field_1080));
        }
        tooltip.accept(class_2561.method_43471("tooltip.colonialarms.rocket.load").method_27692(class_124.field_1080));
    }
}
