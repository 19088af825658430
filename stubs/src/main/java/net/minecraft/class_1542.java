/*
 * Keeps a dropped stack in tracked data; each tick moves, slows and ages it until despawn.
 */
package net.minecraft;

// Stand-in for Minecraft's ItemEntity (class_1542): only what this mod uses.
// A dropped stack: falls, slides to rest and despawns after five minutes. Picking up is not
// part of the stand-in.
public class class_1542 extends class_1297 {
    private static final class_2940<class_1799> STACK = class_2945.method_12791(class_1542.class, class_2943.field_13322);
    private int itemAge;
    private int health = 5;

    public class_1542(class_1299<? extends class_1542> type, class_1937 world) {
        super(type, world);
        method_36456(field_5974.method_43057() * 360.0f);
    }

    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this(class_1299.field_6052, world);
        method_5814(x, y, z);
        class_5819 r = world.method_8409();
        method_18800(r.method_43058() * 0.2 - 0.1, 0.2, r.method_43058() * 0.2 - 0.1);
        method_6979(stack);
    }

    public class_1799 method_6983() { return field_6011.method_12789(STACK); } // getStack

    public void method_6979(class_1799 stack) { field_6011.method_12778(STACK, stack); } // setStack

    @Override
    protected void method_5693(class_2945.class_9222 builder) { // initDataTracker
        builder.method_56912(STACK, class_1799.field_8037);
    }

    @Override
    public void method_5773() { // tick
        super.method_5773();
        class_243 v = method_18798();
        method_18800(v.field_1352, v.field_1351 - 0.04, v.field_1350);
        method_5784(class_1313.field_6308, method_18798());
        // Ground friction uses a fixed slipperiness of 0.6, unlike the game, which reads the block
        // below.
        float friction = method_24828() ? 0.6f * 0.98f : 0.98f;
        v = method_18798();
        method_18800(v.field_1352 * friction, v.field_1351 * 0.98, v.field_1350 * friction);
        if (method_24828() && v.field_1351 < 0.0) method_18800(method_18798().field_1352, v.field_1351 * -0.5, method_18798().field_1350);
        // Unlike the game, the age always counts up; the game has an age value that keeps an item
        // from despawning.
        itemAge++;
        if (!method_73183().method_8608() && itemAge >= 6000) method_31472();
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) { // damage
        if (method_64421(source)) return false;
        health = (int) (health - amount);
        if (health <= 0) method_31472();
        return true;
    }

    @Override
    protected void method_5652(class_11372 view) { // writeCustomData
        view.method_71465("Age", itemAge);
        view.method_71465("Health", health);
        view.method_71468("Item", class_1799.field_24671, method_6983());
    }

    @Override
    protected void method_5749(class_11368 view) { // readCustomData
        itemAge = view.method_71424("Age", 0);
        health = view.method_71424("Health", 5);
        method_6979(view.method_71426("Item", class_1799.field_24671).orElse(class_1799.field_8037));
        if (method_6983().method_7960()) method_31472();
    }
}
