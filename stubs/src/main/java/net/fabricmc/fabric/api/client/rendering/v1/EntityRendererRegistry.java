// Stand-in for Fabric API's EntityRendererRegistry: only what this mod uses, plus read access.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_5617;

public final class EntityRendererRegistry {
    private static final Map<class_1299<?>, class_5617<?>> FACTORIES =
            Collections.synchronizedMap(new LinkedHashMap<>());

    private EntityRendererRegistry() {
    }

    /** Names the factory that makes the renderer for entities of this type; a later call replaces it. */
    public static <E extends class_1297> void register(class_1299<? extends E> entityType,
                                                      class_5617<E> entityRendererFactory) {
        FACTORIES.put(entityType, entityRendererFactory);
    }

    /** The factories registered so far, by entity type, in registration order. */
    public static Map<class_1299<?>, class_5617<?>> factories() {
        return Collections.unmodifiableMap(FACTORIES);
    }
}
