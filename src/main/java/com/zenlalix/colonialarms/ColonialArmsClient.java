/*
 * Sets up the client side: renderers for all thirteen entity types registered in ColonialArms, the
 * crosshair and cannon readout, the bang receiver, and an attack hook that turns a click with a
 * loaded flintlock into a fire request. The hook sends FireMusketPayload to the server and records
 * the trigger locally in ShotClient, whose recoil timer also swallows clicks that come too soon.
 */
package com.zenlalix.colonialarms;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.minecraft.class_1799;
import net.minecraft.class_6344;
import net.minecraft.class_953;

public class ColonialArmsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Projectiles are drawn through class_953 with a scale argument, from 0.25 for a pellet up
        // to 1.0 for a cannonball.
        EntityRendererRegistry.register(ColonialArms.MUSKET_BALL_ENTITY, ctx -> new class_953<>(ctx, 0.5f, false));
        EntityRendererRegistry.register(ColonialArms.SHOT_PELLET_ENTITY, ctx -> new class_953<>(ctx, 0.25f, false));
        EntityRendererRegistry.register(ColonialArms.CANISTER_BALL_ENTITY, ctx -> new class_953<>(ctx, 0.4f, false));
        EntityRendererRegistry.register(ColonialArms.CANNONBALL_ENTITY, ctx -> new class_953<>(ctx, 1.0f, false));
        EntityRendererRegistry.register(ColonialArms.HAND_GRENADE_ENTITY,
                ctx -> new class_953<>(ctx, 0.75f, false));
        EntityRendererRegistry.register(ColonialArms.CANNON_ENTITY, CannonEntityRenderer::new);
        EntityRendererRegistry.register(ColonialArms.SWIVEL_GUN_ENTITY, SwivelGunRenderer::new);
        EntityRendererRegistry.register(ColonialArms.ROCKET_FRAME_ENTITY, RocketFrameRenderer::new);
        EntityRendererRegistry.register(ColonialArms.CONGREVE_ROCKET_ENTITY, RocketRenderer::new);
        // The light ball, burning patch, muzzle and part all share the class_6344 renderer.
        EntityRendererRegistry.register(ColonialArms.LIGHT_BALL_ENTITY, class_6344::new);
        EntityRendererRegistry.register(ColonialArms.BURNING_PATCH_ENTITY, class_6344::new);
        EntityRendererRegistry.register(ColonialArms.CANNON_MUZZLE_ENTITY, class_6344::new);
        EntityRendererRegistry.register(ColonialArms.CANNON_PART_ENTITY, class_6344::new);
        GunCrosshair.register();
        CannonReadout.register();
        // confirmed shot from any gun
        ClientPlayNetworking.registerGlobalReceiver(BangPayload.ID, (payload, context) ->
                ShotClient.noteBang(payload.entityId(), context.player().method_73183().method_8510()));
        // the attack click is the trigger of a loaded flintlock
        ClientPreAttackCallback.EVENT.register((client, player, clickCount) -> {
            class_1799 stack = player.method_6047();
            boolean flintlock = ColonialArms.isFlintlock(stack);
            // A clickCount of 0 means there was no fresh click this tick, so holding the button
            // down does not fire again.
            if (clickCount == 0 || !flintlock || !MusketItem.isLoaded(stack)) {
                // not a trigger pull: long guns note a melee swing
                if (stack.method_31574(ColonialArms.MUSKET) || stack.method_31574(ColonialArms.BLUNDERBUSS))
                    MusketRenderHelper.noteMeleeAttack(player);
                return false;
            }
            float recoil = ShotClient.sinceTrigger(player, 0f, stack.method_7909());
            if (recoil >= 0f) return true; // recovering from the last shot: swallow the click entirely
            // Aim time counts only when the item in use is this very stack object.
            boolean aiming = player.method_6115() && player.method_6030() == stack;
            ClientPlayNetworking.send(FireMusketPayload.INSTANCE);
            // The trigger is recorded only after the request is sent, and the sinceTrigger check
            // above then blocks the next click until recovery ends.
            ShotClient.noteTrigger(player, stack.method_7909(), aiming ? player.method_6048() : 0);
            return true; // cancel vanilla's swing
        });
    }
}
