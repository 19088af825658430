package com.zenlalix.colonialarms;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;

/**
 * Cannon muzzle: a follower of its {@link CannonEntity} that sits at the
 * muzzle, so a loader can right-click it there. Interactions and damage are
 * handed to the cannon; the entity never collides and is not saved.
 */
public class CannonMuzzleEntity extends class_1297 {
    /**
     * Cannon entity id, synced to clients; it is -1 until setParent runs.
     */
    private static final class_2940<Integer> PARENT =
            class_2945.method_12791(CannonMuzzleEntity.class, class_2943.field_13327);

    public CannonMuzzleEntity(class_1299<? extends CannonMuzzleEntity> type, class_1937 level) {
        super(type, level);
        field_5960 = true; // keyframed like parts — never world-collide
    }

    public void setParent(CannonEntity cannon) {
        field_6011.method_12778(PARENT, cannon.method_5628());
    }

    public CannonEntity parent() {
        return method_73183().method_8469(field_6011.method_12789(PARENT)) instanceof CannonEntity c ? c : null;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        builder.method_56912(PARENT, -1);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        CannonEntity cannon = parent();
        if (cannon == null || cannon.method_31481()) {
            // Only the server removes an orphaned muzzle; a client just waits for the removal to
            // arrive.
            if (!method_73183().method_8608()) method_31472();
            return;
        }
        // Sit just behind the muzzle, centred on it vertically.
        class_243 muzzle = cannon.muzzlePosition();
        // 0.35 blocks back from the muzzle along the barrel's facing, taken from the cannon's
        // pitch and yaw.
        class_243 back = class_243.method_1030(cannon.method_36455(), cannon.method_36454()).method_1021(-0.35);
        class_243 spawn = muzzle.method_1019(back);
        // Lowered by half its height so the box is centred on that point.
        method_5814(spawn.field_1352, spawn.field_1351 - method_17682() / 2.0, spawn.field_1350);
        method_36456(cannon.method_36454());
    }

    // Right-click is handed to the cannon as a muzzle interaction.
    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        CannonEntity cannon = parent();
        // Without a cannon the click is passed on.
        return cannon == null ? class_1269.field_5811
                : cannon.interactPart(player, hand, CannonEntity.Part.MUZZLE);
    }

    @Override public boolean method_5659(class_1927 explosion) { return true; }
    /**
     * Damage goes to the cannon; with no cannon it is refused.
     */
    @Override public boolean method_64397(class_3218 level, class_1282 source, float amount) {
        CannonEntity c = parent();
        return c != null && c.method_64397(level, source, amount);
    }
    /**
     * Pickable while not removed, so the loader's right-click can reach it.
     */
    @Override public boolean method_5863() { return !method_31481(); }
    @Override public boolean method_30948(class_1297 other) { return false; } // inert
    @Override public boolean method_5810() { return false; }
    @Override public boolean method_31746() { return false; }
    @Override protected void method_5749(class_11368 nbt) { }
    @Override protected void method_5652(class_11372 nbt) { }
}
