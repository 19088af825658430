package com.zenlalix.colonialarms;

import net.minecraft.class_1304;
import net.minecraft.class_1314;
import net.minecraft.class_1604;
import net.minecraft.class_1613;
import net.minecraft.class_1627;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

/**
 * Pillagers, skeletons and strays with guns, called from the mob mixin.
 */
public final class MobGunsHooks {

    /** The odds a spawning pillager, skeleton or stray carries a gun. */
    public static final float CHANCE = 0.10F;

    private MobGunsHooks() {
    }

    /**
     * Gives the mob the gun attack goal; it runs only while a gun is in hand. Priority 3 puts it
     * ahead of the melee goal (4) a skeleton takes up when it holds no bow.
     */
    public static void addGunGoal(class_1314 mob) {
        mob.field_6201.method_6277(3, new GunAttackGoal(mob));
    }

    /**
     * Called when the mob's spawn equipment is handed out: with the gamerule on, one in ten
     * pillagers gets a musket, and one in ten skeletons and strays a musket or a pistol, in the
     * main hand instead of the bow or crossbow.
     */
    public static void spawnArmed(class_1314 mob) {
        if (!(mob.method_73183() instanceof class_3218 level)) {
            return;
        }
        // The mixin reaches every skeleton kind; wither skeletons and the rest keep their gear.
        boolean skeleton = mob instanceof class_1613 || mob instanceof class_1627;
        if (!skeleton && !(mob instanceof class_1604)) {
            return;
        }
        if (!level.method_64395().method_8355(ColonialArms.MOBS_CARRY_GUNS)
                || level.method_8409().method_43057() >= CHANCE) {
            return; // gamerule off, or not one of the few
        }
        // Pillagers take the musket; skeletons and strays either gun at even odds.
        boolean musket = !skeleton || level.method_8409().method_43056();
        mob.method_5673(class_1304.field_6173, new class_1799(musket ? ColonialArms.MUSKET : ColonialArms.PISTOL));
    }
}
