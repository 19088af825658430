// Stand-in for Brigadier's CommandDispatcher: a command tree that parses a typed line and runs it.
package com.mojang.brigadier;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();

    /** Adds a command; one with the same first word is merged into it. */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    /** Parses input (without a leading slash) for source and runs the command it reaches. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = parse(root, new StringReader(input), source, new LinkedHashMap<>());
        if (context == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return context.getCommand().run(context);
    }

    // Depth first: literal children before arguments, each followed by a space and more, or the end.
    private CommandContext<S> parse(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments) {
        int start = reader.getCursor();
        for (boolean literals : new boolean[] {true, false}) {
            for (CommandNode<S> child : node.getChildren()) {
                if (child instanceof LiteralCommandNode != literals || !child.canUse(source)) {
                    continue;
                }
                reader.setCursor(start);
                Map<String, Object> childArguments = new LinkedHashMap<>(arguments);
                try {
                    child.parse(reader, childArguments);
                } catch (CommandSyntaxException e) {
                    continue;
                }
                CommandContext<S> found = null;
                if (!reader.canRead()) {
                    if (child.getCommand() != null) {
                        found = new CommandContext<>(source, childArguments, child.getCommand());
                    }
                } else if (reader.peek() == ' ' && reader.canRead(2)) {
                    reader.skip();
                    found = parse(child, reader, source, childArguments);
                }
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
