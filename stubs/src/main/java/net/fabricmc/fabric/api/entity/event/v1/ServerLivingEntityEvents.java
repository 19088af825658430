// Stand-in for Fabric API's ServerLivingEntityEvents: only what this mod uses.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
    private ServerLivingEntityEvents() {
    }

    /** Called after a living entity took damage, with the damage before and after reductions. */
    public static final Event<AfterDamage> AFTER_DAMAGE = EventFactory.createArrayBacked(AfterDamage.class,
            listeners -> (entity, source, baseDamageTaken, damageTaken, blocked) -> {
                for (AfterDamage listener : listeners) {
                    listener.afterDamage(entity, source, baseDamageTaken, damageTaken, blocked);
                }
            });

    @FunctionalInterface
    public interface AfterDamage {
        void afterDamage(class_1309 entity, class_1282 source, float baseDamageTaken, float damageTaken, boolean blocked);
    }
}
