package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1646;
import net.minecraft.class_1713;
import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_5134;
import org.junit.jupiter.api.Test;

/** Job 3: fixing the bayonet in the inventory screen, and the melee hits of the long guns. */
class BayonetTest {
    // screen slots of the player's inventory: 9 the first of the main inventory, 36 the first hotbar slot
    private static final int SPARE = 9;
    private static final int HOTBAR = 36;

    private static void click(FlintJobs g, int slot, int button) {
        g.player.field_7498.method_7593(slot, button, class_1713.field_7790, g.player);
    }

    private static void assertHands(FlintJobs g, double damage, double speed, double reach) {
        assertEquals(damage, g.player.method_45325(class_5134.field_23721), 1e-9);
        assertEquals(speed, g.player.method_45325(class_5134.field_23723), 1e-9);
        assertEquals(reach, g.player.method_45325(class_5134.field_47759), 1e-9);
    }

    @Test
    void aBayonetRightClickedOntoTheMusketFixesItAndAnEmptyCursorTakesItOff() {
        FlintJobs g = new FlintJobs();
        class_1723 screen = g.player.field_7498;
        class_1799 musket = g.give(0, ColonialArms.MUSKET, 1);
        g.give(SPARE, ColonialArms.BAYONET, 1);
        g.tick(1);
        assertHands(g, 5, 1.0, 3);
        click(g, SPARE, 0); // pick up the bayonet
        click(g, HOTBAR, 1); // right-click it onto the musket
        assertTrue(MusketItem.hasBayonet(musket));
        assertTrue(screen.method_34255().method_7960());
        g.tick(1);
        assertHands(g, 7, 1.2, 4);

        click(g, HOTBAR, 1); // an empty cursor takes the bayonet off
        assertFalse(MusketItem.hasBayonet(musket));
        assertTrue(screen.method_34255().method_31574(ColonialArms.BAYONET));
        g.tick(1);
        assertHands(g, 5, 1.0, 3);
    }

    @Test
    void theMusketCarriedOntoABayonetFixesItOnceAndOnlyARightClickCounts() {
        FlintJobs g = new FlintJobs();
        class_1723 screen = g.player.field_7498;
        g.give(0, ColonialArms.MUSKET, 1);
        class_1799 bayonet = g.give(SPARE, ColonialArms.BAYONET, 1);
        class_1799 second = g.give(SPARE + 1, ColonialArms.BAYONET, 1);
        click(g, HOTBAR, 0);
        class_1799 musket = screen.method_34255(); // the musket on the cursor
        click(g, SPARE, 0); // a left click only swaps it with the bayonet
        assertFalse(MusketItem.hasBayonet(musket));
        click(g, SPARE, 0); // back on the cursor
        click(g, SPARE, 1);
        assertTrue(MusketItem.hasBayonet(musket));
        assertTrue(bayonet.method_7960());
        click(g, SPARE + 1, 1); // a musket with a bayonet takes no second one: the plain swap
        assertEquals(1, second.method_7947());
        assertSame(second, screen.method_34255());
    }

    @Test
    void theThrustAndTheButtStrokeHitForTheirDamage() {
        FlintJobs g = new FlintJobs();
        class_1799 musket = g.give(0, ColonialArms.MUSKET, 1);
        ColonialArms.fixBayonet(musket, true);
        g.give(1, ColonialArms.BLUNDERBUSS, 1);
        class_1646 mob = g.villager(0.5, 64, 2.5, 100);
        g.tick(25);
        g.player.method_7324(mob); // the server's handling of an attack on the entity
        assertEquals(100 - 7f, mob.method_6032());
        g.player.method_31548().method_61496(1);
        g.tick(25);
        g.player.method_7324(mob);
        assertEquals(100 - 7f - 5f, mob.method_6032());
    }
}
