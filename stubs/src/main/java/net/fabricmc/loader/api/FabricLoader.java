// Stand-in for Fabric Loader's FabricLoader: only what this mod uses.
package net.fabricmc.loader.api;

import java.nio.file.Path;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return FabricLoaderImpl.INSTANCE;
    }

    /** The config folder: ./config, or the folder named by the system property fabric.configDir. */
    Path getConfigDir();

    boolean isModLoaded(String id);

    boolean isDevelopmentEnvironment();
}
