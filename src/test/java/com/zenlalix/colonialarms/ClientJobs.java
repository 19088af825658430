package com.zenlalix.colonialarms;

import com.mojang.authlib.GameProfile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1041;
import net.minecraft.class_1058;
import net.minecraft.class_1092;
import net.minecraft.class_10439;
import net.minecraft.class_10442;
import net.minecraft.class_11659;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7764;
import net.minecraft.class_777;

/** A stand-in client for the client jobs: the game's client with its world and player, in first person. */
final class ClientJobs {
    private static final class_2960 GUN_IRON = CAIds.of("item/gun_iron");

    final class_310 mc;
    final class_638 world = new class_638();
    final class_746 player;
    final class_10442 models;
    /** Each client's clock starts far from the others', clear of the shot clock ShotClient keeps for the process. */
    private static long clock = 1_000_000;

    /** The item models named are known to the client; each draws one layer that names it (see {@link #modelOf}). */
    ClientJobs(String... modelIds) {
        TestGame.startClient();
        Map<class_2960, class_10439> byId = new HashMap<>();
        for (String id : modelIds) {
            class_2960 name = CAIds.of(id);
            byId.put(name, (state, stack, resolver, context, world, user, seed) ->
                    state.method_65601().method_67997().addAll(List.of(quad(name), quad(GUN_IRON))));
        }
        mc = new class_310(new class_1041(1920, 1080, 2), new class_1092(byId));
        mc.field_1687 = world;
        player = new class_746(world, new GameProfile(UUID.randomUUID(), "client"));
        mc.field_1724 = player;
        mc.field_1761 = new class_636(class_1934.field_9215);
        world.method_8649(player);
        world.setTime(clock += 100_000);
        models = new class_10442(mc.method_1554());
    }

    private static class_777 quad(class_2960 sprite) {
        return new class_777(new int[32], -1, class_2350.field_11043, new class_1058(new class_7764(sprite)), true, 0);
    }

    /** The model a drawn layer came from: the path of its first quad's sprite. */
    static String modelOf(class_11659.ItemLayer layer) {
        return layer.quads().get(0).comp_3724().method_45851().method_45816().method_12832();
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
