/*
 * Checks the action-bar message the server sends when the selected slot changes to a flintlock.
 * The message holds the sum of paper cartridges across every inventory stack, uses a singular key
 * for one and a separate formatted key for none. Each reselection passes through slot 0 first, so
 * that coming back to the musket is a new selection. After the game-mode switch, reselecting sends
 * nothing.
 */
package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import org.junit.jupiter.api.Test;

/** Job 5: the cartridges left, told on selecting a flintlock. */
class CartridgeCountTest {

    private static void select(FlintJobs g, int slot) {
        g.player.method_31548().method_61496(slot); // the client's choice of hotbar slot
        // The message is only checked after this tick, which lets the server act on the new slot.
        g.tick(1);
    }

    @Test
    void selectingAFlintlockTellsTheCartridgesLeftExceptInCreative() {
        FlintJobs g = new FlintJobs();
        g.give(0, ColonialArms.BAYONET, 1);
        g.give(3, ColonialArms.MUSKET, 1);
        class_1799 first = g.give(10, ColonialArms.PAPER_CARTRIDGE, 16);
        class_1799 second = g.give(20, ColonialArms.PAPER_CARTRIDGE, 3);
        g.tick(1);
        // Slot 0 holds the bayonet and is selected at the start, so no message has been sent yet.
        assertNull(g.overlay());
        select(g, 3);
        assertEquals("message.colonialarms.cartridges", g.overlay());
        // 16 in slot 10 plus 3 in slot 20 make the one argument 19.
        assertArrayEquals(new Object[] {19}, g.overlayText().args());

        select(g, 0);
        first.method_7939(0);
        second.method_7939(1);
        select(g, 3);
        assertEquals("message.colonialarms.cartridge_one", g.overlay());
        select(g, 0);
        second.method_7939(0);
        select(g, 3);
        assertEquals("message.colonialarms.no_cartridges", g.overlay());
        assertEquals(class_124.field_1061, g.overlayText().formatting().get(0));

        g.player.method_7336(class_1934.field_9220);
        // Counting the messages sent so far lets the check below need no fixed number: reselecting
        // the musket afterwards must add none.
        int sent = g.player.getSentMessages().size();
        select(g, 0);
        select(g, 3);
        assertEquals(sent, g.player.getSentMessages().size());
    }
}
