package com.zenlalix.colonialarms;

import com.zenlalix.colonialarms.port.PortPlayers;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/**
 * Cartridge count feedback for the flintlocks: when a player switches to a flintlock
 * (hotbar slot or held item changes), the number of paper cartridges in the inventory
 * is shown as an overlay message; with none, a "no cartridges" message in red.
 */
public final class ShotFeedback {
    /**
     * Static holder only; all state lives in the two per-player maps below.
     */
    private ShotFeedback() {}

    /**
     * Hotbar slot and held item seen on the previous tick, keyed by player UUID; a change from one
     * tick to the next is what counts as a switch.
     */
    private static final Map<UUID, Integer> lastSlot = new HashMap<>();
    private static final Map<UUID, class_1792> lastItem = new HashMap<>();

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(ShotFeedback::tick);
        // Entries are dropped on disconnect, so a rejoining player starts with no record and gets
        // the message again on the first tick.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            UUID id = handler.field_14140.method_5667();
            lastSlot.remove(id);
            lastItem.remove(id);
        });
    }

    private static void tick(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            UUID id = player.method_5667();
            class_1799 held = player.method_6047();

            // put stores this tick's value and returns last tick's, so the map is always one step
            // ahead of the comparison below.
            Integer slot = lastSlot.put(id, player.method_31548().method_67532());
            class_1792 item = lastItem.put(id, held.method_7909());
            // No previous entry means a first tick, which counts as a change. Items compare by
            // reference, so moving between two slots with the same item still triggers through the
            // slot check.
            boolean changed = slot == null || slot != player.method_31548().method_67532()
                    || item != held.method_7909();

            // Switched to a flintlock: say how many cartridges are on hand.
            if (changed && ColonialArms.isFlintlock(held)) {
                sendCartridges(player);
            }
        }
    }

    /** Count loose {@link ColonialArms#PAPER_CARTRIDGE}s in the inventory and show the
     *  count as an overlay message. Players in Creative get no message. */
    public static void sendCartridges(class_1657 player) {
        if (player.method_31549().field_7477) return;

        // Every inventory slot is summed, so two stacks of 16 and 3 show 19.
        int count = 0;
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_31574(ColonialArms.PAPER_CARTRIDGE)) count += stack.method_7947();
        }

        class_2561 msg;
        // Zero, one and many each get their own translation key; only the plural key takes the
        // count as an argument.
        if (count == 0) {
            msg = class_2561.method_43471("message.colonialarms.no_cartridges")
                    .method_27692(class_124.field_1061);
        } else if (count == 1) {
            msg = class_2561.method_43471("message.colonialarms.cartridge_one");
        } else {
            msg = class_2561.method_43469("message.colonialarms.cartridges", count);
        }
        PortPlayers.sendOverlayMessage(player, msg);
    }
}
