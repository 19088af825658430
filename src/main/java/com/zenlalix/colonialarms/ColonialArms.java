/*
 * Registers the mod's data components, items, entities, game rules and sounds in static field
 * initializers, so all of them exist once the class is loaded, and wires server behaviour in
 * onInitialize. Items and entities pass through registerItem and registerEntity, which bind each
 * one to its registry key before it is built. Long guns carry attribute modifiers that fixBayonet
 * swaps between a butt stroke and a bayonet thrust, keyed on the FIXED_BAYONET component. At
 * startup the network payloads, the end-of-tick ShotQueue, the use callbacks that block the off
 * hand behind a long gun, the fire receiver and the creative tab are registered.
 */
package com.zenlalix.colonialarms;

import com.mojang.serialization.Codec;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleFactory;
import net.fabricmc.fabric.api.gamerule.v1.GameRuleRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1928;
import net.minecraft.class_2315;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9135;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

public class ColonialArms implements ModInitializer {
    public static final String MOD_ID = "colonialarms";

    // loaded/unloaded state of a flintlock
    public static final class_9331<Boolean> LOADED = class_2378.method_10230(class_7923.field_49658, CAIds.of("loaded"),
            class_9331.<Boolean>method_57873().method_57881(Codec.BOOL).method_57882(class_9135.field_48547).method_57880());

    // --- ammo / consumables
    public static final class_1792 MUSKET_BALL = registerItem("musket_ball", class_1792::new, new class_1792.class_1793());
    /**
     * The musket ball and paper cartridge keep the default stack size of 64, while the heavy
     * artillery ammunition below stacks only to 16.
     */
    public static final class_1792 PAPER_CARTRIDGE = registerItem("paper_cartridge", class_1792::new, new class_1792.class_1793());

    public static final class_1792 CANNONBALL = registerItem("cannonball", class_1792::new, new class_1792.class_1793().method_7889(16));
    public static final class_1792 CANISTER_SHOT = registerItem("canister_shot", class_1792::new, new class_1792.class_1793().method_7889(16));
    // powder charge for the cannons
    public static final class_1792 POWDER_CHARGE = registerItem("powder_charge", class_1792::new, new class_1792.class_1793().method_7889(16));

    // burning match on the linstock
    public static final class_9331<Integer> MATCH = class_2378.method_10230(class_7923.field_49658, CAIds.of("match"),
            class_9331.<Integer>method_57873().method_57881(Codec.INT).method_57882(class_9135.field_48550).method_57880());

    // --- loading / firing tools
    public static final class_1792 RAMMER = registerItem("rammer", class_1792::new, new class_1792.class_1793().method_7889(1));

    /**
     * The linstock, like the rammer above, is a single-item stack; its burning match lives in the
     * MATCH integer component rather than in a separate item.
     */
    public static final LinstockItem LINSTOCK = registerItem("linstock", LinstockItem::new, new class_1792.class_1793().method_7889(1));
    // butt stroke: swung musket strike
    public static final double BUTT_STROKE_DAMAGE = 5.0;
    /**
     * With the player's base attack damage of 1 and base attack speed of 4, buttStroke() gives 1 +
     * 4 = 5 damage and 4 − 3.0 = 1.0 attacks per second, the two values here.
     */
    public static final double BUTT_STROKE_SPEED = 1.0;

    // bayonet thrust: stab with a fixed bayonet
    public static final double THRUST_DAMAGE = 7.0;
    /**
     * In the same way thrust() gives 1 + 6 = 7 damage and 4 − 2.8 = 1.2 speed.
     */
    public static final double THRUST_SPEED = 1.2;
    /**
     * thrust() adds 1.0 to entity interaction range, so a base of 3 becomes 4, and creative reach,
     * which is 2 higher, becomes 6.
     */
    public static final float THRUST_REACH = 4.0f;
    public static final float THRUST_CREATIVE_REACH = 6.0f;

    // bayonet fixed on the musket's muzzle -- presence rides on this component
    public static final class_9331<Boolean> FIXED_BAYONET = class_2378.method_10230(class_7923.field_49658, CAIds.of("fixed_bayonet"),
            class_9331.<Boolean>method_57873().method_57881(Codec.BOOL).method_57882(class_9135.field_48547).method_57880());

    /**
     * Single-stack item; whether a musket has a bayonet mounted is told by the FIXED_BAYONET
     * component on that musket, not by this item.
     */
    public static final BayonetItem BAYONET = registerItem("bayonet", BayonetItem::new, new class_1792.class_1793().method_7889(1));

    // hand grenade
    public static final GrenadeItem HAND_GRENADE = registerItem("hand_grenade", GrenadeItem::new,
            new class_1792.class_1793().method_7889(16));

    // loaded-state bar on flintlock stacks
    public static final int LOADED_BAR_WIDTH = 13;
    /**
     * 13 is the full pixel width of the vanilla item bar; the color is a plain RGB value with no
     * alpha byte.
     */
    public static final int LOADED_BAR_COLOR = 0xFFAA00;

    // --- flintlocks
    public static final MusketItem MUSKET = registerItem("musket", MusketItem::new,
            new class_1792.class_1793().method_7889(1).method_57348(buttStroke()));
    /**
     * The musket above and the blunderbuss below start with the buttStroke() modifiers, the same
     * ones fixBayonet(stack, false) writes back, while the pistol gets no attribute modifiers at
     * all.
     */
    public static final PistolItem PISTOL = registerItem("pistol", PistolItem::new, new class_1792.class_1793().method_7889(1));

    public static final BlunderbussItem BLUNDERBUSS = registerItem("blunderbuss", BlunderbussItem::new,
            new class_1792.class_1793().method_7889(1).method_57348(buttStroke()));

    /**
     * Both cannon items use CannonItem and differ only in the CannonEntity.Variant handed to the
     * constructor, FIELD or NAVAL.
     */
    public static final CannonItem CANNON = registerItem("cannon", p -> new CannonItem(p,
            CannonEntity.Variant.FIELD), new class_1792.class_1793().method_7889(1));
    public static final CannonItem NAVAL_CANNON = registerItem("naval_cannon", p -> new CannonItem(p,
            CannonEntity.Variant.NAVAL), new class_1792.class_1793().method_7889(1));

    public static final SwivelGunItem SWIVEL_GUN = registerItem("swivel_gun", SwivelGunItem::new, new class_1792.class_1793().method_7889(1));

    /**
     * The four rockets below each pass RocketItem a distinct integer from 1 to 4 and a name equal
     * to their registry path, and stack to 16.
     */
    public static final RocketFrameItem ROCKET_FRAME = registerItem("rocket_frame", RocketFrameItem::new,
            new class_1792.class_1793().method_7889(1));
    public static final RocketItem SHELL_ROCKET = registerItem("shell_rocket", p -> new RocketItem(p, 1,
            "shell_rocket"), new class_1792.class_1793().method_7889(16));
    public static final RocketItem INCENDIARY_ROCKET = registerItem("incendiary_rocket", p -> new RocketItem(p, 2,
            "incendiary_rocket"), new class_1792.class_1793().method_7889(16));
    public static final RocketItem CASE_SHOT_ROCKET = registerItem("case_shot_rocket", p -> new RocketItem(p, 3,
            "case_shot_rocket"), new class_1792.class_1793().method_7889(16));
    public static final RocketItem LIGHT_BALL_ROCKET = registerItem("light_ball_rocket", p -> new RocketItem(p, 4,
            "light_ball_rocket"), new class_1792.class_1793().method_7889(16));

    // --- entities
    public static final class_1299<MusketBallEntity> MUSKET_BALL_ENTITY = registerEntity("musket_ball",
            class_1299.class_1300.<MusketBallEntity>method_5903(MusketBallEntity::new, class_1311.field_17715)
                    .method_17687(0.25f, 0.25f).method_27299(4).method_27300(10));
    /**
     * Sizes are width then height in blocks; the next two calls set tracking range and update
     * interval, so a pellet is tracked within 4 chunks and resent every 10 ticks.
     */
    public static final class_1299<ShotPelletEntity> SHOT_PELLET_ENTITY = registerEntity("shot_pellet",
            class_1299.class_1300.<ShotPelletEntity>method_5903(ShotPelletEntity::new, class_1311.field_17715)
                    .method_17687(0.15f, 0.15f).method_27299(4).method_27300(10));
    public static final class_1299<CanisterBallEntity> CANISTER_BALL_ENTITY = registerEntity("canister_ball",
            class_1299.class_1300.<CanisterBallEntity>method_5903(CanisterBallEntity::new, class_1311.field_17715)
                    .method_17687(0.2f, 0.2f).method_27299(6).method_27300(10));
    public static final class_1299<CannonballEntity> CANNONBALL_ENTITY = registerEntity("cannonball",
            class_1299.class_1300.<CannonballEntity>method_5903(CannonballEntity::new, class_1311.field_17715)
                    .method_17687(0.4f, 0.4f).method_27299(6).method_27300(10));
    /**
     * The grenade is resent every 2 ticks, far more often than the bullets and shot above, which
     * use 10.
     */
    public static final class_1299<GrenadeEntity> HAND_GRENADE_ENTITY = registerEntity("hand_grenade",
            class_1299.class_1300.<GrenadeEntity>method_5903(GrenadeEntity::new, class_1311.field_17715)
                    .method_17687(0.25f, 0.25f).method_27299(6).method_27300(2));

    // world rule: whether cannonballs break blocks
    public static final class_1928.class_4313<class_1928.class_4310> CANNONBALLS_BREAK_BLOCKS = GameRuleRegistry.register(
            "colonialarms:cannonballs_break_blocks", class_1928.class_5198.field_24100,
            GameRuleFactory.createBooleanRule(ArmsConfig.newWorld("cannonballs_break_blocks")));

    // world rule: whether mobs carry guns
    public static final class_1928.class_4313<class_1928.class_4310> MOBS_CARRY_GUNS = GameRuleRegistry.register(
            "colonialarms:mobs_carry_guns", class_1928.class_5198.field_24095,
            GameRuleFactory.createBooleanRule(ArmsConfig.newWorld("mobs_carry_guns")));

    // world rule: whether guards carry guns; registered only when GuardGuns is active, null otherwise
    public static final class_1928.class_4313<class_1928.class_4310> GUARDS_CARRY_GUNS = GuardGuns.ACTIVE
            ? GameRuleRegistry.register("colonialarms:guards_carry_guns", class_1928.class_5198.field_24095,
                    GameRuleFactory.createBooleanRule(ArmsConfig.newWorld("guards_carry_guns"))) : null;

    // --- cannons and rocket frames
    public static final class_1299<CannonEntity> CANNON_ENTITY = registerEntity("cannon",
            class_1299.class_1300.<CannonEntity>method_5903(CannonEntity::new, class_1311.field_17715)
                    .method_17687(1.7f, 1.5f).method_27299(10));
    public static final class_1299<SwivelGunEntity> SWIVEL_GUN_ENTITY = registerEntity("swivel_gun",
            class_1299.class_1300.<SwivelGunEntity>method_5903(SwivelGunEntity::new, class_1311.field_17715)
                    .method_17687(1.6f, 0.6f).method_27299(10));
    public static final class_1299<RocketFrameEntity> ROCKET_FRAME_ENTITY = registerEntity("rocket_frame",
            class_1299.class_1300.<RocketFrameEntity>method_5903(RocketFrameEntity::new, class_1311.field_17715)
                    .method_17687(1.0f, 1.5f).method_27299(10));
    /**
     * The rocket is resent every tick; the cannon, swivel gun and frame above give no interval and
     * keep the builder's default.
     */
    public static final class_1299<RocketEntity> CONGREVE_ROCKET_ENTITY = registerEntity("congreve_rocket",
            class_1299.class_1300.<RocketEntity>method_5903(RocketEntity::new, class_1311.field_17715)
                    .method_17687(0.3f, 0.3f).method_27299(10).method_27300(1));
    /**
     * The light ball has the widest tracking range of all these entities, 16.
     */
    public static final class_1299<LightBallEntity> LIGHT_BALL_ENTITY = registerEntity("light_ball",
            class_1299.class_1300.<LightBallEntity>method_5903(LightBallEntity::new, class_1311.field_17715)
                    .method_17687(0.3f, 0.3f).method_27299(16).method_27300(5));
    /**
     * An interval of 100 means the burning patch's position is resent only every 100 ticks.
     */
    public static final class_1299<BurningPatchEntity> BURNING_PATCH_ENTITY = registerEntity("burning_patch",
            class_1299.class_1300.<BurningPatchEntity>method_5903(BurningPatchEntity::new, class_1311.field_17715)
                    .method_17687(0.5f, 0.2f).method_27299(10).method_27300(100));
    // invisible cannon parts: not summonable, not saved
    public static final class_1299<CannonMuzzleEntity> CANNON_MUZZLE_ENTITY = registerEntity("cannon_muzzle",
            class_1299.class_1300.<CannonMuzzleEntity>method_5903(CannonMuzzleEntity::new, class_1311.field_17715)
                    .method_17687(0.8f, 0.8f).method_27299(10).method_5904().method_5901());
    /**
     * Like the muzzle, this part is built with summoning and saving both disabled, so it can't be
     * summoned and is never written to disk.
     */
    public static final class_1299<CannonPartEntity> CANNON_PART_ENTITY = registerEntity("cannon_part",
            class_1299.class_1300.<CannonPartEntity>method_5903(CannonPartEntity::new, class_1311.field_17715)
                    .method_17687(0.5f, 0.5f).method_27299(4).method_27300(100).method_5904().method_5901());

    // --- sounds
    public static final class_3414 MUSKET_FIRE_SOUND = registerSound("musket_fire");
    /**
     * The three loading stages are numbered 0 to 2 and are followed by a separate ready sound.
     */
    public static final class_3414 MUSKET_LOAD0_SOUND = registerSound("musket_load0");
    public static final class_3414 MUSKET_LOAD1_SOUND = registerSound("musket_load1");
    public static final class_3414 MUSKET_LOAD2_SOUND = registerSound("musket_load2");
    public static final class_3414 MUSKET_READY_SOUND = registerSound("musket_ready");

    // --- creative tab (registered in onInitialize)
    public static final class_5321<class_1761> TAB_KEY = class_5321.method_29179(class_7924.field_44688, CAIds.of("arms"));

    private static <T extends class_1792> T registerItem(String path, Function<class_1792.class_1793, T> factory, class_1792.class_1793 settings) {
        // The key goes into the settings before the factory runs, so the item is built already
        // knowing its id; it is then registered under that same key and returned typed as T.
        class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, CAIds.of(path));
        return class_2378.method_39197(class_7923.field_41178, key, factory.apply(settings.method_63686(key)));
    }

    /**
     * Adds +6 damage, −2.8 speed and +1 reach, all as added values; the first two reuse the base
     * modifier ids, so they take the place of base modifiers with those ids instead of stacking
     * with them.
     */
    private static class_9285 thrust() {
        return class_9285.method_57480()
                .method_57487(class_5134.field_23721,
                        new class_1322(class_1792.field_8006, 6.0,
                                class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_23723,
                        new class_1322(class_1792.field_8001, -2.8,
                                class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_47759,
                        new class_1322(CAIds.of("bayonet_reach"), 1.0,
                                class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57486();
    }
    // fix / unfix: toggles the fixed-bayonet component and swaps thrust and butt-stroke modifiers
    public static void fixBayonet(class_1799 musket, boolean fixed) {
        // A fresh modifier component is built on every call; the bayonet flag is removed rather
        // than set to false, since its presence is what marks a fixed bayonet.
        if (fixed) {
            musket.method_57379(FIXED_BAYONET, true);
            musket.method_57379(class_9334.field_49636, thrust());
        } else {
            musket.method_57381(FIXED_BAYONET);
            musket.method_57379(class_9334.field_49636, buttStroke());
        }
    }
    /**
     * Adds +4 damage and −3.0 speed with no reach bonus; this serves both when the long guns are
     * created and when a bayonet comes off.
     */
    private static class_9285 buttStroke() {
        return class_9285.method_57480()
                .method_57487(class_5134.field_23721,
                        new class_1322(class_1792.field_8006, 4.0,
                                class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57487(class_5134.field_23723,
                        new class_1322(class_1792.field_8001, -3.0,
                                class_1322.class_1323.field_6328), class_9274.field_49217)
                .method_57486();
    }

    private static <T extends class_1297> class_1299<T> registerEntity(String path, class_1299.class_1300<T> b) {
        // The builder is finished with the key so the entity type carries its id, then registered
        // under the same key.
        class_5321<class_1299<?>> key = class_5321.method_29179(class_7924.field_41266, CAIds.of(path));
        return class_2378.method_39197(class_7923.field_41177, key, b.method_5905(key));
    }

    private static class_3414 registerSound(String path) {
        // One id names both the registry entry and the sound event, which is created with a
        // variable range.
        class_2960 id = CAIds.of(path);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    // the three flintlocks
    public static boolean isFlintlock(class_1799 s) {
        // Matches by item alone, so components such as LOADED or FIXED_BAYONET don't change the
        // result, and an empty stack matches none of the three.
        return s.method_31574(MUSKET) || s.method_31574(PISTOL) || s.method_31574(BLUNDERBUSS);
    }

    // the two-handed guns; the pistol is not one
    public static boolean isLongGun(class_1799 s) {
        return s.method_31574(MUSKET) || s.method_31574(BLUNDERBUSS);
    }

    // divergence eases from snap to aimed as steadyTicks climbs toward aimTicks
    public static float steadiedDivergence(float steadyTicks, int aimTicks, float snap, float aimed) {
        // Example: steadyTicks 10, aimTicks 20, snap 4, aimed 1 gives a ratio of 0.5 and a result
        // of 2.5; from 20 ticks on the ratio clamps to 1 and the result is aimed. aimTicks is the
        // divisor, so it should be positive.
        return class_3532.method_16439(
                class_3532.method_15363(steadyTicks / aimTicks, 0f, 1f),
                snap, aimed);
    }

    // a long gun in the main hand takes the off hand too, so off-hand use is refused
    private static boolean offHandTaken(class_1657 player, class_1268 hand) {
        // Only off-hand use is refused, and only while a musket or blunderbuss is in the main
        // hand; a pistol leaves the off hand free.
        return hand == class_1268.field_5810 && isLongGun(player.method_6047());
    }

    // message telling the player the gun needs both hands
    public static class_2561 bothHands(class_1799 gun) {
        // Any stack other than the blunderbuss, the pistol included, gets the musket's message
        // key.
        return class_2561.method_43471(gun.method_31574(BLUNDERBUSS) ? "message.colonialarms.blunderbuss.both_hands"
                : "message.colonialarms.musket.both_hands");
    }

    @Override
    public void onInitialize() {
        // packets
        PayloadTypeRegistry.playC2S().register(FireMusketPayload.ID, FireMusketPayload.CODEC);
        // The fire request goes from client to server and the bang goes back from server to
        // client; both types are registered here before the receiver below is set up.
        PayloadTypeRegistry.playS2C().register(BangPayload.ID, BangPayload.CODEC);
        // queued shots resolve at the end of each server tick
        ServerTickEvents.END_SERVER_TICK.register(ShotQueue::tick);
        ShotFeedback.register();
        DispenserGun.register();
        // Registers the hand grenade with the dispenser block (class_2315), so dispensers can
        // handle it.
        class_2315.method_58681(HAND_GRENADE);
        if (System.getProperty("colonialarms.cannonprobe") != null) CannonProbe.register(); // debug probe, enabled by system property
        if (System.getProperty("colonialarms.closeprobe") != null) CloseProbe.register(); // debug probe, enabled by system property
        // off-hand use fails while a long gun fills the main hand
        UseItemCallback.EVENT.register((player, world, hand) ->
                offHandTaken(player, hand) ? class_1269.field_5814 : class_1269.field_5811);
        // mounted gunners work the swivel gun or rocket frame they ride
        UseItemCallback.EVENT.register((player, world, hand) -> player.method_5854() instanceof SwivelGunEntity gun
                ? gun.riderUse(player, hand) : class_1269.field_5811);
        // Fabric runs these listeners in the order they are registered and stops at the first
        // result other than pass, so the off-hand refusal above takes precedence over rider use.
        UseItemCallback.EVENT.register((player, world, hand) -> player.method_5854() instanceof RocketFrameEntity frame
                ? frame.riderUse(player, hand) : class_1269.field_5811);
        // Block use and entity use follow the same off-hand rule.
        UseBlockCallback.EVENT.register((player, world, hand, hit) ->
                offHandTaken(player, hand) ? class_1269.field_5814 : class_1269.field_5811);
        UseEntityCallback.EVENT.register((player, world, hand, entity, hit) ->
                offHandTaken(player, hand) ? class_1269.field_5814 : class_1269.field_5811);
        // client trigger: fire the loaded main-hand flintlock, with aim time when shouldered
        ServerPlayNetworking.registerGlobalReceiver(FireMusketPayload.ID, (payload, context) -> {
            // The server checks the main-hand stack itself, so a trigger packet for an unloaded or
            // non-flintlock stack does nothing.
            class_3222 player = context.player();
            class_1799 stack = player.method_6047();
            if (ColonialArms.isFlintlock(stack) && MusketItem.isLoaded(stack)) {
                // Aim time counts only while the player is using an item with the main hand;
                // method_6048 then gives how many ticks that use has lasted, otherwise 0 is
                // passed.
                boolean aiming = player.method_6115() && player.method_6058() == class_1268.field_5808;
                int aimTicks = aiming ? player.method_6048() : 0;
                // The shot is only queued here and takes effect when ShotQueue.tick runs at the
                // end of the tick.
                ShotQueue.trigger(player, class_1268.field_5808, stack, aimTicks);
            }
        });
        // creative tab
        class_2378.method_39197(class_7923.field_44687, TAB_KEY, FabricItemGroup.builder()
                .method_47320(() -> new class_1799(MUSKET))
                .method_47321(class_2561.method_43471("itemGroup.colonialarms.arms"))
                .method_47317((params, entries) -> {
                    // The entries appear in this order: the guns, the bayonet, small ammunition
                    // and the grenade, then artillery with its rockets, ammunition and tools; all
                    // twenty items registered above are listed.
                    entries.method_45421(MUSKET);
                    entries.method_45421(PISTOL);
                    entries.method_45421(BLUNDERBUSS);
                    entries.method_45421(BAYONET);
                    entries.method_45421(PAPER_CARTRIDGE);
                    entries.method_45421(MUSKET_BALL);
                    entries.method_45421(HAND_GRENADE);
                    entries.method_45421(CANNON);
                    entries.method_45421(NAVAL_CANNON);
                    entries.method_45421(SWIVEL_GUN);
                    entries.method_45421(ROCKET_FRAME);
                    entries.method_45421(SHELL_ROCKET);
                    entries.method_45421(INCENDIARY_ROCKET);
                    entries.method_45421(CASE_SHOT_ROCKET);
                    entries.method_45421(LIGHT_BALL_ROCKET);
                    entries.method_45421(CANNONBALL);
                    entries.method_45421(CANISTER_SHOT);
                    entries.method_45421(POWDER_CHARGE);
                    entries.method_45421(LINSTOCK);
                    entries.method_45421(RAMMER);
                })
                .method_47324());
    }
}
