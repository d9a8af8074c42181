/*
 * Runs the /velderel commands on one client that @BeforeAll starts over a settings file that is
 * not valid JSON and an empty achievements file. The tests run in @Order sequence because each one
 * inherits the settings and unlocks that the earlier tests left. Each test types commands through
 * Game.run and checks the tagged lines printed meanwhile. It then rereads height-meter.json from
 * disk to confirm that the change was saved.
 */
package com.velderel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The /velderel commands, after a start over a broken settings file and an empty achievements
 * file.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CommandsTest {

    @BeforeAll
    static void start() throws Exception {
        // The settings text breaks off after its first member, and test 1 still expects mode 0, so
        // the mode 1 it names is not taken.
        Game.start("height-meter.json", "{\"mode\": 1,", "height-meter-achievements.json", "");
    }

    @Test
    @Order(1)
    void brokenOrEmptyFilesKeepTheDefaults() throws Exception {
        assertTrue(Game.run("/velderel achievements").contains("[chat] Achievements: 0 of 10 unlocked."));
        Game.run("/velderel color next");
        // Comparing parsed trees ignores key order and spacing but fails on any missing, extra or
        // changed key.
        assertEquals(JsonParser.parseString("{\"mode\": 0, \"colorPresetIndex\": 1, \"bigOffsetX\": 0, \"bigOffsetY\": 0,"
                + " \"bigScale\": 1.0, \"smallOffsetX\": 0, \"smallOffsetY\": 0, \"smallScale\": 1.0}"), Game.settings());
    }

    @Test
    @Order(2)
    void modeCommandSetsAndSavesTheModeAndOnlyBigAndSmallUnlockTriedBothModes() throws Exception {
        String[] modes = {"hidden", "big", "small"};
        for (int mode = 0; mode < modes.length; mode++) {
            String printed = Game.run("/velderel mode " + modes[mode]);
            assertTrue(printed.contains("[chat] Height meter mode changed."));
            assertEquals(mode, Game.settings().get("mode").getAsInt());
            // The index of a mode in the array is its saved number. The toast is expected only on
            // small, the third step: hidden and big came first, so only then have both visible
            // modes been tried.
            assertEquals(mode == 2, printed.contains("[toast] Big and Small | "), modes[mode]);
        }
    }

    @Test
    @Order(3)
    void colorCommandChangesAndSavesTheColor() throws Exception {
        String[][] steps = {{"3", "3"}, {"next", "4"}, {"prev", "3"}};
        for (String[] step : steps) {
            assertTrue(Game.run("/velderel color " + step[0]).contains("[chat] Height meter color changed."));
            assertEquals(Integer.parseInt(step[1]), Game.settings().get("colorPresetIndex").getAsInt());
        }
    }

    @Test
    @Order(4)
    void colorsWrapRejectBadIndicesAndAllTenSeenUnlockTriedAllColors() throws Exception {
        Game.run("/velderel color 0", "/velderel color prev");
        assertEquals(9, Game.settings().get("colorPresetIndex").getAsInt());
        Game.run("/velderel color next");
        assertEquals(0, Game.settings().get("colorPresetIndex").getAsInt());
        // 10 is one past the last index, since prev from 0 gave 9, and x is no number. Each must
        // print only an error and leave the saved index at 0.
        for (String bad : new String[] {"10", "x"}) {
            String printed = Game.run("/velderel color " + bad);
            assertTrue(printed.startsWith("[error] ") && !printed.contains("[chat]"), printed);
            assertEquals(0, Game.settings().get("colorPresetIndex").getAsInt());
        }
        // Earlier steps in this class already showed 0, 1, 3, 4 and 9, and these lines add 2, 5, 6
        // and 7. That leaves 8 as the only unseen colour, so the toast must come with color 8 and
        // not before.
        String printed = Game.run("/velderel color 1", "/velderel color 2", "/velderel color 3", "/velderel color 4",
                "/velderel color 5", "/velderel color 6", "/velderel color 7");
        assertFalse(printed.contains("Color Collector"));
        assertTrue(Game.run("/velderel color 8").contains("[toast] Color Collector | "));
    }

    @Test
    @Order(5)
    void achievementsCommandReportsUnlockedOfTotal() throws Exception {
        // The count is read from the saved file, not fixed, because the unlocks made by earlier
        // tests depend on their order.
        int unlocked = Game.achievements().getAsJsonArray("unlocked").size();
        assertTrue(Game.run("/velderel achievements").contains("Achievements: " + unlocked + " of 10 unlocked."));
    }

    @Test
    @Order(6)
    void menuCommandOpensTheSettingsScreen() throws Exception {
        assertTrue(Game.run("/velderel menu").contains("[screen] Height Meter Settings"));
    }
}
