/*
 * Checks that starting the mod once puts its content into the game registries and new-world rules.
 * It covers the twenty item ids, thirteen entries in the registry that holds CANNON_ENTITY, the
 * three ids loaded, match and fixed_bayonet, and the five musket_* ids. It also checks the
 * creative tab's order and the two network payload types. The ours helper narrows each registry to
 * the mod's namespace.
 */
package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1761;
import net.minecraft.class_1928;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;

class RegistrationTest {

    static List<String> ours(class_2378<?> registry) {
        return registry.ids().stream().filter(id -> id.method_12836().equals("colonialarms"))
                .map(class_2960::method_12832).collect(Collectors.toList());
    }

    @Test
    void registersItsContentAsTheHostStartsIt() {
        TestGame.start();
        List<String> items = List.of("musket", "pistol", "blunderbuss", "bayonet", "paper_cartridge", "musket_ball",
                "hand_grenade", "cannon", "naval_cannon", "swivel_gun", "rocket_frame", "shell_rocket",
                "incendiary_rocket", "case_shot_rocket", "light_ball_rocket", "cannonball", "canister_shot",
                "powder_charge", "linstock", "rammer");
        // Sorting both sides means only the set of ids and their count must match, so a missing or
        // extra item still fails.
        assertEquals(items.stream().sorted().toList(), ours(class_7923.field_41178).stream().sorted().toList());
        // Looking up the id must give back the very same object as the mod's field, not an equal
        // copy.
        assertSame(ColonialArms.MUSKET, class_7923.field_41178.method_63535(CAIds.of("musket")));
        assertEquals(13, ours(class_7923.field_41177).size());
        assertSame(ColonialArms.CANNON_ENTITY, class_7923.field_41177.method_63535(CAIds.of("cannon")));
        assertEquals(List.of("loaded", "match", "fixed_bayonet"), ours(class_7923.field_49658));
        assertEquals(List.of("musket_fire", "musket_load0", "musket_load1", "musket_load2", "musket_ready"),
                ours(class_7923.field_41172));

        // both rules exist in a new world's rules, false as the fresh config file says
        class_1928 rules = new class_1928();
        // A fresh rules object holds only defaults, so these checks read what a new world would
        // start with.
        assertFalse(rules.method_8355(ColonialArms.CANNONBALLS_BREAK_BLOCKS));
        assertFalse(rules.method_8355(ColonialArms.MOBS_CARRY_GUNS));

        // the creative tab shows the twenty items in the listed order
        class_1761 tab = class_7923.field_44687.method_63535(CAIds.of("arms"));
        List<String> shown = tab.method_47313().stream()
                .map(s -> class_7923.field_41178.method_10221(s.method_7909()).method_12832()).toList();
        assertEquals(items, shown);

        // One payload type goes client to server for firing, and the other goes server to client
        // for the bang.
        assertTrue(PayloadTypeRegistry.playC2S().ids().contains(FireMusketPayload.ID));
        assertTrue(PayloadTypeRegistry.playS2C().ids().contains(BangPayload.ID));
    }
}
