package com.zenlalix.colonialarms;

import net.minecraft.class_1304;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3218;

/**
 * The Guard Villagers integration, called from the guard mixin.
 */
public final class GuardGunsHooks {

    private GuardGunsHooks() {
    }

    /**
     * Gives a guard the gun attack goal at priority 1.
     */
    public static void addGunGoal(class_1314 guard) {
        guard.field_6201.method_6277(1, new GunAttackGoal(guard, true));
    }

    /**
     * Called when a guard is armed on spawn: with the gamerule on, one guard in
     * ten gets a musket or a pistol in the main hand instead.
     */
    public static void spawnArmed(class_1314 guard) {
        // Only a server level lets the gamerule be read; elsewhere the guard keeps its spawn gear.
        if (!(guard.method_73183() instanceof class_3218 level)) {
            return;
        }
        // A random float below 0.1 lets about one guard in ten through.
        if (!level.method_64395().method_8355(ColonialArms.GUARDS_CARRY_GUNS)
                || level.method_8409().method_43057() >= GuardGuns.CHANCE) {
            return; // gamerule off, or not one of the lucky few
        }
        // Musket or pistol, even odds.
        boolean musket = level.method_8409().method_43056();
        guard.method_5673(class_1304.field_6173,
                new class_1799(musket ? ColonialArms.MUSKET : ColonialArms.PISTOL));
        // Only a musket guard with a shield in the offhand loses it; pistol guards keep theirs.
        if (musket && guard.method_6079().method_31574(class_1802.field_8255)) {
            guard.method_5673(class_1304.field_6171, class_1799.field_8037); // a musket guard drops its shield
        }
    }
}
