package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in for Brigadier's dispatcher: a tree of registered commands run from typed input.
 */
public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = ArgumentBuilder.literal("");

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /**
     * Splits the input on spaces and runs the command of the node that the words lead to.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        return root.execute(input.split(" "), 0, new CommandContext<>(source));
    }
}
