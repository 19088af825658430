package com.zenlalix.colonialarms;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1058;
import net.minecraft.class_1087;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_777;
import net.minecraft.class_806;
import net.minecraft.class_809;

/**
 * Wraps a baked model so that every quad using the gun iron texture is
 * re-faced upward and therefore lit the same way. Quad lists are cached per
 * source list.
 */
@Environment(EnvType.CLIENT)
public final class EvenLitModel implements class_1087 {

    /**
     * Keyed by identity, so each model instance gets exactly one wrapper, and two equal but
     * distinct models get separate ones.
     */
    private static final Map<class_1087, EvenLitModel> MODELS = new IdentityHashMap<>();

    private final class_1087 model;
    /**
     * Keyed by the identity of the list the wrapped model returns. A new list instance gets its
     * own entry, and entries are never removed except by dropping the whole wrapper.
     */
    private final Map<List<class_777>, List<class_777>> lists = new IdentityHashMap<>();

    private EvenLitModel(class_1087 model) {
        this.model = model;
    }

    /** Wraps {@code model}, reusing the wrapper already made for the same model. */
    public static class_1087 of(class_1087 model) {
        // soft cap: the cache is dropped once it grows past 64 models
        if (MODELS.size() > 64) {
            // The size check runs before insertion, so up to 65 wrappers can exist before a clear.
            // Wrappers handed out earlier keep working but are no longer reused.
            MODELS.clear();
        }
        return MODELS.computeIfAbsent(model, EvenLitModel::new);
    }

    @Override
    public List<class_777> method_4707(class_2680 state, class_2350 side, class_5819 random) {
        // State, side and random reach the result only through the list the wrapped model returns
        // for them.
        return lists.computeIfAbsent(model.method_4707(state, side, random), EvenLitModel::up);
    }

    /** Copies the quads, turning the gun iron ones to face {@code UP}. */
    private static List<class_777> up(List<class_777> quads) {
        List<class_777> out = new ArrayList<>(quads.size());
        for (class_777 quad : quads) {
            class_2960 name = quad.method_35788().method_45851().method_45816();
            // only quads textured with the gun iron sprite are re-faced
            boolean iron = "colonialarms".equals(name.method_12836())
                    && "item/gun_iron".equals(name.method_12832());
            // Every other argument comes from the source quad unchanged. Quads already facing UP,
            // and quads with any other texture, are kept as the same object.
            out.add(iron && quad.method_3358() != class_2350.field_11036
                    ? new class_777(quad.method_3357(), quad.method_3359(), class_2350.field_11036,
                    quad.method_35788(), quad.method_24874())
                    : quad);
        }
        return out;
    }

    // everything else is the wrapped model, verbatim
    @Override
    public boolean method_4708() {
        return model.method_4708();
    }

    @Override
    public boolean method_4712() {
        return model.method_4712();
    }

    @Override
    public boolean method_24304() {
        return model.method_24304();
    }

    @Override
    public boolean method_4713() {
        return model.method_4713();
    }

    @Override
    public class_1058 method_4711() {
        return model.method_4711();
    }

    @Override
    public class_809 method_4709() {
        return model.method_4709();
    }

    @Override
    public class_806 method_4710() {
        return model.method_4710();
    }
}
