/*
 * Client entry point that loads settings and achievements, registers the commands, the toggle key
 * binding and the HUD renderer, and installs an end-of-tick handler. Each tick the handler drains
 * toggle presses to open the config screen, then feeds the player's position to the achievement
 * hooks while the meter is not hidden.
 */
package com.velderel;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_304;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VeldeRelClient implements ClientModInitializer {

    public static final Logger LOGGER = LoggerFactory.getLogger("VeldeRel");

    public static final int MODE_HIDDEN = 0;
    public static final int MODE_BIG = 1;
    public static final int MODE_SMALL = 2;

    /**
     * Null until onInitializeClient assigns it, so getToggleKey returns null before
     * initialisation.
     */
    private static class_304 toggleKey;

    public static class_304 getToggleKey() {
        return toggleKey;
    }

    @Override
    public void onInitializeClient() {
        // Config loads first and achievements second, so both stores are filled before commands or
        // ticks can trigger a save.
        VeldeRelConfig.load();
        VeldeRelAchievements.load();
        VeldeRelCommands.register();

        class_304.class_11900 category = class_304.class_11900.method_74698(
                class_2960.method_60655("height-meter", "main")
        );

        toggleKey = KeyBindingHelper.registerKeyBinding(
                new class_304(
                        "key.height-meter.toggle",
                        72,
                        category
                )
        );

        HudRenderCallback.EVENT.register(VeldeRelHud::render);

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Looping until method_1436 returns false consumes every queued press in one tick; a
            // screen opens only when client.field_1755 is null.
            while (toggleKey.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new VeldeRelConfigScreen());
                }
            }

            // Both the height checks and the active-tick count are skipped while hidden or when
            // either client field is null.
            if (VeldeRelConfig.mode != MODE_HIDDEN
                    && client.field_1724 != null
                    && client.field_1687 != null) {
                // Floor instead of a cast, so a Y of -0.5 becomes -1 rather than 0.
                int playerY = (int) Math.floor(client.field_1724.method_23318());
                int worldBottom = client.field_1687.method_31607();
                // Subtracting one makes worldTop the last value in the range: with method_31607
                // giving -64 and method_31605 giving 384, worldTop is 319.
                int worldTop = worldBottom + client.field_1687.method_31605() - 1;

                VeldeRelAchievements.onPlayerYChanged(playerY, worldBottom, worldTop);
                VeldeRelAchievements.onActiveTick();
            }
        });
    }
}
