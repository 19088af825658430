package net.minecraft;

// Stand-in for Minecraft's PlayerScreenHandler (class_1723): only what this mod uses.
// The player's own inventory screen, with the game's slot numbers: 0 crafting result, 1-4 the
// crafting grid, 5-8 armor (head to feet), 9-35 the main inventory, 36-44 the hotbar, 45 the
// off hand.
public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        class_1263 crafting = new Stacks(5);
        for (int i = 0; i < 5; i++) method_7621(new class_1735(crafting, i, 0, 0));
        for (int i = 0; i < 4; i++) method_7621(new class_1735(inventory, 39 - i, 8, 8 + i * 18));
        for (int i = 0; i < 27; i++) method_7621(new class_1735(inventory, 9 + i, 8 + i % 9 * 18, 84 + i / 9 * 18));
        for (int i = 0; i < 9; i++) method_7621(new class_1735(inventory, i, 8 + i * 18, 142));
        method_7621(new class_1735(inventory, 40, 77, 62));
    }

    /** The crafting grid and its result (the game's RecipeInputInventory and CraftingResultInventory). */
    private static final class Stacks implements class_1263 {
        private final class_1799[] stacks;

        Stacks(int size) {
            stacks = new class_1799[size];
            java.util.Arrays.fill(stacks, class_1799.field_8037);
        }

        @Override public int method_5439() { return stacks.length; }

        @Override public class_1799 method_5438(int slot) { return stacks[slot]; }

        @Override public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }

        @Override public void method_5431() { }
    }
}
