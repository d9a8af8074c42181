/*
 * Starts one client with no config files and runs its tests in @Order sequence, so each test sees
 * the mode, settings and achievements that earlier ones left. Typed lines set the player height
 * with y, run ticks and switch modes, and the saved achievements file shows what the ticks
 * tracked. Frames from Game.shot are sampled over GUI-pixel rectangles, where gold marks the
 * default colour and 0xAAAAAA marks the ruler box.
 */
package com.velderel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * What each tick tracks, and what the HUD draws, in the default gold.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class HudTest {
    private static final int GOLD = 0xFFD700;

    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    private static long activeTicks() throws Exception {
        return Game.achievements().get("activeTicks").getAsLong();
    }

    private static boolean hasGold(BufferedImage frame, int x0, int y0, int x1, int y1) {
        return Arrays.stream(Game.area(frame, x0, y0, x1, y1)).anyMatch(colour -> colour == GOLD);
    }

    @Test
    @Order(1)
    void nothingIsTrackedInHiddenMode() throws Exception {
        // These heights and 1200 ticks would count in a visible mode, but in the default hidden
        // mode the achievements file is never written.
        Game.run("y -64", "tick 1200", "y 64");
        assertFalse(Files.exists(Game.CONFIG.resolve("height-meter-achievements.json")));
    }

    @Test
    @Order(2)
    void heightAchievementsUnlockAtTheirEdges() throws Exception {
        Game.run("/velderel mode big");
        // Each row holds a height, an achievement and whether it is unlocked there. Each edge is
        // tried one short first, so each unlock must come exactly at 0, -63, 100 or 318.
        String[][] steps = {{"1", "reached_sea_floor", "false"}, {"0", "reached_sea_floor", "true"},
            {"-62", "reached_bottom", "false"}, {"-63", "reached_bottom", "true"},
            {"99", "reached_high_altitude", "false"}, {"100", "reached_high_altitude", "true"},
            {"317", "reached_top", "false"}, {"318", "reached_top", "true"}};
        for (String[] step : steps) {
            Game.run("y " + step[0]);
            assertEquals(Boolean.parseBoolean(step[2]), Game.unlocked(step[1]), "y " + step[0]);
        }
    }

    @Test
    @Order(3)
    void eachVisibleTickFeedsTheActiveTime() throws Exception {
        long before = activeTicks();
        Game.run("tick 1200");
        // The saved count must grow and be a multiple of 1200, the step at which the active time
        // is written.
        assertTrue(activeTicks() > before && activeTicks() % 1200 == 0, String.valueOf(activeTicks()));
    }

    @Test
    @Order(4)
    void anUnlockShowsItsToastOnceAndIsSavedWithTheActiveTime() throws Exception {
        long before = activeTicks();
        // Two resets must give one toast. Split with limit -1 keeps trailing pieces, so one match
        // gives two pieces.
        String printed = Game.run("tick 5", "/velderel reset", "/velderel reset");
        assertEquals(1, printed.split("\\[toast] Fresh Start", -1).length - 1);
        assertTrue(Game.unlocked("used_reset"));
        // Only 5 ticks ran, so a larger saved count shows that the save for the unlock also wrote
        // the active time.
        assertTrue(activeTicks() > before);
    }

    @Test
    @Order(5)
    void bigModeDrawsTheRulerAtTheRightWithTheMarkerMovedByTheOffsets() throws Exception {
        Game.run("/velderel mode big");
        // The 18-wide box stands 12 from the right edge, 110 high and centred: x 397 to 415.
        BufferedImage frame = Game.shot();
        assertEquals(0xAAAAAA, Game.area(frame, 397, 100, 398, 101)[0]);
        assertTrue(hasGold(frame, 406, 120, 407, 121));
        // Five clicks on the left button of the vertical row, at -2 each, move the offset by -10
        // and the marker from y 120 to 110.
        Game.run("/velderel menu", "click 137 119", "click 137 119", "click 137 119", "click 137 119", "click 137 119");
        frame = Game.shot();
        assertTrue(hasGold(frame, 406, 110, 407, 111));
        assertFalse(hasGold(frame, 406, 120, 407, 121));
        // At scale 2 the 36-wide box still stands 12 from the right edge: x 379 to 415.
        Game.times(10, 289, 145);
        frame = Game.shot();
        assertEquals(0xAAAAAA, Game.area(frame, 379, 100, 380, 101)[0]);
        assertEquals(0xAAAAAA, Game.area(frame, 414, 100, 415, 101)[0]);
        Game.run("key 256");
    }

    @Test
    @Order(6)
    void smallModeDrawsTheHeightBesideTheHotbarAndHiddenModeOrF1DrawNothing() throws Exception {
        Game.run("/velderel mode small");
        // The hotbar's right edge is at 213 + 91; the number starts 4 past it, 6 below its top.
        assertTrue(hasGold(Game.shot(), 308, 224, 330, 234));
        // At scale 2 the number, 18 high, stays centred in the 22-high strip at the bottom.
        Game.run("/velderel menu");
        Game.times(10, 289, 145);
        Game.run("key 256");
        // In small mode the scale clicks edit the small scale. Rows 218 to 224 lie above where the
        // number started at scale 1, so gold there shows that it grew.
        assertTrue(hasGold(Game.shot(), 308, 218, 340, 224));
        Game.run("f1");
        assertEquals(1, Arrays.stream(Game.area(Game.shot(), 0, 0, 427, 240)).distinct().count());
        // The second f1 shows the HUD again, so the blank frame after it comes from hidden mode
        // alone.
        Game.run("f1", "/velderel mode hidden");
        assertEquals(1, Arrays.stream(Game.area(Game.shot(), 0, 0, 427, 240)).distinct().count());
    }
}
