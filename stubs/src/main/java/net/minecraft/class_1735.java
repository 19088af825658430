package net.minecraft;

// Stand-in for Minecraft's Slot (class_1735): only what this mod uses.
public class class_1735 {
    public final class_1263 field_7871; // inventory
    private final int index;
    public int field_7874; // id: the slot's number in its screen handler

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.index = index;
    }

    public int method_34266() { return index; } // getIndex

    public class_1799 method_7677() { return field_7871.method_5438(index); } // getStack

    public void method_7673(class_1799 stack) { // setStack
        field_7871.method_5447(index, stack);
        method_7668();
    }

    public void method_7668() { field_7871.method_5431(); } // markDirty

    public boolean method_7680(class_1799 stack) { return true; } // canInsert

    public boolean method_7674(class_1657 player) { return true; } // canTakeItems

    public boolean method_32754(class_1657 player) { // canTakePartial
        return method_7674(player) && method_7680(method_7677());
    }

    public int method_7676(class_1799 stack) { // getMaxItemCount
        return Math.min(field_7871.method_5444(), stack.method_7914());
    }
}
