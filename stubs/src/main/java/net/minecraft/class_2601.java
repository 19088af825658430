package net.minecraft;

// Stand-in for Minecraft's DispenserBlockEntity (class_2601): only what this mod uses.
// The game's is a lootable container of nine slots; the stand-in keeps the nine stacks.
public class class_2601 extends class_2586 implements class_1263 {
    private final class_2371<class_1799> inventory = class_2371.method_10213(9, class_1799.field_8037);

    public class_2601(class_2338 pos, class_2680 state) {
        super(pos, state);
    }

    @Override
    public int method_5439() { return inventory.size(); } // size

    @Override
    public class_1799 method_5438(int slot) { return inventory.get(slot); } // getStack

    @Override
    public void method_5447(int slot, class_1799 stack) { inventory.set(slot, stack); } // setStack
}
