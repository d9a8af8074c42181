/*
 * Holds the display settings as public static fields and persists them to height-meter.json: the
 * mode, a colour preset index, and separate offset and scale values for the big and small layouts.
 * The mode-dependent accessors and mutators pick the small values only when mode is MODE_SMALL, so
 * hidden mode edits and reads the big set. Every mutator rewrites the file immediately, and
 * several then call an achievement hook. On load only the scales are clamped; the index is
 * corrected later, when the accent colour is read.
 */
package com.velderel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class VeldeRelConfig {

    public static int mode = VeldeRelClient.MODE_HIDDEN;

    /**
     * Indexes COLOR_PRESETS; it can be left out of range by load or direct assignment until
     * getAccentColor corrects it.
     */
    public static int colorPresetIndex = 0;
    private static final int[] COLOR_PRESETS = {
        0xFFFFD700,  // altin
        0xFFFFFFFF,  // beyaz
        0xFF55FF55,  // yesil
        0xFF55FFFF,  // cyan
        0xFFFF5555,  // kirmizi
        0xFFAA55FF,  // mor
        0xFFFFAA00,  // turuncu
        0xFFFF55AA,  // pembe
        0xFF5588FF,  // mavi
        0xFFFFFF55   // sari
    };

    public static int bigOffsetX = 0;
    public static int bigOffsetY = 0;
    public static float bigScale = 1.0F;

    public static int smallOffsetX = 0;
    public static int smallOffsetY = 0;
    public static float smallScale = 1.0F;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir().resolve("height-meter.json");

    /**
     * Keeps scale within 0.5 to 2.0: for example 2.3 becomes 2.0 and 0.4 becomes 0.5. NaN fails
     * both comparisons and is returned unchanged.
     */
    public static float clampScale(float value) {
        if (value < 0.5F) return 0.5F;
        if (value > 2.0F) return 2.0F;
        return value;
    }

    public static int getAccentColor() {
        // An out-of-range index is reset to 0 in the field itself, but it is not saved here.
        if (colorPresetIndex < 0 || colorPresetIndex >= COLOR_PRESETS.length) {
            colorPresetIndex = 0;
        }
        return COLOR_PRESETS[colorPresetIndex];
    }

    public static String getColorPresetNameKey() {
        return switch (colorPresetIndex) {
            case 0 -> "height-meter.config.color.gold";
            case 1 -> "height-meter.config.color.white";
            case 2 -> "height-meter.config.color.green";
            case 3 -> "height-meter.config.color.cyan";
            case 4 -> "height-meter.config.color.red";
            case 5 -> "height-meter.config.color.purple";
            case 6 -> "height-meter.config.color.orange";
            case 7 -> "height-meter.config.color.pink";
            case 8 -> "height-meter.config.color.blue";
            case 9 -> "height-meter.config.color.yellow";
            // The fallback matches the index-0 key, which agrees with the reset in getAccentColor.
            default -> "height-meter.config.color.gold";
        };
    }

    /**
     * Wraps by jumping to the opposite end rather than by modulo, so with dir +1, index 9 becomes
     * 0, and with -1, index 0 becomes 9. The achievement hook runs after the save so it sees the
     * wrapped index.
     */
    public static void changeColorPreset(int dir) {
        colorPresetIndex += dir;
        if (colorPresetIndex < 0) colorPresetIndex = COLOR_PRESETS.length - 1;
        if (colorPresetIndex >= COLOR_PRESETS.length) colorPresetIndex = 0;
        save();
        VeldeRelAchievements.onColorPresetViewed(colorPresetIndex, COLOR_PRESETS.length);
    }

    /**
     * The value is stored without range checks; the achievement hooks ignore anything other than
     * big and small.
     */
    public static void setMode(int newMode) {
        mode = newMode;
        save();
        VeldeRelAchievements.onModeViewed(newMode);
        if (newMode != VeldeRelClient.MODE_HIDDEN) {
            VeldeRelAchievements.onModeActivated();
        }
    }

    /**
     * Any mode other than small, including hidden, moves the big offset.
     */
    public static void addOffsetX(int delta) {
        if (mode == VeldeRelClient.MODE_SMALL) {
            smallOffsetX += delta;
        } else {
            bigOffsetX += delta;
        }
        save();
    }

    public static void addOffsetY(int delta) {
        if (mode == VeldeRelClient.MODE_SMALL) {
            smallOffsetY += delta;
        } else {
            bigOffsetY += delta;
        }
        save();
    }

    /**
     * The sum is clamped, so repeated +0.1 steps stop at 2.0 instead of growing.
     */
    public static void addScale(float delta) {
        if (mode == VeldeRelClient.MODE_SMALL) {
            smallScale = clampScale(smallScale + delta);
        } else {
            bigScale = clampScale(bigScale + delta);
        }
        save();
    }

    public static int getOffsetX() {
        return mode == VeldeRelClient.MODE_SMALL ? smallOffsetX : bigOffsetX;
    }

    public static int getOffsetY() {
        return mode == VeldeRelClient.MODE_SMALL ? smallOffsetY : bigOffsetY;
    }

    public static float getScale() {
        return mode == VeldeRelClient.MODE_SMALL ? smallScale : bigScale;
    }

    /**
     * Resets the set that the current mode displays, then saves and reports the reset milestone.
     */
    public static void resetCurrentModeSettings() {
        if (mode == VeldeRelClient.MODE_SMALL) {
            smallOffsetX = 0;
            smallOffsetY = 0;
            smallScale = 1.0F;
        } else {
            bigOffsetX = 0;
            bigOffsetY = 0;
            bigScale = 1.0F;
        }
        save();
        VeldeRelAchievements.onResetUsed();
    }

    /**
     * Writes all eight fields every time, so a save after a partial load also stores the defaults
     * for keys that were missing.
     */
    public static void save() {
        try {
            JsonObject json = new JsonObject();
            json.addProperty("mode", mode);
            json.addProperty("colorPresetIndex", colorPresetIndex);
            json.addProperty("bigOffsetX", bigOffsetX);
            json.addProperty("bigOffsetY", bigOffsetY);
            json.addProperty("bigScale", bigScale);
            json.addProperty("smallOffsetX", smallOffsetX);
            json.addProperty("smallOffsetY", smallOffsetY);
            json.addProperty("smallScale", smallScale);
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(json));
        } catch (IOException e) {
            VeldeRelClient.LOGGER.error("Height Meter ayarlari kaydedilemedi.", e);
        }
    }

    /**
     * Unlike the achievement loader, this has no once-only guard, so every call re-reads the file.
     * Missing keys keep their current values. A malformed value throws, and the keys after it are
     * skipped while earlier ones stay applied.
     */
    public static void load() {
        if (!Files.exists(CONFIG_PATH)) return;

        try {
            String content = Files.readString(CONFIG_PATH);
            JsonObject json = GSON.fromJson(content, JsonObject.class);
            if (json == null) return;

            // Mode is read without validation.
            if (json.has("mode")) mode = json.get("mode").getAsInt();
            if (json.has("colorPresetIndex")) colorPresetIndex = json.get("colorPresetIndex").getAsInt();
            if (json.has("bigOffsetX")) bigOffsetX = json.get("bigOffsetX").getAsInt();
            if (json.has("bigOffsetY")) bigOffsetY = json.get("bigOffsetY").getAsInt();
            if (json.has("bigScale")) bigScale = clampScale(json.get("bigScale").getAsFloat());
            if (json.has("smallOffsetX")) smallOffsetX = json.get("smallOffsetX").getAsInt();
            if (json.has("smallOffsetY")) smallOffsetY = json.get("smallOffsetY").getAsInt();
            if (json.has("smallScale")) smallScale = clampScale(json.get("smallScale").getAsFloat());
        } catch (Exception e) {
            VeldeRelClient.LOGGER.error("Height Meter ayarlari yuklenemedi.", e);
        }
    }
}
