package net.minecraft;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Minecraft's DispenserBlock (class_2315): only what this mod uses.
public class class_2315 extends class_2248 {
    public static final class_2754<class_2350> field_10918 = class_2754.method_11850("facing", class_2350.class); // FACING
    /** What a dispenser does with each item; the game drops an item not listed (ItemDispenserBehavior). */
    public static final Map<class_1792, class_2357> field_10919 = new HashMap<>(); // BEHAVIORS

    public class_2315() {
        super(FULL_CUBE, FULL_CUBE, 3.5F);
        method_9590(new class_2680(this, Map.<class_2769<?>, Comparable<?>>of(field_10918, class_2350.field_11043)));
    }

    public static void method_10009(class_1792 item, class_2357 behavior) { // registerBehavior
        field_10919.put(item, behavior);
    }

    /** Dispensing a throwable item makes its projectile fly out, as ProjectileDispenserBehavior does. */
    public static void method_58681(class_1792 item) { // registerProjectileBehavior
        field_10919.put(item, new class_2347() {
            @Override
            protected class_1799 method_10135(class_2342 pointer, class_1799 stack) {
                class_3218 world = pointer.comp_1967();
                class_2350 facing = pointer.comp_1969().method_11654(field_10918);
                class_1676 projectile = ((class_9463) item).method_58648(world, method_58682(pointer), stack, facing);
                // ProjectileItem.Settings.DEFAULT: power 1.1, uncertainty 6.
                projectile.method_7485(facing.method_10148(), facing.method_10164(), facing.method_10165(), 1.1F, 6.0F);
                world.method_8649(projectile);
                stack.method_7934(1);
                return stack;
            }

            @Override
            protected void method_10136(class_2342 pointer) {
                pointer.comp_1967().method_20290(1002, pointer.comp_1968(), 0);
            }
        });
    }

    /**
     * DispenserBlock.dispense, which its scheduled tick runs after a redstone pulse (protected in the
     * game): a random non-empty slot of the dispenser's block entity is handed to its item's
     * behaviour and takes back what the behaviour returns; an empty dispenser gives the failed click.
     */
    public void method_10012(class_3218 world, class_2680 state, class_2338 pos) { // dispense
        if (!(world.method_8321(pos) instanceof class_2601 box)) return;
        int slot = -1;
        int seen = 1;
        for (int k = 0; k < box.method_5439(); k++) {
            // chooseNonEmptySlot: random.nextInt(seen++) == 0
            if (!box.method_5438(k).method_7960() && world.method_8409().method_43058() * seen++ < 1.0) slot = k;
        }
        if (slot < 0) {
            world.method_20290(1001, pos, 0);
            return;
        }
        class_1799 stack = box.method_5438(slot);
        class_2357 behavior = field_10919.getOrDefault(stack.method_7909(), new class_2347());
        box.method_5447(slot, behavior.method_6857(new class_2342(world, pos, state, box), stack));
    }

    /** The point 0.7 out from the block's centre on its front face. */
    public static class_2374 method_58682(class_2342 pointer) { // getOutputLocation
        class_2350 facing = pointer.comp_1969().method_11654(field_10918);
        class_2338 pos = pointer.comp_1968();
        return new class_243(pos.method_10263() + 0.5 + 0.7 * facing.method_10148(),
                pos.method_10264() + 0.5 + 0.7 * facing.method_10164(),
                pos.method_10260() + 0.5 + 0.7 * facing.method_10165());
    }
}
