package com.zenlalix.colonialarms;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;
import java.util.stream.StreamSupport;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2315;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2601;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

/** A stand-in game for the flintlock jobs: a server, its world with a stone floor at y 63, one player looking +Z. */
final class FlintJobs {
    final MinecraftServer server = new MinecraftServer();
    final class_3218 world = server.method_30002();
    final class_3222 player;

    FlintJobs() {
        TestGame.start();
        player = new class_3222(server, world, new GameProfile(UUID.randomUUID(), "shooter"));
        server.method_3760().addPlayer(player);
        TestGame.stoneFloor(world, -3, 3, -3, 24);
        player.method_5814(0.5, 64, 0.5);
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) server.method_3748(() -> true);
    }

    /** Puts a new stack in the inventory slot and returns it. */
    class_1799 give(int slot, class_1792 item, int count) {
        class_1799 stack = new class_1799(item, count);
        player.method_31548().method_5447(slot, stack);
        return stack;
    }

    /** The game's dispatch of a use in the air: UseItemCallback, then on PASS the item's use. */
    class_1269 use(class_1268 hand) {
        class_1269 result = UseItemCallback.EVENT.invoker().interact(player, world, hand);
        if (result != class_1269.field_5811) return result;
        class_1799 stack = player.method_5998(hand);
        return stack.method_7909().method_7836(world, player, hand);
    }

    /** A villager standing at the point with this much health. */
    class_1646 villager(double x, double y, double z, float health) {
        class_1646 mob = new class_1646(class_1299.field_6077, world);
        mob.method_5996(class_5134.field_23716).method_6192(health);
        mob.method_6033(health);
        mob.method_5814(x, y, z);
        world.method_8649(mob);
        return mob;
    }

    /** A dispenser placed at pos, facing east, with its block entity holding the stacks. */
    class_2601 dispenser(class_2338 pos, class_1799... stacks) {
        class_2680 state = class_2246.field_10200.method_9564().method_11657(class_2315.field_10918, class_2350.field_11034);
        world.method_8501(pos, state);
        class_2601 box = new class_2601(pos, state);
        world.method_8438(box);
        for (int i = 0; i < stacks.length; i++) box.method_5447(i, stacks[i]);
        return box;
    }

    /** The dispenser's scheduled tick after a redstone pulse. */
    void pulse(class_2338 pos) {
        ((class_2315) class_2246.field_10200).method_10012(world, world.method_8320(pos), pos);
    }

    <T extends class_1297> List<T> all(Class<T> type) {
        return StreamSupport.stream(world.method_27909().spliterator(), false)
                .filter(type::isInstance).map(type::cast).toList();
    }

    /** The last action-bar message the player was sent: its translation key. */
    String overlay() {
        class_5250 text = overlayText();
        return text == null ? null : text.key();
    }

    class_5250 overlayText() {
        var m = player.getLastMessage();
        return m != null && m.overlay() ? (class_5250) m.text() : null;
    }
}
