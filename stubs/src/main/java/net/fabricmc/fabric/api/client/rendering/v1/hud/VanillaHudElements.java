// Stand-in for Fabric API's VanillaHudElements: only what this mod uses.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.class_2960;

public final class VanillaHudElements {
    private VanillaHudElements() {
    }

    public static final class_2960 CROSSHAIR = class_2960.method_60656("crosshair");
}
