// Stand-in for Fabric API's ClientPreAttackCallback: only what this mod uses.
package net.fabricmc.fabric.api.event.client.player;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_310;
import net.minecraft.class_746;

@FunctionalInterface
public interface ClientPreAttackCallback {
    /** The first listener to return true cancels the attack; later listeners are not called. */
    Event<ClientPreAttackCallback> EVENT = EventFactory.createArrayBacked(ClientPreAttackCallback.class,
            listeners -> (client, player, clickCount) -> {
                for (ClientPreAttackCallback listener : listeners) {
                    if (listener.onClientPlayerPreAttack(client, player, clickCount)) {
                        return true;
                    }
                }
                return false;
            });

    /** clickCount is the number of fresh clicks this frame, 0 while the attack key is held. */
    boolean onClientPlayerPreAttack(class_310 client, class_746 player, int clickCount);
}
