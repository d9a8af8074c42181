/*
 * Builds the client command tree under "velderel" with the branches menu, mode, color, reset and
 * achievements. Each leaf changes state through VeldeRelConfig or reads VeldeRelAchievements, then
 * replies with a translatable feedback message. Routing through the config methods means every
 * change is saved and reported to the achievement hooks. `register` only adds a listener to the
 * registration event; the tree is built when that event fires, so it must be called during client
 * initialisation.
 */
package com.velderel;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Registers the client-side /velderel command tree; each handler returns 1 as its success
 * count.
 */
public class VeldeRelCommands {

    /**
     * Static-only holder; the constructor is never used.
     */
    private VeldeRelCommands() {}

    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            dispatcher.register(
                    ClientCommandManager.literal("velderel")

                            .then(ClientCommandManager.literal("menu")
                                    .executes(ctx -> {
                                        class_310 client = class_310.method_1551();
                                        // Opening the screen is queued through client.execute
                                        // instead of being done inside the command callback.
                                        client.execute(() -> client.method_1507(new VeldeRelConfigScreen()));
                                        return 1;
                                    })
                            )

                            .then(ClientCommandManager.literal("mode")
                                    .then(ClientCommandManager.literal("hidden")
                                            .executes(ctx -> setMode(ctx, VeldeRelClient.MODE_HIDDEN)))
                                    .then(ClientCommandManager.literal("big")
                                            .executes(ctx -> setMode(ctx, VeldeRelClient.MODE_BIG)))
                                    .then(ClientCommandManager.literal("small")
                                            .executes(ctx -> setMode(ctx, VeldeRelClient.MODE_SMALL)))
                            )

                            .then(ClientCommandManager.literal("color")
                                    .then(ClientCommandManager.literal("next")
                                            .executes(ctx -> {
                                                // next and prev wrap through changeColorPreset,
                                                // which also saves and notifies achievements: from
                                                // 9, next gives 0; from 0, prev gives 9.
                                                VeldeRelConfig.changeColorPreset(1);
                                                ctx.getSource().sendFeedback(
                                                        class_2561.method_43471("height-meter.command.color_changed"));
                                                return 1;
                                            }))
                                    .then(ClientCommandManager.literal("prev")
                                            .executes(ctx -> {
                                                VeldeRelConfig.changeColorPreset(-1);
                                                ctx.getSource().sendFeedback(
                                                        class_2561.method_43471("height-meter.command.color_changed"));
                                                return 1;
                                            }))
                                    .then(ClientCommandManager.argument("index", IntegerArgumentType.integer(0, 9))
                                            .executes(ctx -> {
                                                int index = IntegerArgumentType.getInteger(ctx, "index");
                                                // Setting the field directly bypasses
                                                // changeColorPreset, so this handler saves and
                                                // reports the viewed colour itself. The literal 10
                                                // stands for the preset count, which is private in
                                                // the config.
                                                VeldeRelConfig.colorPresetIndex = index;
                                                VeldeRelConfig.save();
                                                VeldeRelAchievements.onColorPresetViewed(index, 10);
                                                ctx.getSource().sendFeedback(
                                                        class_2561.method_43471("height-meter.command.color_changed"));
                                                return 1;
                                            }))
                            )

                            .then(ClientCommandManager.literal("reset")
                                    .executes(ctx -> {
                                        // Resets only the current mode's settings; hidden mode
                                        // resets the big settings, which it edits and shows.
                                        VeldeRelConfig.resetCurrentModeSettings();
                                        ctx.getSource().sendFeedback(
                                                class_2561.method_43471("height-meter.command.reset_done"));
                                        return 1;
                                    })
                            )

                            .then(ClientCommandManager.literal("achievements")
                                    .executes(ctx -> {
                                        // The progress message receives the unlocked count and the
                                        // fixed total, for example 3 and 10.
                                        ctx.getSource().sendFeedback(
                                                class_2561.method_43469("height-meter.command.achievements_progress",
                                                        VeldeRelAchievements.getUnlockedCount(),
                                                        VeldeRelAchievements.getTotalCount()));
                                        return 1;
                                    })
                            )
            );
        });
    }

    /**
     * All three mode literals share this path; hidden still records a viewed mode in the config's
     * setMode but does not fire the activation milestone.
     */
    private static int setMode(CommandContext<FabricClientCommandSource> ctx, int mode) {
        VeldeRelConfig.setMode(mode);
        ctx.getSource().sendFeedback(class_2561.method_43471("height-meter.command.mode_changed"));
        return 1;
    }
}
