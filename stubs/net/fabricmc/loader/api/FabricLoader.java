package net.fabricmc.loader.api;

import java.nio.file.Path;

/**
 * Stand-in for the Fabric loader: only the config folder that the mod asks for.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * The folder config under the game's run folder, which is the working directory.
     */
    public Path getConfigDir() {
        return Path.of("config");
    }
}
