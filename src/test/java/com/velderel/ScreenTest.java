/*
 * Starts one client with no config files and drives its settings screen in @Order sequence, so
 * each test begins from the mode, settings, key binding and unlocks left by the one before.
 * Presses arrive as GLFW key codes (72 is H, 74 is J, 256 is escape), and clicks land at the
 * centres of the GUI buttons. After each action the test rereads the saved settings, options.txt
 * or the printed lines to see its effect.
 */
package com.velderel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The settings screen and the menu key, driven by key presses and clicks.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ScreenTest {
    // Centres of the screen's buttons in GUI pixels on the 427x240 window: the left and right
    // buttons of each row, then the wide key, reset and close buttons.
    private static final int LEFT = 137;
    /**
     * The left and right buttons sit 76 either side of 213, the middle of the window.
     */
    private static final int RIGHT = 289;
    /**
     * Row centres lie 26 apart, from the colour row down to the scale row.
     */
    private static final int COLOR = 41;
    private static final int MODE = 67;
    private static final int HORIZONTAL = 93;
    private static final int VERTICAL = 119;
    private static final int SCALE = 145;
    private static final String KEY_BUTTON = "click 213 171";
    private static final String RESET_BUTTON = "click 213 193";
    private static final String CLOSE_BUTTON = "click 213 215";

    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    private static void click(int x, int y) throws Exception {
        Game.run("click " + x + " " + y);
    }

    @Test
    @Order(1)
    void menuKeyOpensTheScreenOnlyWhenNoneIsOpen() throws Exception {
        assertTrue(Game.run("key 72").contains("[screen] Height Meter Settings"));
        // Pressing the menu key with the screen already open prints no screen line, so the key
        // neither reopens the screen nor closes it.
        assertFalse(Game.run("key 72").contains("[screen]"));
        assertTrue(Game.run("key 256").contains("[screen] closed"));
    }

    @Test
    @Order(2)
    void escapeCancelsKeyCaptureAndKeepsTheOldKey() throws Exception {
        Game.run("key 72", KEY_BUTTON);
        // The first escape only ends the key capture and leaves the screen open. The second escape
        // closes it.
        assertFalse(Game.run("key 256").contains("[screen]"));
        assertTrue(Game.run("key 256").contains("[screen] closed"));
        assertTrue(Game.run("key 72").contains("[screen] Height Meter Settings"));
        // Game.start deleted options.txt, so its absence shows that the cancelled capture saved
        // nothing.
        assertFalse(Files.exists(Path.of("options.txt")));
        Game.run("key 256");
    }

    @Test
    @Order(3)
    void keyButtonCapturesTheNextKeyWhichOpensTheMenuAtOnceAndIsSaved() throws Exception {
        Game.run("key 72", KEY_BUTTON);
        // The captured press itself binds J and unlocks the toast.
        assertTrue(Game.run("key 74").contains("[toast] Your Own Key | "));
        assertTrue(Files.readString(Path.of("options.txt")).contains("key_key.height-meter.toggle:74"));
        Game.run("key 256");
        assertTrue(Game.run("key 74").contains("[screen] Height Meter Settings"));
        Game.run("key 256");
        assertFalse(Game.run("key 72").contains("[screen]"));
    }

    @Test
    @Order(4)
    void modeButtonsWrapAndHiddenModeEditsBigModeWithinTheScaleBounds() throws Exception {
        Game.run("/velderel mode hidden", "/velderel menu");
        // Left wraps hidden, 0, to small, 2, and right wraps 2 back to 0.
        click(LEFT, MODE);
        assertEquals(2, Game.settings().get("mode").getAsInt());
        click(RIGHT, MODE);
        assertEquals(0, Game.settings().get("mode").getAsInt());
        // Hidden mode edits the big settings: bigOffsetX moves by 2 while smallOffsetX stays 0.
        click(RIGHT, HORIZONTAL);
        assertEquals(2, Game.settings().get("bigOffsetX").getAsInt());
        assertEquals(0, Game.settings().get("smallOffsetX").getAsInt());
        // From 1.0, five clicks reach the lower bound 0.5 and the sixth leaves it there. From 0.5,
        // fifteen clicks reach 2.0 and the sixteenth is held at that bound.
        Game.times(6, LEFT, SCALE);
        assertEquals(0.5F, Game.settings().get("bigScale").getAsFloat());
        Game.times(16, RIGHT, SCALE);
        assertEquals(2.0F, Game.settings().get("bigScale").getAsFloat());
        // Reset in hidden mode puts back the big settings that hidden mode edits.
        Game.run("/velderel reset");
        assertEquals(0, Game.settings().get("bigOffsetX").getAsInt());
        assertEquals(1.0F, Game.settings().get("bigScale").getAsFloat());
        assertTrue(Game.unlocked("used_reset"));
        Game.run("key 256");
    }

    @Test
    @Order(5)
    void screenButtonsChangeTheSettingsAndLabelsAndResetAndCloseWork() throws Exception {
        Game.run("/velderel mode big", "/velderel menu");
        BufferedImage before = Game.shot();
        click(RIGHT, COLOR);
        // The mode goes from big to small before the offset and scale clicks, so those clicks edit
        // the small settings, as the asserts below expect.
        click(RIGHT, MODE);
        click(LEFT, HORIZONTAL);
        click(LEFT, VERTICAL);
        click(RIGHT, SCALE);
        JsonObject settings = Game.settings();
        assertEquals(1, settings.get("colorPresetIndex").getAsInt());
        assertEquals(2, settings.get("mode").getAsInt());
        assertEquals(-2, settings.get("smallOffsetX").getAsInt());
        assertEquals(-2, settings.get("smallOffsetY").getAsInt());
        assertEquals(1.1F, settings.get("smallScale").getAsFloat(), 0.001F);
        BufferedImage after = Game.shot();
        for (int row : new int[] {COLOR, MODE, HORIZONTAL, VERTICAL, SCALE}) {
            // The band from x 150 to 270 lies between the buttons of the row, so each row must
            // show changed pixels there.
            assertFalse(Arrays.equals(Game.area(before, 150, row - 9, 270, row + 9),
                    Game.area(after, 150, row - 9, 270, row + 9)), "label of row " + row);
        }
        // With small mode current, the reset button puts back the small offsets and scale.
        Game.run(RESET_BUTTON);
        assertEquals(0, Game.settings().get("smallOffsetX").getAsInt());
        assertEquals(1.0F, Game.settings().get("smallScale").getAsFloat());
        assertTrue(Game.run(CLOSE_BUTTON).contains("[screen] closed"));
    }

    @Test
    @Order(6)
    void resetCommandPutsTheCurrentModesOffsetsAndScaleBack() throws Exception {
        Game.run("/velderel mode big", "/velderel menu");
        click(RIGHT, HORIZONTAL);
        click(LEFT, VERTICAL);
        Game.run("key 256");
        // The reset command puts back the big settings because big is the current mode.
        assertTrue(Game.run("/velderel reset").contains("[chat] Height meter position and scale reset."));
        JsonObject settings = Game.settings();
        assertEquals(0, settings.get("bigOffsetX").getAsInt());
        assertEquals(0, settings.get("bigOffsetY").getAsInt());
        assertEquals(1.0F, settings.get("bigScale").getAsFloat());
    }
}
