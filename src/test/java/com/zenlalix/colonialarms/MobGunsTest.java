/*
 * Runs a bare server and world on a stone floor and calls MobGunsHooks directly, the way the
 * mixins would. One test samples what spawned mobs hold with MOBS_CARRY_GUNS off and on. The
 * others tick a skeleton aimed at a villager six blocks off and time its shots by counting
 * MUSKET_FIRE_SOUND entries in world.playedSounds.
 */
package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1314;
import net.minecraft.class_1604;
import net.minecraft.class_1613;
import net.minecraft.class_1627;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class MobGunsTest {
    private final MinecraftServer server;
    private final class_3218 world;

    /**
     * JUnit makes a new instance for each test, so each test gets its own server and world, and
     * game rules and played sounds do not carry over.
     */
    MobGunsTest() {
        TestGame.start();
        server = new MinecraftServer();
        world = server.method_30002();
        TestGame.stoneFloor(world, -4, 4, -4, 10);
    }

    /** What 100 pillagers, and 100 each of skeletons and strays, hold as they spawn (air when unarmed). */
    private List<Set<class_1792>> spawnHundredEach() {
        // Index 0 gathers class_1604 mobs and index 1 the other two types, so kind 1 pools 200
        // mobs per call against 100. That is why the bounds are under 40 of 100 and under 80 of
        // 200.
        List<Set<class_1792>> held = List.of(new HashSet<>(), new HashSet<>());
        int[] armed = new int[2];
        for (int i = 0; i < 100; i++) {
            for (class_1314 mob : List.of(new class_1604(class_1299.field_6105, world),
                    new class_1613(class_1299.field_6137, world), new class_1627(class_1299.field_6098, world))) {
                MobGunsHooks.spawnArmed(mob); // as MobGunsMixin does when the spawn equipment is handed out
                int kind = mob instanceof class_1604 ? 0 : 1;
                held.get(kind).add(mob.method_6047().method_7909());
                if (!mob.method_6047().method_7960()) armed[kind]++;
            }
        }
        // "a few": far from all
        assertTrue(armed[0] < 40 && armed[1] < 80, "armed " + armed[0] + " pillagers, " + armed[1] + " skeletons");
        return held;
    }

    @Test
    void withTheRuleOnAFewSpawnArmed() {
        Set<class_1792> none = Set.of(class_1802.field_8162);
        assertEquals(List.of(none, none), spawnHundredEach());
        // With the rule off, both sets hold only field_8162. With it on, each listed gun must turn
        // up at least once in its sample.
        world.method_64395().method_20746(ColonialArms.MOBS_CARRY_GUNS).method_20758(true, server);
        assertEquals(List.of(Set.of(class_1802.field_8162, ColonialArms.MUSKET),
                Set.of(class_1802.field_8162, ColonialArms.MUSKET, ColonialArms.PISTOL)), spawnHundredEach());
    }

    private class_1613 skeleton(class_1646 target, class_1792 held) {
        class_1613 skeleton = new class_1613(class_1299.field_6137, world);
        MobGunsHooks.addGunGoal(skeleton); // as MobGunsMixin does at the end of initGoals
        if (held != null) skeleton.method_5673(class_1304.field_6173, new class_1799(held));
        // Skeleton at z 0.5, villager at z 6.5 on the same x: 6.0 apart, the distance the probe
        // log must print.
        skeleton.method_5814(0.5, 64, 0.5);
        world.method_8649(skeleton);
        skeleton.method_5980(target);
        return skeleton;
    }

    private class_1646 villager() {
        class_1646 villager = new class_1646(class_1299.field_6077, world);
        villager.method_5814(0.5, 64, 6.5);
        world.method_8649(villager);
        return villager;
    }

    private long shots() {
        return world.playedSounds.stream().filter(s -> s.sound() == ColonialArms.MUSKET_FIRE_SOUND).count();
    }

    /** Ticks the server until a shot is heard, at most limit ticks; returns the ticks taken, or -1. */
    private int ticksToShot(int limit) {
        long before = shots();
        for (int t = 1; t <= limit; t++) {
            server.method_3748(() -> true);
            if (shots() > before) return t;
        }
        return -1;
    }

    @Test
    void aSkeletonWithAMusketAimsFiresAndReloads() {
        class_1646 villager = villager();
        class_1613 skeleton = skeleton(villager, ColonialArms.MUSKET);
        // System.err is swapped for a buffer so the mobprobe line can be read back, and it is
        // restored in finally even if the timing assertion fails.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            assertEquals(GunAttackGoal.MUSKET_AIM, ticksToShot(200));
        } finally {
            System.setErr(err);
        }
        // This extra tick is the 1 added below, so the reload and the new aim are counted from the
        // shot.
        server.method_3748(() -> true); // the ball flies the six blocks
        assertEquals(villager.method_6063() - GunAttackGoal.MUSKET_DAMAGE, villager.method_6032());
        // from the shot: the reload, then the aim anew
        assertEquals(GunAttackGoal.MUSKET_RELOAD + GunAttackGoal.MUSKET_AIM, 1 + ticksToShot(200));
        // -Dcolonialarms.mobprobe (set by TestGame) logs the drill
        assertTrue(log.toString().contains("[mobprobe] skeleton #" + skeleton.method_5628()
                + " t" + GunAttackGoal.MUSKET_AIM + " fires at distance 6.0"), log.toString());
    }

    @Test
    void itFiresOnlyWithAGunAndAimsAnewAfterLosingSight() {
        class_1646 villager = villager();
        class_1613 skeleton = skeleton(villager, null);
        // Unarmed, the skeleton goes 40 ticks without a shot and method_6510 stays false. Once
        // armed it turns true, while 15 ticks still bring no shot.
        assertEquals(-1, ticksToShot(40));
        assertFalse(skeleton.method_6510());

        skeleton.method_5673(class_1304.field_6173, new class_1799(ColonialArms.MUSKET));
        assertEquals(-1, ticksToShot(15));
        assertTrue(skeleton.method_6510());
        // a wall between them: the aim is lost and the skeleton closes in
        List<class_2338> wall = new ArrayList<>();
        // Three stones at x 0, z 3, y 64 to 66 stand between the skeleton at z 0.5 and the
        // villager at z 6.5.
        for (int y = 64; y <= 66; y++) wall.add(new class_2338(0, y, 3));
        class_2680 stone = class_2246.field_10340.method_9564();
        wall.forEach(pos -> world.method_8501(pos, stone));
        assertEquals(-1, ticksToShot(10));
        assertFalse(skeleton.method_5942().method_6357());
        wall.forEach(pos -> world.method_8501(pos, class_2246.field_10124.method_9564()));
        // A full MUSKET_AIM is needed once the wall is gone, so aim built up before the wall is
        // not kept.
        assertEquals(GunAttackGoal.MUSKET_AIM, ticksToShot(40));
    }
}
