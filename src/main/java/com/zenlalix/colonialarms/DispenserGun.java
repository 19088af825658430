/*
 * Registers one shared dispense behavior for cannonballs, canister shot and powder charges, so
 * whichever of them the dispenser picks runs the same load check. The behavior scans the box for
 * the missing half of a load and stores the result in the parent's success flag. On success it
 * spawns projectiles at the muzzle, takes one powder and one shot, and marks the box changed. The
 * sound step reads that same flag afterwards, so a full load plays the firing sound and a partial
 * one falls back to the parent's sound.
 */
package com.zenlalix.colonialarms;

import net.minecraft.class_1799;
import net.minecraft.class_2315;
import net.minecraft.class_2342;
import net.minecraft.class_2350;
import net.minecraft.class_2374;
import net.minecraft.class_2601;
import net.minecraft.class_2969;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Lets a dispenser fire cannon shot: when the box holds both a powder charge and a
 * cannonball or canister shot, one of each is spent to fire. Otherwise the dispenser
 * fails and keeps the item.
 */
public final class DispenserGun extends class_2969 {

    /**
     * One instance serves all three items; its only state between calls is the parent's flag,
     * which every dispense sets again before the sound is played.
     */
    static void register() {
        DispenserGun gun = new DispenserGun();
        class_2315.method_10009(ColonialArms.CANNONBALL, gun);
        class_2315.method_10009(ColonialArms.CANISTER_SHOT, gun);
        class_2315.method_10009(ColonialArms.POWDER_CHARGE, gun);
    }

    private static boolean isShot(class_1799 stack) {
        return stack.method_31574(ColonialArms.CANNONBALL) || stack.method_31574(ColonialArms.CANISTER_SHOT);
    }

    @Override
    protected class_1799 method_10135(class_2342 source, class_1799 item) {
        class_2601 box = source.comp_1970();
        // The picked stack fills whichever half it matches and the other half starts empty; a
        // picked cannonball or canister shot goes into shot.
        boolean pickedPowder = item.method_31574(ColonialArms.POWDER_CHARGE);
        class_1799 powder = pickedPowder ? item : class_1799.field_8037;
        class_1799 shot = pickedPowder ? class_1799.field_8037 : item;

        // The picked item is only one half of the load; find the other half in the box.
        for (int i = 0; i < box.method_5439() && (powder.method_7960() || shot.method_7960()); i++) {
            class_1799 slot = box.method_5438(i);
            // Compared by reference, so the picked stack cannot also fill the other half; other
            // stacks only fill a half that is still empty.
            if (slot == item) {
                continue;
            }
            if (powder.method_7960() && slot.method_31574(ColonialArms.POWDER_CHARGE)) {
                powder = slot;
            } else if (shot.method_7960() && isShot(slot)) {
                shot = slot;
            }
        }

        // Both halves are needed, e.g. a box holding only cannonballs ends the scan with powder
        // still empty, so the flag is false and the item is returned unchanged.
        method_27955(!powder.method_7960() && !shot.method_7960());
        if (!method_27954()) {
            return item;
        }

        class_3218 level = source.comp_1967();
        class_2350 facing = source.comp_1969().method_11654(class_2315.field_10918);
        class_2374 muzzle = class_2315.method_58682(source);
        // Canister shot spawns CANISTER_BALLS balls, each with CANISTER_SPREAD scatter along the
        // facing; a cannonball is a single shot with a fixed 0.5 spread.
        if (shot.method_31574(ColonialArms.CANISTER_SHOT)) {
            for (int i = 0; i < CannonEntity.CANISTER_BALLS; i++) {
                CanisterBallEntity ball = new CanisterBallEntity(level, muzzle.method_10216(), muzzle.method_10214(),
                        muzzle.method_10215());
                ball.method_7485(facing.method_10148(), facing.method_10164(), facing.method_10165(),
                        CannonEntity.SHOT_SPEED, CannonEntity.CANISTER_SPREAD);
                level.method_8649(ball);
            }
        } else {
            CannonballEntity ball = new CannonballEntity(level, muzzle.method_10216(), muzzle.method_10214(),
                    muzzle.method_10215());
            ball.method_7485(facing.method_10148(), facing.method_10164(), facing.method_10165(), CannonEntity.SHOT_SPEED, 0.5F);
            level.method_8649(ball);
        }
        // One of each stack found above is spent, and only after the projectiles are in the world;
        // the box is then marked changed.
        shot.method_7934(1);
        powder.method_7934(1);
        box.method_5431();
        return item;
    }

    @Override
    protected void method_10136(class_2342 source) {
        // Reads the flag the last dispense set: a fired load plays the loud report at volume 4.0
        // and pitch 0.6.
        if (method_27954()) {
            source.comp_1967().method_8396(null, source.comp_1968(), class_3417.field_15152.comp_349(),
                    class_3419.field_15245, 4.0F, 0.6F);
        } else {
            super.method_10136(source);
        }
    }
}
