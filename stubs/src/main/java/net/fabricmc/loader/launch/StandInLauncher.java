// Stand-in for Fabric Loader's start: calls the mod's entrypoints as the loader does, then runs the
// stand-in game for a few ticks. Argument "client" starts as a client; anything else as a dedicated server.
package net.fabricmc.loader.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.impl.networking.LocalConnection;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1041;
import net.minecraft.class_1092;
import net.minecraft.class_1132;
import net.minecraft.class_1928;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * Reads the mod's id, version and entrypoint lists from fabric.mod.json, builds and calls each
 * entrypoint, prints the mod's registry entries, payload types and client registrations, then
 * ticks one server with a single player.
 */
public final class StandInLauncher {
    private static final int TICKS = 20;

    private StandInLauncher() {
    }

    public static void main(String[] args) throws Exception {
        boolean client = args.length > 0 && args[0].equals("client");
        JsonObject mod;
        try (InputStream in = StandInLauncher.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in == null) throw new IllegalStateException("fabric.mod.json is not on the class path");
            mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        String id = mod.get("id").getAsString();
        FabricLoaderImpl.addMod(id);
        System.out.println("Loaded mod " + id + " " + mod.get("version").getAsString() + (client ? " (client)" : " (dedicated server)"));

        // a dedicated server calls main only; a client calls main, then client
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (Object entry : create(entrypoints, "main")) {
            ((net.fabricmc.api.ModInitializer) entry).onInitialize();
            System.out.println("Called main entrypoint " + entry.getClass().getName());
        }
        if (client) {
            for (Object entry : create(entrypoints, "client")) {
                ((net.fabricmc.api.ClientModInitializer) entry).onInitializeClient();
                System.out.println("Called client entrypoint " + entry.getClass().getName());
            }
            // Mod Menu asks each modmenu entrypoint for its config screen factory
            for (Object entry : create(entrypoints, "modmenu")) {
                Object factory = ((com.terraformersmc.modmenu.api.ModMenuApi) entry).getModConfigScreenFactory();
                System.out.println("Mod Menu config screen factory from " + entry.getClass().getName() + ": " + (factory != null));
            }
        }

        printRegistered(id, "item", class_7923.field_41178);
        printRegistered(id, "entity type", class_7923.field_41177);
        printRegistered(id, "component", class_7923.field_49658);
        printRegistered(id, "sound", class_7923.field_41172);
        printRegistered(id, "item group", class_7923.field_44687);
        System.out.println("Game rules: " + class_1928.registeredNames());
        System.out.println("Payload types: client to server " + PayloadTypeRegistry.playC2S().ids()
                + ", server to client " + PayloadTypeRegistry.playS2C().ids());

        // a client plays on its integrated server, with its own world and player beside the server's
        MinecraftServer server = client ? new class_1132() : new MinecraftServer();
        GameProfile profile = new GameProfile(UUID.randomUUID(), "Player");
        class_3222 player = new class_3222(server, server.method_30002(), profile);
        server.method_3760().addPlayer(player);
        LocalConnection.setPlayer(() -> player);
        if (client) {
            class_310 game = new class_310(new class_1041(854, 480, 2), new class_1092());
            game.field_1766 = (class_1132) server;
            game.field_1687 = new class_638();
            game.field_1724 = new class_746(game.field_1687, profile);
            System.out.println("Client read " + game.method_1554().itemModelCount() + " item models");
            System.out.println("Client registered " + EntityRendererRegistry.factories().size() + " entity renderers, HUD elements "
                    + HudElementRegistry.ids() + ", receivers " + LocalConnection.CLIENT_RECEIVERS.keySet()
                    + ", " + ClientPreAttackCallback.EVENT.listenerCount() + " attack callback");
        }
        for (int i = 0; i < TICKS; i++) {
            server.method_3748(() -> true);
        }
        System.out.println("Ran " + server.method_3780() + " server ticks with " + server.method_3760().method_14571().size() + " player");
    }

    private static Object[] create(JsonObject entrypoints, String kind) throws Exception {
        JsonArray names = entrypoints.has(kind) ? entrypoints.getAsJsonArray(kind) : new JsonArray();
        Object[] out = new Object[names.size()];
        int i = 0;
        for (JsonElement name : names) {
            // Each entry is taken as a plain class name and built with its no-argument
            // constructor, whereas Fabric Loader also accepts a Class::member reference and an
            // object naming a language adapter and value, neither of which this launcher handles.
            out[i++] = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
        }
        return out;
    }

    private static <T> void printRegistered(String modId, String what, class_2378<T> registry) {
        StringBuilder ids = new StringBuilder();
        int count = 0;
        for (class_2960 key : registry.ids()) {
            if (!key.method_12836().equals(modId)) continue;
            ids.append(count++ == 0 ? "" : ", ").append(key.method_12832());
        }
        System.out.println("Registered " + count + " " + what + (count == 1 ? "" : "s") + ": " + ids);
    }
}
