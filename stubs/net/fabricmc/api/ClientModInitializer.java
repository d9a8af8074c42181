package net.fabricmc.api;

/**
 * Stand-in for the Fabric loader's client entrypoint: the loader calls it once the game client
 * exists.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
