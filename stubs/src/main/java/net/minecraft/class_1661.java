package net.minecraft;

// Stand-in for Minecraft's PlayerInventory (class_1661): only what this mod uses.
// Slots 0-8 the hotbar, 9-35 the rest of the main inventory, then the equipment the player
// wears: 36 feet, 37 legs, 38 chest, 39 head, 40 off hand (kept in the player's equipment, as
// in the game since 1.21.5). The main hand is the selected hotbar slot.

import java.util.ArrayList;
import java.util.List;

public class class_1661 implements class_1263 {
    private static final int MAIN_SIZE = 36;
    private static final class_1304[] EQUIPMENT_SLOTS = {
            class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169, class_1304.field_6171};

    public final class_1657 field_7546; // player
    private final List<class_1799> main = new ArrayList<>();
    private int selectedSlot;
    private int changeCount;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
        for (int i = 0; i < MAIN_SIZE; i++) main.add(class_1799.field_8037);
    }

    public int method_67532() { return selectedSlot; } // getSelectedSlot

    public void method_61496(int slot) { // setSelectedSlot
        if (slot < 0 || slot >= 9) throw new IllegalArgumentException("Invalid selected slot");
        this.selectedSlot = slot;
    }

    @Override
    public int method_5439() { return MAIN_SIZE + EQUIPMENT_SLOTS.length; } // size

    @Override
    public class_1799 method_5438(int slot) { // getStack
        if (slot >= 0 && slot < MAIN_SIZE) return main.get(slot);
        int e = slot - MAIN_SIZE;
        if (e >= 0 && e < EQUIPMENT_SLOTS.length) {
            return field_7546.equipment.getOrDefault(EQUIPMENT_SLOTS[e], class_1799.field_8037);
        }
        return class_1799.field_8037;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) { // setStack
        if (slot >= 0 && slot < MAIN_SIZE) {
            main.set(slot, stack);
        } else {
            int e = slot - MAIN_SIZE;
            if (e >= 0 && e < EQUIPMENT_SLOTS.length) field_7546.equipment.put(EQUIPMENT_SLOTS[e], stack);
        }
    }

    /** Each carried stack's inventory tick: the main slots (the selected one as the main hand), then what is worn. */
    public void method_7381() { // updateItems
        for (int i = 0; i < MAIN_SIZE; i++) {
            class_1799 stack = main.get(i);
            class_1304 slot = i == selectedSlot ? class_1304.field_6173 : null;
            if (!stack.method_7960()) stack.method_7917(field_7546.method_73183(), field_7546, slot);
        }
        for (class_1304 slot : EQUIPMENT_SLOTS) {
            class_1799 stack = field_7546.equipment.getOrDefault(slot, class_1799.field_8037);
            if (!stack.method_7960()) stack.method_7917(field_7546.method_73183(), field_7546, slot);
        }
    }

    @Override
    public void method_5431() { changeCount++; } // markDirty
}
