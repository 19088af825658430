// Stand-in for Fabric Loader's FabricLoaderImpl: the loaded mods and the folders of this run.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.loader.api.FabricLoader;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final Set<String> mods = ConcurrentHashMap.newKeySet();

    private FabricLoaderImpl() {
    }

    /** The launcher names each mod it loads (by its fabric.mod.json id). */
    public static void addMod(String id) {
        INSTANCE.mods.add(id);
    }

    @Override
    public Path getConfigDir() {
        Path dir = Path.of(System.getProperty("fabric.configDir", "config")).toAbsolutePath().normalize();
        // Fabric Loader creates the folder on demand
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("Creating config directory " + dir, e);
        }
        return dir;
    }

    @Override
    public boolean isModLoaded(String id) {
        return mods.contains(id);
    }

    @Override
    public boolean isDevelopmentEnvironment() {
        return false;
    }
}
