/*
 * Draws the held gun in first person on a client built by ClientJobs, calling the kick and the
 * musket or pistol helper the way ItemInHandRendererMixin does, and compares the submitted items
 * and arms between poses. Poses are compared by translation and by the rotation angle between two
 * submissions. They are sampled after ticking the client through loading, cocking, aiming and
 * melee. Tick counts run on from the use, so each later check relies on the ticks before it having
 * passed.
 */
package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_759;
import net.minecraft.class_811;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class FirstPersonGunsTest {
    static final class_1268 MAIN = class_1268.field_5808;
    static final class_1268 OFF = class_1268.field_5810;
    final ClientJobs c = new ClientJobs();
    final class_759 hands = new class_759();

    /** ItemInHandRendererMixin's handler for one hand, as it calls the helpers; null when it leaves the hand to vanilla. */
    List<class_11659.Submitted> draw(class_1268 hand, float delta) {
        return draw(hand, delta, 0f);
    }

    /**
     * The off hand gets an empty list while the main hand holds a long gun, since that gun's
     * drawing fills both hands, and null otherwise. In the main hand only long guns and pistols
     * are drawn here, and anything else returns null.
     */
    List<class_11659.Submitted> draw(class_1268 hand, float delta, float attack) {
        class_11659.Recording queue = new class_11659.Recording();
        if (hand != MAIN) return ColonialArms.isLongGun(c.player.method_6047()) ? queue.submitted() : null;
        class_1799 stack = c.player.method_5998(hand);
        boolean longGun = ColonialArms.isLongGun(stack);
        if (!longGun && !stack.method_31574(ColonialArms.PISTOL)) return null;
        // A fresh pose stack is pushed, recoiled by ShotClient.kick for the held item, drawn by
        // the matching helper and popped. The final assert fails if the helper left a push without
        // its pop.
        class_4587 m = new class_4587();
        m.method_22903();
        ShotClient.kick(m, c.player, delta, stack.method_7909());
        if (longGun) MusketRenderHelper.renderMusketInHand(hands, c.player, hand, delta, attack, 0f, stack, m, queue, 0xF000F0);
        else PistolRenderHelper.renderPistolInHand(hands, c.player, hand, delta, 0f, 0f, stack, m, queue, 0xF000F0);
        m.method_22909();
        assertTrue(m.method_22911());
        return queue.submitted();
    }

    /**
     * The first held-item submission of the given item, or null when the pose draws none, which
     * the cartridge checks rely on.
     */
    static class_11659.HeldItem item(List<class_11659.Submitted> drawn, class_1792 item) {
        return drawn.stream().filter(s -> s instanceof class_11659.HeldItem h && h.stack().method_31574(item))
                .map(s -> (class_11659.HeldItem) s).findFirst().orElse(null);
    }

    /**
     * Arm sides in submission order, so a test can tell one arm from two and which one comes
     * first.
     */
    static List<class_1306> arms(List<class_11659.Submitted> drawn) {
        return drawn.stream().filter(s -> s instanceof class_11659.Arm).map(s -> ((class_11659.Arm) s).arm()).toList();
    }

    /**
     * Throws when no arm of that side was drawn, instead of returning null.
     */
    static Vector3f armAt(List<class_11659.Submitted> drawn, class_1306 side) {
        return at(drawn.stream().filter(s -> s instanceof class_11659.Arm a && a.arm() == side).findFirst().orElseThrow());
    }

    static Vector3f at(class_11659.Submitted s) { return s.pose().getTranslation(new Vector3f()); }

    /** The angle, in radians, by which the second is turned from the first. */
    static float turn(class_11659.Submitted from, class_11659.Submitted to) {
        // normalize3x3 strips any scale before the rotation is read, so a scaled pose does not
        // distort the angle.
        Quaternionf a = new Matrix4f(from.pose()).normalize3x3().getUnnormalizedRotation(new Quaternionf());
        Quaternionf b = new Matrix4f(to.pose()).normalize3x3().getUnnormalizedRotation(new Quaternionf());
        float angle = a.difference(b).angle();
        // The quaternion angle runs from 0 to 2π, and folding it gives the shorter way round: 5.5
        // radians reads as about 0.78.
        return Math.min(angle, (float) (2 * Math.PI) - angle);
    }

    @Test
    void theMusketIsHeldLoadedCockedAndAimedWithBothArms() {
        class_1799 musket = c.hold(MAIN, new class_1799(ColonialArms.MUSKET));
        c.hold(OFF, new class_1799(ColonialArms.PAPER_CARTRIDGE));
        List<class_1306> both = List.of(class_1306.field_6183, class_1306.field_6182);

        List<class_11659.Submitted> held = draw(MAIN, 0f);
        class_11659.HeldItem gun = item(held, ColonialArms.MUSKET);
        assertEquals(class_811.field_4322, gun.displayContext());
        assertEquals(both, arms(held));
        // nothing is drawn in the other hand while a long gun fills both
        assertEquals(List.of(), draw(OFF, 0f));

        // Loading: the gun is turned up for ramming, the support hand brings the cartridge, then works the rod.
        c.use(MAIN);
        // Five ticks into loading, the musket is tipped by about 65 degrees, within 0.3 radians,
        // and the cartridge is drawn with its own display context.
        c.tick(5);
        List<class_11659.Submitted> priming = draw(MAIN, 0f);
        assertEquals(Math.toRadians(65), turn(gun, item(priming, ColonialArms.MUSKET)), 0.3);
        assertEquals(class_811.field_4318, item(priming, ColonialArms.PAPER_CARTRIDGE).displayContext());
        // At 21 ticks the cartridge is gone. Five ticks later the first arm side has not moved
        // while the other has moved more than 0.1, which is the rod stroke.
        c.tick(16);
        List<class_11659.Submitted> rodIn = draw(MAIN, 0f);
        assertNull(item(rodIn, ColonialArms.PAPER_CARTRIDGE));
        c.tick(5);
        List<class_11659.Submitted> rodOut = draw(MAIN, 0f);
        assertEquals(0, armAt(rodIn, class_1306.field_6183).distance(armAt(rodOut, class_1306.field_6183)), 1e-6);
        assertTrue(armAt(rodIn, class_1306.field_6182).distance(armAt(rodOut, class_1306.field_6182)) > 0.1f);
        // Cocking, past the last ram: the lock is drawn back with both hands on the gun.
        c.tick(40);
        List<class_11659.Submitted> cocking = draw(MAIN, 0f);
        assertEquals(both, arms(cocking));
        assertNull(item(cocking, ColonialArms.PAPER_CARTRIDGE));
        assertTrue(turn(gun, item(cocking, ColonialArms.MUSKET)) > 0.5f);

        // Aiming a loaded musket raises it towards the eye over the raise ticks.
        c.player.method_6075();
        // The musket is marked loaded directly, not through the loading sequence, so the next use
        // goes to aiming.
        ClientJobs.loaded(musket);
        c.use(MAIN);
        c.tick(MusketItem.RAISE_TICKS);
        List<class_11659.Submitted> aimed = draw(MAIN, 0f);
        Vector3f raised = at(item(aimed, ColonialArms.MUSKET)).sub(at(gun));
        // After RAISE_TICKS the gun is offset by (-0.05, 0.03, 0) from the resting pose, with no
        // rotation.
        assertEquals(0, raised.distance(-0.05f, 0.03f, 0f), 1e-5);
        assertEquals(0, turn(gun, item(aimed, ColonialArms.MUSKET)), 1e-3);
        assertEquals(both, arms(aimed));
    }

    @Test
    void thePistolIsCarriedAimedAndLoaded() {
        class_1799 pistol = c.hold(MAIN, new class_1799(ColonialArms.PISTOL));
        c.hold(OFF, new class_1799(ColonialArms.PAPER_CARTRIDGE));
        List<class_11659.Submitted> carried = draw(MAIN, 0f);
        assertEquals(List.of(class_1306.field_6183), arms(carried));
        // a pistol leaves the other hand to vanilla
        assertNull(draw(OFF, 0f));

        // Loading: the pistol is turned up, the other hand brings the cartridge; then it cocks the lock.
        c.use(MAIN);
        // Five ticks in, both arm sides are drawn and the pistol is turned more than 0.5 radians
        // from the resting pose's first submission.
        c.tick(5);
        List<class_11659.Submitted> loading = draw(MAIN, 0f);
        assertEquals(List.of(class_1306.field_6183, class_1306.field_6182), arms(loading));
        assertNotNull(item(loading, ColonialArms.PAPER_CARTRIDGE));
        assertTrue(turn(carried.get(0), item(loading, ColonialArms.PISTOL)) > 0.5f);
        c.tick(40);
        List<class_11659.Submitted> cocking = draw(MAIN, 0f);
        assertEquals(List.of(class_1306.field_6183, class_1306.field_6182), arms(cocking));
        assertNull(item(cocking, ColonialArms.PAPER_CARTRIDGE));

        // Aimed, it comes up towards the middle of the view, still square to it, in the one hand.
        c.player.method_6075();
        ClientJobs.loaded(pistol);
        c.use(MAIN);
        // Seven ticks of aiming move the pistol more than 0.2 lower on x and more than 0.1 higher
        // on y, with no rotation and one arm.
        c.tick(7);
        List<class_11659.Submitted> aimed = draw(MAIN, 0f);
        assertEquals(List.of(class_1306.field_6183), arms(aimed));
        Vector3f from = at(item(carried, ColonialArms.PISTOL));
        Vector3f to = at(item(aimed, ColonialArms.PISTOL));
        assertTrue(to.x < from.x - 0.2f && to.y > from.y + 0.1f);
        assertEquals(0, turn(carried.get(0), item(aimed, ColonialArms.PISTOL)), 1e-3);
    }

    @Test
    void aMeleeClickSwingsTheMusketOrLungesWithTheBayonetForTwelveTicks() {
        class_1799 musket = c.hold(MAIN, new class_1799(ColonialArms.MUSKET));
        List<class_11659.Submitted> held = draw(MAIN, 0f);
        // an unloaded musket's click is no trigger pull: a swing, without arms, the gun turned over
        assertFalse(ClientPreAttackCallback.EVENT.invoker().onClientPlayerPreAttack(c.mc, c.player, 1));
        // The attack progress of 0.25 draws a swing: no arms, and the gun turned half a turn, π,
        // from rest.
        List<class_11659.Submitted> swing = draw(MAIN, 0f, 0.25f);
        assertEquals(List.of(), arms(swing));
        assertEquals(Math.PI, turn(item(held, ColonialArms.MUSKET), item(swing, ColonialArms.MUSKET)), 1e-3);
        // with the bayonet fixed, gun and both arms lunge forward
        musket.method_57379(ColonialArms.FIXED_BAYONET, true);
        // Twelve ticks after the click the melee pose still shows, now as a lunge, because the
        // bayonet read from the stack at draw time is fixed.
        c.tick(12);
        List<class_11659.Submitted> lunge = draw(MAIN, 0f, 0.25f);
        Vector3f out = at(item(lunge, ColonialArms.MUSKET)).sub(at(item(held, ColonialArms.MUSKET)));
        // The lunge moves the gun by (0, 0.03, -0.5), and the second arm side moves by exactly the
        // same offset.
        assertEquals(0, out.distance(0f, 0.03f, -0.5f), 1e-5);
        assertEquals(0, armAt(lunge, class_1306.field_6182).sub(armAt(held, class_1306.field_6182)).distance(out), 1e-5);
        // One tick more, thirteen after the click, and the same attack value draws the resting
        // pose again.
        c.tick(1);
        List<class_11659.Submitted> after = draw(MAIN, 0f, 0.25f);
        assertEquals(arms(held), arms(after));
        assertEquals(0, at(item(after, ColonialArms.MUSKET)).distance(at(item(held, ColonialArms.MUSKET))), 1e-6);
    }
}
