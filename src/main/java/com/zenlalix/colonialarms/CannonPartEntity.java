/*
 * Keeps one collidable box aligned with a single row of a cannon's shape. setRow syncs the
 * parent's entity id and a packed variant-and-row code through tracked data. When the code
 * arrives, the box is resized from the row, and each tick the part moves to
 * cannon.partPosition(row) if the gun has moved. A part whose parent lookup fails is discarded on
 * the server at its next tick, so setRow has to come before the part first ticks.
 */
package com.zenlalix.colonialarms;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3619;
import net.minecraft.class_4048;
import net.minecraft.class_4050;

/**
 * One collidable row of cannon geometry, kept in place next to its
 * {@link CannonEntity}. Its size comes from the row of
 * {@link CannonShape#of} it stands for; it takes no damage, is not saved,
 * and only collides while the cannon is not hitched.
 */
public class CannonPartEntity extends class_1297 {
    private static final class_2940<Integer> PARENT =
            class_2945.method_12791(CannonPartEntity.class, class_2943.field_13327);
    // variant ordinal * 256 + row index in CannonShape.of(variant)
    private static final class_2940<Integer> ROW =
            class_2945.method_12791(CannonPartEntity.class, class_2943.field_13327);

    public CannonPartEntity(class_1299<? extends CannonPartEntity> type, class_1937 level) {
        super(type, level);
        field_5960 = true; // inert: keyframed, never world-collide
    }

    public void setRow(CannonEntity cannon, int rowIndex) {
        field_6011.method_12778(PARENT, cannon.method_5628());
        // Variant ordinal 2 and row 5 pack to 517, which row() splits into 517 / 256 = 2 and 517 %
        // 256 = 5. Row indices must stay below 256 to decode correctly.
        field_6011.method_12778(ROW, cannon.getVariant().ordinal() * 256 + rowIndex);
    }

    public int parentId() { return field_6011.method_12789(PARENT); }

    public CannonEntity parent() {
        return method_73183().method_8469(parentId()) instanceof CannonEntity c ? c : null;
    }

    /**
     * Returns null while the code is still the -1 default, or when the index is past the variant's
     * rows.
     */
    private float[] row() {
        int code = field_6011.method_12789(ROW);
        if (code < 0) return null;
        float[][] rows = CannonShape.of(CannonEntity.Variant.values()[code / 256]);
        int index = code % 256;
        return index < rows.length ? rows[index] : null;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(PARENT, -1);
        builder.method_56912(ROW, -1);
    }

    @Override
    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
        if (ROW.equals(data)) method_18382(); // the row is known now: resize the box
    }

    @Override
    public class_4048 method_18377(class_4050 pose) {
        // Until the row is known, the type's default size is used.
        float[] row = row();
        return row == null ? super.method_18377(pose)
                : class_4048.method_18385(row[2], row[4]); // width, height
    }

    @Override
    public void method_5773() {
        CannonEntity cannon = parent();
        if (cannon == null || cannon.method_31481()) {
            // Only the server discards the part; on the client it simply stops updating.
            if (!method_73183().method_8608()) method_31472();
            return;
        }
        float[] row = row();
        if (row == null) return;
        // Only move when the gun has moved, or every REPLACE_EVERY ticks.
        if (cannon.method_23317() == gunX && cannon.method_23318() == gunY
                && cannon.method_23321() == gunZ && cannon.method_36454() == gunYaw
                && cannon.method_36455() == gunPitch && field_6012 % REPLACE_EVERY != 0) return;
        // The pose is cached before moving, so the next tick compares against the position just
        // applied.
        gunX = cannon.method_23317();
        gunY = cannon.method_23318();
        gunZ = cannon.method_23321();
        gunYaw = cannon.method_36454();
        gunPitch = cannon.method_36455();
        class_243 at = cannon.partPosition(row);
        method_5814(at.field_1352, at.field_1351, at.field_1350);
    }

    private static final int REPLACE_EVERY = 20;
    private double gunX = Double.NaN, gunY, gunZ;
    private float gunYaw, gunPitch;

    @Override
    public boolean method_30948(class_1297 other) {
        CannonEntity cannon = parent();
        return cannon != null && !cannon.isHitched(); // drive the gun, don't shove it
    }

    @Override public boolean method_5659(class_1927 explosion) { return true; }
    @Override public boolean method_64397(class_3218 level, class_1282 source, float amount) { return false; }
    @Override public boolean method_5732() { return false; }
    @Override public class_3619 method_5657() { return class_3619.field_15975; }
    @Override public boolean method_31746() { return false; }
    @Override protected void method_5749(class_11368 nbt) { }
    @Override protected void method_5652(class_11372 nbt) { }
}
