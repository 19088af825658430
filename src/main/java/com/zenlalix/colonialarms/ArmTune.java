package com.zenlalix.colonialarms;

import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

/** Live arm-pose tuning. In a Fabric development environment the properties file
 *  {@code colonialarms-armtune.properties} in the working directory is re-read at most every 500 ms;
 *  each {@code key=x,y,z} line overrides that key's defaults. Outside development the file is never
 *  read and {@link #get} returns the given defaults. */
@Environment(EnvType.CLIENT)
public final class ArmTune {
    private static final Path DEV_FILE = Path.of("colonialarms-armtune.properties");
    private static final boolean DEV = FabricLoader.getInstance().isDevelopmentEnvironment();
    private static Properties props = new Properties();
    /**
     * This starts at 0, so the first call always tries to read the file.
     */
    private static long lastCheck;

    private ArmTune() {}

    /** The {@code x,y,z} override for {@code key}, or the given defaults. */
    public static float[] get(String key, float x, float y, float z) {
        long now = System.currentTimeMillis();
        if (now - lastCheck > 500) {
            lastCheck = now;
            try {
                if (DEV && Files.exists(DEV_FILE)) {
                    Properties p = new Properties();
                    try (Reader reader = Files.newBufferedReader(DEV_FILE)) {
                        p.load(reader);
                    }
                    // The new values are swapped in only after a full load. A failed read or a
                    // deleted file leaves the last loaded values in place.
                    props = p;
                }
            } catch (Exception ignored) {}
        }
        String v = props.getProperty(key);
        if (v == null) return new float[] {x, y, z};
        try {
            // "0.3, -1.1, 0.45" parses to three floats. Fewer than three parts or a bad number
            // returns the defaults; extra parts are ignored.
            String[] parts = v.trim().split(",");
            return new float[] {Float.parseFloat(parts[0]), Float.parseFloat(parts[1]), Float.parseFloat(parts[2])};
        } catch (Exception e) {
            return new float[] {x, y, z};
        }
    }
}
