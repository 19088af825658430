// Stand-in for Fabric Loader's ClientModInitializer (the "client" entrypoint): only what this mod uses.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
