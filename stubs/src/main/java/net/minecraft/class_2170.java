package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

// Stand-in for Minecraft's CommandManager (class_2170): only what this mod uses.
public class class_2170 {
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
