package com.zenlalix.colonialarms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1542;
import net.minecraft.class_1646;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_5134;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

/** The gun jobs' game: a server, its world with a stone floor at y 63, a player at (0.5 64 -3.5). */
final class CannonJobs {
    static final class_1268 MAIN = class_1268.field_5808;
    final MinecraftServer server = new MinecraftServer();
    final class_3218 world = server.method_30002();
    final class_3222 player;

    CannonJobs() {
        TestGame.start();
        player = new class_3222(server, world, new GameProfile(UUID.randomUUID(), "gunner"));
        server.method_3760().addPlayer(player);
        TestGame.stoneFloor(world, -12, 12, -12, 12);
        player.method_5814(0.5, 64, -3.5);
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) server.method_3748(() -> true);
    }

    /** The game's use on the middle of a block's top: UseBlockCallback, then the item. */
    class_1269 useOnTop(class_1799 stack, class_2338 pos) {
        player.method_6122(MAIN, stack);
        class_243 at = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 1, pos.method_10260() + 0.5);
        class_3965 hit = new class_3965(at, class_2350.field_11036, pos, false);
        class_1269 r = UseBlockCallback.EVENT.invoker().interact(player, world, MAIN, hit);
        return r != class_1269.field_5811 ? r : stack.method_7909().method_7884(new class_1838(player, MAIN, hit));
    }

    /** The game's use on an entity: UseEntityCallback, then the entity's interact. */
    class_1269 click(class_1297 entity, class_1799 stack) {
        player.method_6122(MAIN, stack);
        class_1269 r = UseEntityCallback.EVENT.invoker().interact(player, world, MAIN, entity, null);
        return r != class_1269.field_5811 ? r : entity.method_5688(player, MAIN);
    }

    /** The game's use in the air: UseItemCallback, then on PASS the item. */
    class_1269 useInAir(class_1268 hand) {
        class_1269 r = UseItemCallback.EVENT.invoker().interact(player, world, hand);
        return r != class_1269.field_5811 ? r : player.method_5998(hand).method_7909().method_7836(world, player, hand);
    }

    /** The player stands at the point and looks at the other. */
    void standAndLook(double x, double z, class_243 at) {
        player.method_5814(x, 64, z);
        class_243 d = at.method_1020(player.method_33571());
        player.method_36456((float) Math.toDegrees(Math.atan2(-d.field_1352, d.field_1350)));
        player.method_36457((float) -Math.toDegrees(Math.atan2(d.field_1351, Math.hypot(d.field_1352, d.field_1350))));
    }

    /** The last action-bar message's key, after "message.colonialarms.". */
    String said() {
        return ((class_5250) player.getLastMessage().text()).key().substring("message.colonialarms.".length());
    }

    <T extends class_1297> List<T> all(Class<T> type) {
        return world.method_8390(type, new class_238(-64, -64, -64, 64, 320, 64), e -> true);
    }

    /** The dropped stacks, as "count id". */
    List<String> drops() {
        return all(class_1542.class).stream().map(e -> e.method_6983().toString()).sorted().toList();
    }

    /** A villager of 100 health on the floor. */
    class_1646 villager(double x, double z) {
        class_1646 mob = new class_1646(class_1299.field_6077, world);
        mob.method_5996(class_5134.field_23716).method_6192(100);
        mob.method_6033(100);
        mob.method_5814(x, 64, z);
        world.method_8649(mob);
        return mob;
    }

    static class_1799 litLinstock() {
        class_1799 stack = new class_1799(ColonialArms.LINSTOCK);
        stack.method_57379(ColonialArms.MATCH, 6000);
        return stack;
    }

    /** Places a cannon on (0 63 0) facing +Z and lets it raise its parts. */
    CannonEntity placeCannon(class_1792 item) {
        player.method_36456(0f);
        useOnTop(new class_1799(item), new class_2338(0, 63, 0));
        tick(1);
        return all(CannonEntity.class).get(0);
    }

    /** The item into the muzzle, let go in, rammed home; the messages checked. */
    void loadAtMuzzle(class_1792 item, String in, String home) {
        CannonMuzzleEntity muzzle = all(CannonMuzzleEntity.class).get(0);
        click(muzzle, new class_1799(item));
        tick(CannonEntity.LOAD_IN);
        assertEquals(in, said());
        click(muzzle, new class_1799(ColonialArms.RAMMER));
        tick(CannonEntity.RAM_TICKS);
        assertEquals(home, said());
    }

    void loadCannon(class_1792 shot) {
        loadAtMuzzle(ColonialArms.POWDER_CHARGE, "cannon.charge_in", "cannon.charged");
        loadAtMuzzle(shot, "cannon.ball_in", "cannon.ready");
    }

    /** From behind the gun on (0 63 0), a click at its breech. */
    class_1269 clickBreech(CannonEntity cannon, class_1799 stack) {
        standAndLook(0.5, -3.5, new class_243(0.5, 65.1, -0.4));
        return click(cannon, stack);
    }

    /** From behind the gun, a click at its carriage. */
    class_1269 clickCarriage(CannonEntity cannon, class_1799 stack) {
        standAndLook(cannon.method_23317(), cannon.method_23321() - 4, cannon.method_73189().method_1031(0, 0.8, 0));
        return click(cannon, stack);
    }
}
