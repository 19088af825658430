package com.zenlalix.colonialarms;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1041;
import net.minecraft.class_1092;
import net.minecraft.class_10442;
import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_310;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_777;

/** A stand-in client for the client jobs: the game's client with its world and player, in first person. */
final class ClientJobs {
    /** The item models the entity renderers ask for. */
    static final List<String> PART_MODELS = List.of("cannon_carriage", "cannon_barrel", "cannon_barrel_primed",
            "cannon_wheels", "naval_cannon_carriage", "naval_cannon_barrel", "naval_cannon_barrel_primed",
            "powder_charge_3d", "cannonball_3d", "canister_shot_3d", "cannon_rammer", "cannon_limber",
            "cannon_limber_wheels", "swivel_gun_yoke", "swivel_gun_barrel", "swivel_gun_barrel_primed",
            "rocket_frame_stand", "rocket_frame_cradle", "shell_rocket_3d", "incendiary_rocket_3d",
            "case_shot_rocket_3d", "light_ball_rocket_3d");

    final class_310 mc;
    final class_638 world = new class_638();
    final class_746 player;
    final class_10442 models;
    /** Each client's clock starts far from the others', clear of the shot clock ShotClient keeps for the process. */
    private static long clock = 1_000_000;

    /** The client, its item models read from the mod's resources. */
    ClientJobs() {
        TestGame.startClient();
        mc = new class_310(new class_1041(1920, 1080, 2), new class_1092());
        mc.field_1687 = world;
        player = new class_746(world, new GameProfile(UUID.randomUUID(), "client"));
        mc.field_1724 = player;
        mc.field_1761 = new class_636(class_1934.field_9215);
        world.method_8649(player);
        world.setTime(clock += 100_000);
        models = new class_10442();
    }

    /** A part model's one layer, as a renderer fills it (barrels relit). */
    List<class_777> quadsOf(String model) {
        EvenLitItemState state = new EvenLitItemState();
        mc.method_1554().method_65746(CAIds.of(model)).method_65584(state, class_1799.field_8037, models, null, world, null, 0);
        state.lightIronEvenly();
        return state.layers().get(0).method_67997();
    }

    /** The part model a drawn layer came from: each model bakes its own quads, so they tell it. */
    String modelOf(class_11659.ItemLayer layer) {
        return PART_MODELS.stream().filter(m -> quadsOf(m).equals(layer.quads())).findFirst().orElse(null);
    }

    /** Client ticks: the world's entities tick, then its clock moves on. */
    void tick(int n) {
        for (int i = 0; i < n; i++) {
            world.tickEntities();
            world.setTime(world.method_8510() + 1);
        }
    }

    /** The player holds the stack in the hand. */
    class_1799 hold(class_1268 hand, class_1799 stack) {
        player.method_6122(hand, stack);
        return stack;
    }

    /** The game's use in the air: UseItemCallback, then on PASS the item. */
    void use(class_1268 hand) {
        if (UseItemCallback.EVENT.invoker().interact(player, world, hand) == class_1269.field_5811) {
            player.method_5998(hand).method_7909().method_7836(world, player, hand);
        }
    }

    static class_1799 loaded(class_1799 stack) {
        stack.method_57379(ColonialArms.LOADED, true);
        return stack;
    }
}
