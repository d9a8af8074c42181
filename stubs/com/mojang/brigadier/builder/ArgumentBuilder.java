package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Brigadier's builders, serving also as the built node: a literal word, or a typed
 * argument when it has a type, with its children and the command it runs.
 */
public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Command<S> command;

    private ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public static <S> ArgumentBuilder<S> literal(String name) {
        return new ArgumentBuilder<>(name, null);
    }

    public static <S> ArgumentBuilder<S> argument(String name, ArgumentType<?> type) {
        return new ArgumentBuilder<>(name, type);
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    /**
     * Walks from this node by the words from index next on, a literal child before an argument,
     * and runs the command of the node where the words end.
     */
    public int execute(String[] words, int next, CommandContext<S> context) throws CommandSyntaxException {
        if (next == words.length) {
            if (command == null) {
                throw new CommandSyntaxException("Incomplete command: '" + String.join(" ", words) + "' needs more");
            }
            return command.run(context);
        }
        for (ArgumentBuilder<S> child : children) {
            if (child.type == null && child.name.equals(words[next])) {
                return child.execute(words, next + 1, context);
            }
        }
        // Only the first argument child is tried, and its parse error ends the walk; Brigadier
        // tries every argument child.
        for (ArgumentBuilder<S> child : children) {
            if (child.type != null) {
                context.putArgument(child.name, child.type.parse(words[next]));
                return child.execute(words, next + 1, context);
            }
        }
        throw new CommandSyntaxException("Unknown command word '" + words[next] + "'");
    }
}
