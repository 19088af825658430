// Stand-in for Mod Menu's ConfigScreenFactory: only what this mod uses.
package com.terraformersmc.modmenu.api;

import net.minecraft.class_437;

@FunctionalInterface
public interface ConfigScreenFactory<S extends class_437> {
    /** The mod's config screen; parent is the screen to return to. */
    S create(class_437 parent);
}
