/*
 * Tracks ten one-time milestones and saves the unlocked ids and an active-tick counter as JSON in
 * the Fabric config directory. The public `on...` hooks are called by the config, command and tick
 * code. Each hook checks its condition and calls the private unlock method, which records the id,
 * rewrites the file and queues a toast. `load` must run before any hook fires. Otherwise the first
 * save writes only this session's ids over the stored file.
 */
package com.velderel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_370;

public class VeldeRelAchievements {

    /**
     * These id strings are what is stored in the "unlocked" array, so renaming one makes an
     * already-saved unlock count as locked.
     */
    public static final String FIRST_ACTIVATION = "first_activation";
    public static final String REACHED_SEA_FLOOR = "reached_sea_floor";
    public static final String REACHED_BOTTOM = "reached_bottom";
    public static final String REACHED_TOP = "reached_top";
    public static final String REACHED_HIGH_ALTITUDE = "reached_high_altitude";
    public static final String TRIED_ALL_COLORS = "tried_all_colors";
    public static final String TRIED_BOTH_MODES = "tried_both_modes";
    public static final String CHANGED_KEYBIND = "changed_keybind";
    public static final String USED_RESET = "used_reset";
    public static final String LOYAL_USER = "loyal_user";

    /**
     * Fixed at the number of id constants above; it is not derived from them and must be changed
     * by hand when an id is added.
     */
    private static final int TOTAL_ACHIEVEMENTS = 10;

    private static final Set<String> unlocked = new HashSet<>();
    /**
     * The viewed colour indices and modes are never written to disk, so progress toward the two
     * "tried" milestones starts over each session.
     */
    private static final Set<Integer> seenColors = new HashSet<>();
    private static final Set<Integer> seenModes = new HashSet<>();
    private static long activeTicks = 0;
    private static boolean loaded = false;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path DATA_PATH = FabricLoader.getInstance()
            .getConfigDir().resolve("height-meter-achievements.json");

    private VeldeRelAchievements() {}

    /**
     * The flag is set before the file check, so later calls do nothing even when the file is
     * missing or the read fails. A non-array "unlocked" or a non-numeric "activeTicks" throws and
     * is logged; any ids added before the throw stay in the set.
     */
    public static void load() {
        if (loaded) return;
        loaded = true;
        if (!Files.exists(DATA_PATH)) return;

        try {
            String content = Files.readString(DATA_PATH);
            JsonObject json = GSON.fromJson(content, JsonObject.class);
            if (json == null) return;

            if (json.has("unlocked")) {
                JsonArray array = json.getAsJsonArray("unlocked");
                for (JsonElement element : array) {
                    unlocked.add(element.getAsString());
                }
            }

            if (json.has("activeTicks")) {
                activeTicks = json.get("activeTicks").getAsLong();
            }
        } catch (Exception e) {
            VeldeRelClient.LOGGER.error("Height Meter basarimlari yuklenemedi.", e);
        }
    }

    /**
     * Rewrites the whole file from the in-memory set and counter each time; creating the parent
     * directories first lets the first write succeed on a fresh install.
     */
    private static void save() {
        try {
            JsonObject json = new JsonObject();
            JsonArray array = new JsonArray();
            for (String id : unlocked) {
                array.add(id);
            }
            json.add("unlocked", array);
            json.addProperty("activeTicks", activeTicks);
            Files.createDirectories(DATA_PATH.getParent());
            Files.writeString(DATA_PATH, GSON.toJson(json));
        } catch (IOException e) {
            VeldeRelClient.LOGGER.error("Height Meter basarimlari kaydedilemedi.", e);
        }
    }

    public static boolean isUnlocked(String id) {
        return unlocked.contains(id);
    }

    public static int getUnlockedCount() {
        return unlocked.size();
    }

    public static int getTotalCount() {
        return TOTAL_ACHIEVEMENTS;
    }

    /**
     * Returning early for a known id means a milestone never saves or toasts twice. The save
     * happens before the client check, so the unlock persists even when no client instance exists
     * to show the toast. The toast is handed to client.execute rather than built directly in this
     * call.
     */
    private static void unlock(String id, String titleKey, String descKey) {
        if (unlocked.contains(id)) return;
        unlocked.add(id);
        save();

        class_310 client = class_310.method_1551();
        if (client == null) return;

        client.execute(() -> {
            class_370.method_27024(
                    client.method_1566(),
                    class_370.class_9037.field_47588,
                    class_2561.method_43471(titleKey),
                    class_2561.method_43471(descKey)
            );
        });
    }

    public static void onModeActivated() {
        unlock(FIRST_ACTIVATION,
                "height-meter.achievement.first_activation.title",
                "height-meter.achievement.first_activation.desc");
    }

    /**
     * Several checks can pass on one call. For example, with worldBottom -64 and worldTop 319, y =
     * -63 unlocks both the sea-floor and bottom ids (-63 <= 0 and -63 <= -63), and y = 318 unlocks
     * both the top and high-altitude ids.
     */
    public static void onPlayerYChanged(int y, int worldBottom, int worldTop) {
        if (y <= 0) {
            unlock(REACHED_SEA_FLOOR,
                    "height-meter.achievement.reached_sea_floor.title",
                    "height-meter.achievement.reached_sea_floor.desc");
        }
        if (y <= worldBottom + 1) {
            unlock(REACHED_BOTTOM,
                    "height-meter.achievement.reached_bottom.title",
                    "height-meter.achievement.reached_bottom.desc");
        }
        if (y >= worldTop - 1) {
            unlock(REACHED_TOP,
                    "height-meter.achievement.reached_top.title",
                    "height-meter.achievement.reached_top.desc");
        }
        if (y >= 100) {
            unlock(REACHED_HIGH_ALTITUDE,
                    "height-meter.achievement.reached_high_altitude.title",
                    "height-meter.achievement.reached_high_altitude.desc");
        }
    }

    /**
     * Counts distinct indices, so repeats add nothing. With totalPresets 10, all of 0 to 9 must be
     * seen in one session; a totalPresets of 0 or less unlocks on the first call.
     */
    public static void onColorPresetViewed(int index, int totalPresets) {
        seenColors.add(index);
        if (seenColors.size() >= totalPresets) {
            unlock(TRIED_ALL_COLORS,
                    "height-meter.achievement.tried_all_colors.title",
                    "height-meter.achievement.tried_all_colors.desc");
        }
    }

    public static void onModeViewed(int mode) {
        // Only big and small are recorded, but the check below runs on every call, including
        // hidden.
        if (mode == VeldeRelClient.MODE_BIG || mode == VeldeRelClient.MODE_SMALL) {
            seenModes.add(mode);
        }
        if (seenModes.contains(VeldeRelClient.MODE_BIG)
                && seenModes.contains(VeldeRelClient.MODE_SMALL)) {
            unlock(TRIED_BOTH_MODES,
                    "height-meter.achievement.tried_both_modes.title",
                    "height-meter.achievement.tried_both_modes.desc");
        }
    }

    public static void onKeybindChanged() {
        unlock(CHANGED_KEYBIND,
                "height-meter.achievement.changed_keybind.title",
                "height-meter.achievement.changed_keybind.desc");
    }

    public static void onResetUsed() {
        unlock(USED_RESET,
                "height-meter.achievement.used_reset.title",
                "height-meter.achievement.used_reset.desc");
    }

    public static void onActiveTick() {
        activeTicks++;
        // Equality means the unlock fires on the call that brings the count to exactly 72000.
        if (activeTicks == 72000L) {
            unlock(LOYAL_USER,
                    "height-meter.achievement.loyal_user.title",
                    "height-meter.achievement.loyal_user.desc");
        }
        // Persists the counter every 1200 ticks; ticks counted since the last multiple are written
        // only if an unlock saves in between.
        if (activeTicks % 1200L == 0) {
            save();
        }
    }
}
