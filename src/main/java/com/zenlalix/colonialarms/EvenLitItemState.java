package com.zenlalix.colonialarms;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_10444;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_777;

/**
 * Item render state that can relight the gun-iron quads of its layers with a straight-up
 * normal, so every face of the barrel is lit the same.
 */
@Environment(EnvType.CLIENT)
public class EvenLitItemState extends class_10444 {

    private static final class_2960 GUN_IRON = CAIds.of("item/gun_iron");

    /** Relit copies of quads; cleared once it grows past its cap. */
    private static final Map<class_777, class_777> UP = new IdentityHashMap<>();

    /**
     * Layers handed out since the last reset, kept so lightIronEvenly can reach them; emptied in
     * method_65605.
     */
    private final List<class_10444.class_10446> made = new ArrayList<>();

    @Override
    public class_10444.class_10446 method_65601() {
        class_10444.class_10446 layer = super.method_65601();
        made.add(layer);
        return layer;
    }

    @Override
    public void method_65605() {
        super.method_65605();
        made.clear();
    }

    /** Relight the gun-iron quads with a straight-up normal. */
    public void lightIronEvenly() {
        for (class_10444.class_10446 layer : made) {
            List<class_777> quads = layer.method_67997();
            for (int i = 0; i < quads.size(); i++) {
                quads.set(i, up(quads.get(i)));
            }
        }
    }

    private static class_777 up(class_777 q) {
        // Quads already facing up, or not on the gun-iron sprite, are returned as they are.
        if (q.comp_3723() == class_2350.field_11036
                || !GUN_IRON.equals(q.comp_3724().method_45851().method_45816())) {
            return q;
        }
        // The whole cache is dropped past 8192 entries, and a dropped quad is rebuilt on next use.
        // Keys are by identity, so an equal but distinct quad gets its own copy.
        if (UP.size() > 8192) {
            UP.clear();
        }
        return UP.computeIfAbsent(q, k -> new class_777(k.comp_3721(), k.comp_3722(), class_2350.field_11036,
                k.comp_3724(), k.comp_3725(), k.comp_3726()));
    }
}
