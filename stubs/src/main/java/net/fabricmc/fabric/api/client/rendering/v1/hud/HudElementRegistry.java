// Stand-in for Fabric API's HudElementRegistry: only what this mod uses, plus the host's pass over
// the elements.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;

import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public final class HudElementRegistry {
    /** The HUD layers in drawing order, starting with vanilla's; the vanilla ones draw nothing here. */
    private static final List<Map.Entry<class_2960, HudElement>> ELEMENTS = new ArrayList<>(List.of(
            Map.entry(VanillaHudElements.CROSSHAIR, (HudElement) (context, tickCounter) -> {
            })));

    private HudElementRegistry() {
    }

    /** Adds element, named id, to be drawn right after the element named afterThis. */
    public static synchronized void attachElementAfter(class_2960 afterThis, class_2960 id, HudElement element) {
        Objects.requireNonNull(element, "element");
        if (indexOf(id) >= 0) {
            throw new IllegalArgumentException("A HUD element with id " + id + " already exists");
        }
        ELEMENTS.add(indexOf(require(afterThis)) + 1, Map.entry(id, element));
    }

    /** Replaces the element named id with what replacer makes of it. */
    public static synchronized void replaceElement(class_2960 id, Function<HudElement, HudElement> replacer) {
        int i = indexOf(require(id));
        HudElement replacement = Objects.requireNonNull(replacer.apply(ELEMENTS.get(i).getValue()), "replacement");
        ELEMENTS.set(i, Map.entry(id, replacement));
    }

    /** The host's HUD pass: draws every element in order. */
    public static void render(class_332 context, class_9779 tickCounter) {
        List<Map.Entry<class_2960, HudElement>> elements;
        synchronized (HudElementRegistry.class) {
            elements = List.copyOf(ELEMENTS);
        }
        for (Map.Entry<class_2960, HudElement> entry : elements) {
            entry.getValue().render(context, tickCounter);
        }
    }

    /** The element ids in drawing order. */
    public static synchronized List<class_2960> ids() {
        return ELEMENTS.stream().map(Map.Entry::getKey).toList();
    }

    private static class_2960 require(class_2960 id) {
        if (indexOf(id) < 0) {
            throw new IllegalArgumentException("No HUD element with id " + id);
        }
        return id;
    }

    private static int indexOf(class_2960 id) {
        for (int i = 0; i < ELEMENTS.size(); i++) {
            if (ELEMENTS.get(i).getKey().equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
