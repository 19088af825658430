package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

// Stand-in for Minecraft's CommandManager (class_2170): only what this mod uses.
// Its construction builds the command tree: Fabric API fires CommandRegistrationCallback there, so
// each mod adds its commands to the new dispatcher.
public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170(class_2170.class_5364 environment, class_7157 registryAccess) {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, registryAccess, environment);
    }

    public CommandDispatcher<class_2168> method_9235() { return dispatcher; } // getDispatcher

    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) { // literal
        return LiteralArgumentBuilder.literal(literal);
    }

    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) { // argument
        return RequiredArgumentBuilder.argument(name, type);
    }

    // RegistrationEnvironment (class_5364)
    public enum class_5364 {
        field_25419, // ALL
        field_25420, // DEDICATED
        field_25421 // INTEGRATED
    }
}
