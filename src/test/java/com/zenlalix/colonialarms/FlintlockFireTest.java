/*
 * Fires flintlocks through the client's attack callback against the server game of FlintJobs. It
 * checks the firing delay, ball and pellet damage, spread, and when a pending shot is dropped.
 * join ties a client player to the server player by UUID and entity id. connect points the local
 * connection at that player and clears earlier balls. The local tick sets the client clock to the
 * server's next time before each server tick.
 */
package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import java.util.List;

import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_1041;
import net.minecraft.class_1092;
import net.minecraft.class_1268;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Job 2: the attack click fires a loaded flintlock. One game for the class, so that the client's
 * clock, which times the gun's recovery, only moves on.
 */
class FlintlockFireTest {
    private static FlintJobs g;
    private static class_310 client;
    private static class_746 you;

    @BeforeAll
    static void join() {
        TestGame.startClient();
        g = new FlintJobs();
        client = new class_310(new class_1041(854, 480, 1), new class_1092());
        client.field_1687 = new class_638();
        // The client player reuses the server player's UUID, so both stand for one player.
        you = new class_746(client.field_1687, new GameProfile(g.player.method_5667(), "shooter"));
        you.method_5838(g.player.method_5628()); // the game join names the client's player by the server's id
        client.field_1724 = you;
    }

    @BeforeEach
    void connect() {
        // Set before every test so the local connection serves the current server player. Balls
        // left by earlier tests are cleared so all() counts only this test's.
        LocalConnection.setPlayer(() -> g.player);
        g.all(MusketBallEntity.class).forEach(MusketBallEntity::method_31472);
        tick(1);
    }

    private static void tick(int n) {
        for (int i = 0; i < n; i++) {
            // The client time is set to the server's next tick before the server ticks, so after
            // the tick both read the same time.
            client.field_1687.setTime(g.world.method_8510() + 1); // the client's clock runs alongside
            g.tick(1);
        }
    }

    /** The server's inventory sync to the client, then the client's attack click. */
    private static boolean click(int clickCount) {
        // The server's selected slot and held stack are put into the client player's inventory,
        // since the callback reads the client side.
        int slot = g.player.method_31548().method_67532();
        you.method_31548().method_61496(slot);
        you.method_31548().method_5447(slot, g.player.method_6047().method_7972());
        return ClientPreAttackCallback.EVENT.invoker().onClientPlayerPreAttack(client, you, clickCount);
    }

    /**
     * Puts a single gun in the slot, marks it loaded and selects that slot on the server. click
     * then mirrors the selection to the client.
     */
    private static class_1799 loaded(int slot, class_1792 gun) {
        class_1799 stack = g.give(slot, gun, 1);
        stack.method_57379(ColonialArms.LOADED, true);
        g.player.method_31548().method_61496(slot);
        return stack;
    }

    @Test
    void theClickFiresTheMusketThreeTicksLaterAndTheBallHitsTheMobInLine() {
        class_1799 musket = loaded(0, ColonialArms.MUSKET);
        class_1646 mob = g.villager(0.5, 64, 6.5, 100);
        g.give(27, ColonialArms.PAPER_CARTRIDGE, 2);
        assertTrue(click(1)); // the swing is cancelled
        // Two ticks after the click the gun is still loaded with no ball, so the shot goes off on
        // the third tick.
        tick(2);
        assertTrue(MusketItem.isLoaded(musket));
        assertTrue(g.all(MusketBallEntity.class).isEmpty());
        // Counting before the firing tick lets the test check exactly one new message, the count
        // for the two cartridges in slot 27.
        int sent = g.player.getSentMessages().size();
        tick(1);
        assertFalse(MusketItem.isLoaded(musket));
        assertEquals(1, g.all(MusketBallEntity.class).size());
        // job 5: each shot tells the cartridges left
        assertEquals(sent + 1, g.player.getSentMessages().size());
        assertEquals("message.colonialarms.cartridges", g.overlay());
        assertEquals(ShotClient.curve(1f), ShotClient.kickFor(you, 1f)); // the bang reached the client this tick
        tick(1);
        // The villager stands six blocks ahead at z 6.5 and is hit the tick after firing, so its
        // health is 100 minus DAMAGE.
        assertEquals(100 - MusketBallEntity.DAMAGE, mob.method_6032());
        mob.method_31472();
    }

    @Test
    void aPistolBallHitsFor21AndTheBlunderbussEightPelletsFor7Each() {
        loaded(1, ColonialArms.PISTOL);
        class_1646 mob = g.villager(0.5, 64, 3.5, 100);
        click(1);
        // Three ticks of delay and one of flight carry the pistol ball to the villager three
        // blocks ahead: 100 - 21 = 79.
        tick(4);
        assertEquals(100 - 21f, mob.method_6032());
        mob.method_31472();

        loaded(2, ColonialArms.BLUNDERBUSS);
        mob = g.villager(0.5, 64, 1.8, 100); // close enough that no pellet of the snap cone misses
        click(1);
        tick(3);
        assertEquals(BlunderbussItem.PELLETS, g.all(ShotPelletEntity.class).size());
        tick(1);
        // Eight pellets at 7 each take 56, leaving 44.
        assertEquals(100 - 8 * 7f, mob.method_6032());
        mob.method_31472();
    }

    @Test
    void aPelletWeakensPastEightBlocksAndIsSpentPastTwenty() {
        class_1646 mid = g.villager(-2.5, 64, 14.5, 100);
        class_1646 far = g.villager(2.5, 64, 23.5, 100);
        ShotPelletEntity toMid = new ShotPelletEntity(g.world, g.player);
        ShotPelletEntity toFar = new ShotPelletEntity(g.world, g.player);
        for (ShotPelletEntity p : List.of(toMid, toFar)) {
            // Each pellet starts at z 0.5 in line with one villager and moves 2.6 per tick along z
            // with a slight lift. The near villager at z 14.5 is hit about 14 blocks out, and the
            // far one at z 23.5 lies past twenty.
            p.method_5814(p == toMid ? -2.5 : 2.5, 65, 0.5);
            p.method_18800(0, 0.1, 2.6);
            g.world.method_8649(p);
        }
        tick(9);
        float lost = 100 - mid.method_6032();
        // A hit past eight blocks loses part of the full 7 but keeps more than FADE_FLOOR of it.
        assertTrue(lost > 7 * ShotPelletEntity.FADE_FLOOR && lost < 7, "hit for " + lost);
        assertTrue(toFar.method_31481());
        // The far pellet is gone before its z reaches the far villager's box, and three more ticks
        // confirm that villager is untouched.
        assertTrue(toFar.method_23321() < far.method_5829().field_1321);
        tick(3);
        assertEquals(100f, far.method_6032());
        mid.method_31472();
        far.method_31472();
    }

    /** The largest per-axis departure of the new ball's flight from the player's look. */
    private static double fireAndMeasure() {
        click(1);
        tick(3);
        // Only the ball spawned on this tick has age 0, which picks the new ball over any left
        // from earlier shots.
        MusketBallEntity ball = g.all(MusketBallEntity.class).stream().filter(b -> b.field_6012 == 0).findFirst().orElseThrow();
        // Dividing the velocity by SPEED scales it to compare with the look vector, so the
        // per-axis difference is the spread.
        class_243 off = ball.method_18798().method_1021(1.0 / MusketItem.SPEED).method_1020(g.player.method_5720());
        tick(1);
        return Math.max(Math.abs(off.field_1352), Math.max(Math.abs(off.field_1351), Math.abs(off.field_1350)));
    }

    @Test
    void aimTimeHeldBeforeTheClickNarrowsTheSpread() {
        class_1799 musket = loaded(0, ColonialArms.MUSKET);
        double aimed = 0;
        double snap = 0;
        // Each of the eight rounds fires once after holding aim for AIM_TICKS and once as a snap
        // shot with no aim, keeping the largest departure of each kind. One wide snap shot is
        // enough for the second assert.
        for (int i = 0; i < 8; i++) {
            musket.method_57379(ColonialArms.LOADED, true);
            g.use(class_1268.field_5808);
            tick(MusketItem.AIM_TICKS);
            aimed = Math.max(aimed, fireAndMeasure());
            musket.method_57379(ColonialArms.LOADED, true);
            snap = Math.max(snap, fireAndMeasure());
        }
        // setVelocity's spread per axis is 0.0172275 times the divergence
        double bound = 0.0172275 * MusketItem.DIVERGENCE_AIMED + 1e-6;
        assertTrue(aimed <= bound, "aimed " + aimed);
        assertTrue(snap > bound, "snap " + snap);
    }

    @Test
    void aShotIsDroppedWhenTheGunLeavesTheHandAndOnlyAFreshClickOfALoadedGunFires() {
        class_1799 musket = loaded(0, ColonialArms.MUSKET);
        click(1);
        tick(1);
        g.player.method_31548().method_61496(4);
        // The three ticks the shot needs pass with slot 4 selected, so the pending shot is dropped
        // and the musket is still loaded when slot 0 is taken back.
        tick(3);
        g.player.method_31548().method_61496(0);
        tick(1);
        assertTrue(MusketItem.isLoaded(musket));
        assertFalse(click(0)); // the attack key held, not clicked
        // With the loaded flag removed, even a fresh click is not taken, and four ticks later no
        // ball exists.
        musket.method_57381(ColonialArms.LOADED);
        assertFalse(click(1));
        tick(4);
        assertTrue(g.all(MusketBallEntity.class).isEmpty());
    }
}
