/*
 * Lays and moves cannons. A mounted player's look turns the gun at a fixed rate within its
 * elevation and depression limits, and forward and back input push it. A field gun hitches to a
 * led horse and trails it. Naval guns, busy horses and missing horses refuse or end the hitch. A
 * laid gun's new aim is sent to watchers once it has held still.
 */
package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.class_10185;
import net.minecraft.class_10264;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1498;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3215;
import org.junit.jupiter.api.Test;

class CannonLayTest {

    /**
     * Mounts the player with an empty-handed click on the carriage, which must return field_21466
     * and leave the player riding this cannon.
     */
    static void mount(CannonJobs g, CannonEntity cannon) {
        assertSame(class_1269.field_21466, g.clickCarriage(cannon, class_1799.field_8037));
        assertSame(cannon, g.player.method_5854());
    }

    /**
     * A horse spawned near the player and leashed to them, ready to be hitched by a lead click on
     * a carriage.
     */
    static class_1498 leadHorse(CannonJobs g) {
        class_1498 horse = new class_1498(class_1299.field_6139, g.world);
        horse.method_5814(3.5, 64, -2.5);
        g.world.method_8649(horse);
        horse.attachLeash(g.player);
        return horse;
    }

    @Test
    void aRiderLaysTheGunWithinItsLimitsAndPushesIt() {
        class_1792[] items = {ColonialArms.CANNON, ColonialArms.NAVAL_CANNON};
        float[] elevation = {-9f, -10f};
        for (int i = 0; i < 2; i++) {
            CannonJobs g = new CannonJobs();
            CannonEntity cannon = g.placeCannon(items[i]);
            mount(g, cannon);
            g.player.method_36456(30f);
            g.player.method_36457(-30f);
            // four degrees of yaw and two of pitch a tick, up to the variant's elevation
            g.tick(5);
            // Five ticks at four degrees give yaw 20. Two degrees a tick would give pitch -10,
            // which the naval gun reaches and the field gun stops short of at -9.
            assertEquals(20f, cannon.method_36454(), 1e-4f);
            assertEquals(elevation[i], cannon.method_36455(), 1e-4f);
            g.player.method_36457(40f);
            // Ten more ticks cover the last ten degrees of yaw, and twenty degrees of pitch from
            // -9 or -10 is enough to reach MAX_DEPRESSION and hold there.
            g.tick(10);
            assertEquals(30f, cannon.method_36454(), 1e-4f);
            assertEquals(CannonEntity.MAX_DEPRESSION, cannon.method_36455(), 1e-4f);

            // The level unit vector for yaw 30; movement along it is measured by a dot product.
            class_243 heading = class_243.method_1030(0f, 30f);
            class_243 from = cannon.method_73189();
            // The first input flag pushes forward, the second back. Each twenty-tick push must
            // move the gun more than 0.3 along the heading.
            g.player.setPlayerInput(new class_10185(true, false, false, false, false, false, false));
            g.tick(20);
            double forward = cannon.method_73189().method_1020(from).method_1026(heading);
            assertTrue(forward > 0.3);
            g.player.setPlayerInput(new class_10185(false, true, false, false, false, false, false));
            g.tick(20);
            assertTrue(cannon.method_73189().method_1020(from).method_1026(heading) < forward - 0.3);
        }
    }

    @Test
    void aFieldGunHitchedToAHorseFollowsItAndUnhitches() {
        CannonJobs g = new CannonJobs();
        CannonEntity cannon = g.placeCannon(ColonialArms.CANNON);
        class_1498 horse = leadHorse(g);
        class_1799 leads = new class_1799(class_1802.field_8719);
        g.clickCarriage(cannon, leads);
        assertEquals("cannon.hitched", g.said());
        // The horse's method_60952 is null once it is hitched.
        assertNull(horse.method_60952());

        for (int i = 0; i < 20; i++) {
            // The horse is moved 0.3 a tick for twenty ticks, six blocks along +X, then held still
            // for ten ticks.
            horse.method_5814(horse.method_23317() + 0.3, 64, horse.method_23321());
            g.tick(1);
        }
        g.tick(10);
        double dx = cannon.method_23317() - horse.method_23317(), dz = cannon.method_23321() - horse.method_23321();
        // The gun settles at the field variant's hitch distance from the horse.
        assertEquals(CannonEntity.Variant.FIELD.hitchDistance, Math.hypot(dx, dz), 0.05);

        // another lead click unhitches and gives the lead back
        g.clickCarriage(cannon, leads);
        assertEquals("cannon.unhitched", g.said());
        // The lead returns as a dropped item.
        assertEquals(List.of("1 minecraft:lead"), g.drops());
    }

    @Test
    void noHitchWithoutAFreeHorseOrToANavalGunAndItEndsWhenTheHorseIsGone() {
        CannonJobs g = new CannonJobs();
        CannonEntity field = g.placeCannon(ColonialArms.CANNON);
        class_1799 leads = new class_1799(class_1802.field_8719, 9);
        // A stack of nine leads serves every click below.
        g.clickCarriage(field, leads);
        assertEquals("cannon.no_horse", g.said());
        g.useOnTop(new class_1799(ColonialArms.NAVAL_CANNON), new class_2338(-6, 63, 0));
        CannonEntity naval = g.all(CannonEntity.class).stream().filter(c -> c != field).findFirst().orElseThrow();
        class_1498 horse = leadHorse(g);
        g.clickCarriage(naval, leads);
        assertEquals("cannon.naval_no_hitch", g.said());
        g.clickCarriage(field, leads);
        // A third gun is spawned straight into the world. The horse, though leashed to the player
        // again, already pulls the field gun.
        CannonEntity other = new CannonEntity(ColonialArms.CANNON_ENTITY, g.world);
        other.method_5814(6.5, 64, 0.5);
        g.world.method_8649(other);
        horse.attachLeash(g.player);
        g.clickCarriage(other, leads);
        assertEquals("cannon.horse_busy", g.said());

        // a horse that cannot be found is waited for a hundred ticks
        horse.method_31472();
        // The hitch outlasts a hundred ticks without the horse, ends on the next tick and drops
        // the lead.
        g.tick(100);
        assertTrue(field.isHitched());
        g.tick(1);
        assertFalse(field.isHitched());
        assertEquals(List.of("1 minecraft:lead"), g.drops());
    }

    @Test
    void aLaidGunIsSentToItsWatchersOnceWhenItHasHeldStillTenTicks() {
        CannonJobs g = new CannonJobs();
        CannonEntity cannon = g.placeCannon(ColonialArms.CANNON);
        List<class_3215.SentPacket> sent = g.world.method_14178().sentToOtherNearbyPlayers;
        mount(g, cannon);
        // A level look and twenty ticks let any first lay settle before the record is cleared.
        g.player.method_36457(0f);
        g.tick(20);
        sent.clear();
        // fifteen ticks of turning at four degrees a tick, then nine still ones: nothing yet
        g.player.method_36456(60f);
        g.tick(15 + 9);
        assertEquals(List.of(), sent);
        g.tick(1);
        // The tenth still tick sends one packet for the cannon, carrying yaw 60 and its present
        // position.
        assertEquals(1, sent.size());
        assertSame(cannon, sent.get(0).entity());
        class_10264 lay = (class_10264) sent.get(0).packet();
        assertEquals(60f, lay.yaw, 1e-4f);
        assertEquals(cannon.method_73189(), lay.position);
        // Holding still longer sends nothing more.
        g.tick(20);
        assertEquals(1, sent.size());
        // a second lay waits its own ten still ticks
        g.player.method_36456(40f);
        // Five ticks turn the gun from 60 to 40, and the nine still ticks after them send nothing.
        g.tick(5 + 9);
        assertEquals(1, sent.size());
        g.tick(1);
        assertEquals(40f, ((class_10264) sent.get(1).packet()).yaw, 1e-4f);
    }
}
