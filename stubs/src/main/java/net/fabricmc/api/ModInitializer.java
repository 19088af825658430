// Stand-in for Fabric Loader's ModInitializer (the "main" entrypoint): only what this mod uses.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
