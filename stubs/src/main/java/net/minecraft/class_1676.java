package net.minecraft;

// Stand-in for Minecraft's ProjectileEntity (class_1676): only what this mod uses.

import java.util.UUID;

public abstract class class_1676 extends class_1297 {
    private class_1297 owner;
    private UUID ownerUuid;
    private boolean leftOwner;
    private boolean shot;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public void method_7432(class_1297 owner) { // setOwner
        this.owner = owner;
        this.ownerUuid = owner == null ? null : owner.method_5667();
    }

    /** The owner; after a load only its id is known here, so it reads as null. */
    public class_1297 method_24921() { return owner; } // getOwner

    @Override
    public void method_5773() { // tick
        // Unlike the game, the first tick here only sets the flag; the game also emits the
        // projectile-shoot game event with the owner as its source.
        if (!shot) shot = true;
        if (!leftOwner) leftOwner = shouldLeaveOwner();
        super.method_5773();
    }

    /** Left once no part of the owner's vehicle group is near the projectile's path. */
    private boolean shouldLeaveOwner() {
        if (owner == null) return true;
        class_238 box = method_5829().method_18804(method_18798()).method_1014(1.0);
        return !selfAndPassengersIntersect(owner.method_5668(), box);
    }

    private static boolean selfAndPassengersIntersect(class_1297 e, class_238 box) {
        if (e.method_49108() && intersects(box, e.method_5829())) return true;
        for (class_1297 p : e.method_5685()) {
            if (selfAndPassengersIntersect(p, box)) return true;
        }
        return false;
    }

    private static boolean intersects(class_238 a, class_238 b) {
        return a.field_1323 < b.field_1320 && a.field_1320 > b.field_1323 && a.field_1322 < b.field_1325
                && a.field_1325 > b.field_1322 && a.field_1321 < b.field_1324 && a.field_1324 > b.field_1321;
    }

    protected boolean method_26958(class_1297 entity) { // canHit
        if (!entity.method_49108()) return false;
        return owner == null || leftOwner || !owner.method_5794(entity);
    }

    public void method_7485(double x, double y, double z, float power, float uncertainty) { // setVelocity
        class_243 dir = new class_243(x, y, z).method_1029();
        double spread = 0.0172275 * uncertainty;
        class_243 v = dir.method_1031(triangular(spread), triangular(spread), triangular(spread)).method_1021(power);
        method_18799(v);
        field_6007 = true;
        double flat = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
        method_36456((float) (Math.atan2(v.field_1352, v.field_1350) * 57.2957763671875));
        method_36457((float) (Math.atan2(v.field_1351, flat) * 57.2957763671875));
        field_5982 = method_36454();
        field_6004 = method_36455();
    }

    /** Random.nextTriangular(0, maxDeviation). */
    private double triangular(double maxDeviation) {
        return maxDeviation * (field_5974.method_43058() - field_5974.method_43058());
    }

    public void method_24919(class_1297 shooter, float pitch, float yaw, float roll, float speed, float divergence) { // setVelocity
        float rad = (float) Math.PI / 180F;
        float f = -(float) Math.sin(yaw * rad) * (float) Math.cos(pitch * rad);
        float g = -(float) Math.sin((pitch + roll) * rad);
        float h = (float) Math.cos(yaw * rad) * (float) Math.cos(pitch * rad);
        method_7485(f, g, h, speed, divergence);
        // the shooter's own movement carries over, less its vertical part on the ground
        class_243 m = shooter.method_18798();
        method_18799(method_18798().method_1031(m.field_1352, shooter.method_24828() ? 0.0 : m.field_1351, m.field_1350));
    }

    public static <T extends class_1676> T method_61549(class_1676.class_9781<T> creator, class_3218 world,
            class_1799 projectileStack, class_1309 shooter, float roll, float power, float divergence) { // spawnWithVelocity
        T projectile = creator.create(world, shooter, projectileStack);
        projectile.method_24919(shooter, shooter.method_36455(), shooter.method_36454(), roll, power, divergence);
        world.method_8649(projectile);
        return projectile;
    }

    /**
     * hitOrDeflect: nothing turns a projectile aside in the stand-in, so the hit goes to
     * onCollision (the game returns the deflection, here always none).
     */
    protected void method_59860(class_239 hitResult) { // hitOrDeflect
        method_7488(hitResult);
    }

    /**
     * Unlike the game, no projectile-land game event follows either kind of hit here.
     */
    protected void method_7488(class_239 hitResult) { // onCollision
        if (hitResult instanceof class_3966 entityHit) {
            method_7454(entityHit);
        } else if (hitResult instanceof class_3965 blockHit && hitResult.method_17783() != class_239.class_240.field_1333) {
            method_24920(blockHit);
        }
    }

    protected void method_7454(class_3966 entityHitResult) { } // onEntityHit

    /**
     * Empty in this stub, while the game's version passes the hit to the struck block state
     * (onProjectileHit), so blocks never react to projectiles here.
     */
    protected void method_24920(class_3965 blockHitResult) { } // onBlockHit

    /** ProjectileEntity.updateRotation: turns a fifth of the way toward the flight direction each tick. */
    void updateRotation() {
        class_243 v = method_18798();
        double flat = Math.sqrt(v.field_1352 * v.field_1352 + v.field_1350 * v.field_1350);
        method_36457(lerpRotation(field_6004, (float) (Math.atan2(v.field_1351, flat) * 180.0 / Math.PI)));
        method_36456(lerpRotation(field_5982, (float) (Math.atan2(v.field_1352, v.field_1350) * 180.0 / Math.PI)));
    }

    private static float lerpRotation(float last, float now) {
        while (now - last < -180.0f) last -= 360.0f;
        while (now - last >= 180.0f) last += 360.0f;
        return last + 0.2f * (now - last);
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) { return false; } // damage

    @Override
    protected void method_5652(class_11372 view) { // writeCustomData
        // The owner id is saved as a UUID string here, while the game stores it in the int-array
        // UUID form.
        if (ownerUuid != null) view.method_71469("Owner", ownerUuid.toString());
        if (leftOwner) view.method_71472("LeftOwner", true);
        view.method_71472("HasBeenShot", shot);
    }

    @Override
    protected void method_5749(class_11368 view) { // readCustomData
        String id = view.method_71428("Owner", "");
        ownerUuid = id.isEmpty() ? null : UUID.fromString(id);
        leftOwner = view.method_71433("LeftOwner", false);
        shot = view.method_71433("HasBeenShot", false);
    }

    // ProjectileCreator (class_9781)
    @FunctionalInterface
    public interface class_9781<T extends class_1676> {
        T create(class_3218 world, class_1309 shooter, class_1799 stack);
    }
}
