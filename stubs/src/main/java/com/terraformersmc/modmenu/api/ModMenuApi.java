// Stand-in for Mod Menu's ModMenuApi (the "modmenu" entrypoint): only what this mod uses.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /** Mod Menu's default: no config screen. */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
