package com.zenlalix.colonialarms.port.client;

import java.util.function.Function;

import net.minecraft.class_2960;
import net.minecraft.class_9779;

/**
 * HUD element registration in the form the mod's HUD code uses, handed on to Fabric API's
 * HUD element registry; each element draws through a {@link GuiGraphicsExtractor}.
 */
public final class HudElementRegistry {

    private HudElementRegistry() {
    }

    /** One HUD element. */
    @FunctionalInterface
    public interface HudElement {
        void extractRenderState(GuiGraphicsExtractor graphics, class_9779 delta);
    }

    /** Puts what {@code replacer} makes of the element named {@code id} in its place. */
    public static void replaceElement(class_2960 id, Function<HudElement, HudElement> replacer) {
        net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry.replaceElement(id, old -> {
            // The replacement is made once; the old element is handed to it in the mod's form.
            HudElement replacement = replacer.apply((graphics, delta) -> old.render(graphics.graphics(), delta));
            return (context, delta) -> replacement.extractRenderState(new GuiGraphicsExtractor(context), delta);
        });
    }

    /** Adds {@code element}, named {@code id}, to be drawn right after the element named {@code after}. */
    public static void attachElementAfter(class_2960 after, class_2960 id, HudElement element) {
        net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry.attachElementAfter(after, id,
                (context, delta) -> element.extractRenderState(new GuiGraphicsExtractor(context), delta));
    }
}
