package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

/**
 * Stand-in for Fabric API's client command helpers: the nodes of a client command tree.
 */
public final class ClientCommandManager {
    private ClientCommandManager() {}

    public static ArgumentBuilder<FabricClientCommandSource> literal(String name) {
        return ArgumentBuilder.literal(name);
    }

    public static ArgumentBuilder<FabricClientCommandSource> argument(String name, ArgumentType<?> type) {
        return ArgumentBuilder.argument(name, type);
    }
}
