package net.minecraft;

// Stand-in for Minecraft's ThrownItemEntity (class_3857): only what this mod uses.
// The game puts ThrownEntity (class_1682) between this class and ProjectileEntity; its parts
// (the constructors from a position or an owner, the 0.03 gravity and the flight tick) are kept
// here.
public abstract class class_3857 extends class_1676 implements class_3856 {
    private static final class_2940<class_1799> ITEM = class_2945.method_12791(class_3857.class, class_2943.field_13322);

    public class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    public class_3857(class_1299<? extends class_3857> type, double x, double y, double z, class_1937 world, class_1799 stack) {
        this(type, world);
        method_5814(x, y, z);
        setItem(stack);
    }

    public class_3857(class_1299<? extends class_3857> type, class_1309 owner, class_1937 world, class_1799 stack) {
        this(type, owner.method_23317(), owner.method_33571().field_1351 - 0.1f, owner.method_23321(), world, stack);
        method_7432(owner);
    }

    protected abstract class_1792 method_16942(); // getDefaultItem

    private void setItem(class_1799 stack) {
        // the game keeps a one-item copy (copyWithCount(1))
        class_1799 one = stack.method_7972();
        if (one.method_7947() > 1) one.method_7934(one.method_7947() - 1);
        field_6011.method_12778(ITEM, one);
    }

    @Override
    public class_1799 method_7495() { return field_6011.method_12789(ITEM); } // getStack

    @Override
    protected void method_5693(class_2945.class_9222 builder) { // initDataTracker
        builder.method_56912(ITEM, new class_1799(method_16942()));
    }

    @Override
    protected double method_7490() { return 0.03; } // getGravity

    /**
     * ThrownEntity.tick: gravity, drag 0.99, then the first block or entity on the way from here
     * to here + velocity; the projectile moves to the hit point (or the full step) and, if it is
     * still alive after the base tick, the hit goes to hitOrDeflect.
     */
    @Override
    public void method_5773() { // tick
        class_243 v = method_18798();
        method_18799(new class_243(v.field_1352, v.field_1351 - method_7490(), v.field_1350).method_1021(0.99));
        class_239 hit = class_1675.collision(this, this::method_26958);
        boolean missed = hit.method_17783() == class_239.class_240.field_1333;
        class_243 to = !missed ? hit.method_17784() : method_73189().method_1019(method_18798());
        method_33574(to);
        updateRotation();
        super.method_5773();
        if (!missed && method_5805()) method_59860(hit);
    }

    @Override
    protected void method_5652(class_11372 view) { // writeCustomData
        super.method_5652(view);
        view.method_71468("Item", class_1799.field_24671, method_7495());
    }

    @Override
    protected void method_5749(class_11368 view) { // readCustomData
        super.method_5749(view);
        setItem(view.method_71426("Item", class_1799.field_24671).orElseGet(() -> new class_1799(method_16942())));
    }
}
