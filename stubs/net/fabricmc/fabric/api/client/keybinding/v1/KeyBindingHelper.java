package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

/**
 * Stand-in for Fabric API's key binding registry.
 */
public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    /**
     * The binding's own constructor has already entered it in the key lookup and the list that
     * the options file is written from, so registering only hands it back.
     */
    public static class_304 registerKeyBinding(class_304 keyBinding) {
        return keyBinding;
    }
}
