package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenlalix.colonialarms.mixin.ArmedEntityRenderStateMixin;
import com.zenlalix.colonialarms.mixin.HumanoidMobRendererMixin;
import com.zenlalix.colonialarms.port.HeldStacks;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Map;

import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.minecraft.class_10034;
import net.minecraft.class_10035;
import net.minecraft.class_10055;
import net.minecraft.class_10066;
import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1604;
import net.minecraft.class_1613;
import net.minecraft.class_1799;
import net.minecraft.class_572;
import net.minecraft.class_606;
import net.minecraft.class_630;
import net.minecraft.class_909;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

class ThirdPersonPosesTest {
    static final float HALF_PI = (float) (Math.PI / 2);
    final ClientJobs c = new ClientJobs();

    /** Runs a static mixin handler with the arguments of the method it is injected into. */
    static void handler(Class<?> mixin, Object... args) throws Exception {
        for (Method m : mixin.getDeclaredMethods()) {
            if (!Modifier.isStatic(m.getModifiers())) continue;
            Object[] all = Arrays.copyOf(args, args.length + 1);
            all[args.length] = new CallbackInfo(m.getName(), false);
            m.setAccessible(true);
            m.invoke(null, all);
        }
    }

    /** A biped's render state as the game extracts it, its two mixins' handlers at the tail of their targets. */
    <S extends class_10034> S extract(class_1309 entity, S state) throws Exception {
        class_909.method_62461(entity, state, 1f, c.models);
        handler(ArmedEntityRenderStateMixin.class, entity, state, c.models);
        handler(HumanoidMobRendererMixin.class, entity, state, 1f, c.models);
        return state;
    }

    static class_630 part() { return new class_630(Map.of()); }

    static class_630 root() {
        return new class_630(Map.of("head", part(), "body", part(), "right_arm", part(), "left_arm", part()));
    }

    /** HumanoidModelMixin's pose, as it calls the helpers, on a model whose head looks as given. */
    static <S extends class_10034> boolean pose(S state, class_572<S> model, float headPitch, float headYaw) {
        model.field_3398.field_3654 = headPitch;
        model.field_3398.field_3675 = headYaw;
        return MusketRenderHelper.poseArms(state, model) || PistolRenderHelper.poseArms(state, model);
    }

    static void assertArm(class_630 arm, float pitch, float yaw) {
        assertEquals(pitch, arm.field_3654, 1e-5);
        assertEquals(yaw, arm.field_3675, 1e-5);
    }

    @Test
    void gunsPoseTheArmsOfPlayersAndMobs() throws Exception {
        // A player carrying a musket, cartridges in the other hand: they are not drawn, the arms follow the look.
        c.hold(class_1268.field_5808, new class_1799(ColonialArms.MUSKET));
        c.hold(class_1268.field_5810, new class_1799(ColonialArms.PAPER_CARTRIDGE));
        class_10055 you = extract(c.player, new class_10055());
        assertTrue(HeldStacks.left(you).method_7960());
        class_572<class_10055> body = new class_572<>(root());
        assertTrue(pose(you, body, -0.2f, 0.3f));
        assertArm(body.field_3401, -0.2f + 0.1f - HALF_PI, 0f);
        assertArm(body.field_27433, -0.2f - 1.5f, 0.9f);

        // Loading it: the gun arm holds it up across the body while the other arm goes to the pouch.
        c.use(class_1268.field_5808);
        c.tick(3);
        assertTrue(pose(extract(c.player, new class_10055()), body, -0.2f, 0.3f));
        assertArm(body.field_3401, -1.30f, 0.25f);
        assertTrue(body.field_27433.field_3654 < -0.8f);

        // A bayonet thrust leans the body into the lunge, the arms go forward with it.
        c.player.method_6075();
        class_1799 bayoneted = c.hold(class_1268.field_5808, new class_1799(ColonialArms.MUSKET));
        bayoneted.method_57379(ColonialArms.FIXED_BAYONET, true);
        you = extract(c.player, new class_10055());
        you.field_53404 = 0.25f; // the swing, as the living renderer extracts it
        assertTrue(pose(you, body, 0f, 0f));
        assertEquals(0.32f * ThrustPose.reach(0.25f), body.field_3391.field_3654, 1e-5);
        assertTrue(body.field_3401.field_3655 < -2f && body.field_27433.field_3655 < -2f);
        bayoneted.method_57381(ColonialArms.FIXED_BAYONET);
        you = extract(c.player, new class_10055());
        you.field_53404 = 0.25f;
        assertFalse(pose(you, body, 0f, 0f)); // a plain swing is vanilla's

        // A skeleton with a pistol aims it while its gun goal has it attacking, and not otherwise.
        class_1613 skeleton = new class_1613(class_1299.field_6137, c.world);
        skeleton.method_6122(class_1268.field_5808, new class_1799(ColonialArms.PISTOL));
        class_606<class_10066> bones = new class_606<>(root());
        assertFalse(pose(extract(skeleton, new class_10066()), bones, 0f, 0f));
        skeleton.method_19540(true);
        assertTrue(pose(extract(skeleton, new class_10066()), bones, 0.1f, 0f));
        assertArm(bones.field_3401, 0.1f - 0.092f - HALF_PI, -0.2f);

        // A pillager carries a musket (IllagerModelMixin's pose, as it calls the helper), its arms squared.
        class_1604 pillager = new class_1604(class_1299.field_6105, c.world);
        pillager.method_6122(class_1268.field_5808, new class_1799(ColonialArms.MUSKET));
        class_10035 raider = new class_10035();
        handler(ArmedEntityRenderStateMixin.class, pillager, raider, c.models);
        class_630 right = part(), left = part();
        right.field_3674 = 0.5f;
        assertTrue(MusketRenderHelper.poseMobCarry(HeldStacks.main(raider), raider.field_53423, part(), right, left));
        assertArm(right, 0.1f - HALF_PI, -0.3f);
        assertArm(left, -1.5f, 0.6f);
        assertEquals(0f, right.field_3674);

        // The shot's kick reaches the shooter's render state when the bang does, and dies away.
        LocalConnection.CLIENT_RECEIVERS.get(BangPayload.ID).accept(new BangPayload(c.player.method_5628()));
        assertEquals(ShotClient.curve(1f), ((KickState) extract(c.player, new class_10055())).colonialarms$kick());
        c.tick(ShotClient.RECOIL_TICKS);
        assertEquals(0f, ((KickState) extract(c.player, new class_10055())).colonialarms$kick());
        // crewing a cannon, the player is not drawn seated
        CannonEntity cannon = new CannonEntity(ColonialArms.CANNON_ENTITY, c.world);
        c.player.method_5804(cannon);
        assertFalse(extract(c.player, new class_10055()).field_53413);
    }
}
