package com.velderel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * A start over settings and achievements written before it: they are read, and the active time
 * goes on from the saved count.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StartTest {

    @BeforeAll
    static void start() throws Exception {
        // A scale over the bound and a colour index past the last read as 2.0 and the first colour.
        Game.start("height-meter.json", "{\"mode\": 1, \"colorPresetIndex\": 42, \"bigOffsetX\": -100, \"bigScale\": 9.0}",
                "height-meter-achievements.json", "{\"unlocked\": [\"first_activation\"], \"activeTicks\": 71000}");
    }

    @Test
    @Order(1)
    void loyalUserUnlocksAtExactly72000ActiveTicksAndTheTimeIsSavedEvery1200() throws Exception {
        // 71000 plus 999 stops one tick short, and the file still holds the start count.
        Game.run("tick 999");
        assertFalse(Game.unlocked("loyal_user"));
        assertEquals(71000, Game.achievements().get("activeTicks").getAsLong());
        // The 1000th tick reaches 72000 exactly, and the unlock saves the count at once.
        Game.run("tick 1");
        assertTrue(Game.unlocked("loyal_user"));
        assertEquals(72000, Game.achievements().get("activeTicks").getAsLong());
        assertTrue(Game.run("tick 1199").contains("[toast] Loyal User | "));
        // The count is now 73199, one short of the next save at 73200.
        assertEquals(72000, Game.achievements().get("activeTicks").getAsLong());
        Game.run("tick 1");
        // 73200 is 61 times 1200, where the periodic save falls.
        assertEquals(73200, Game.achievements().get("activeTicks").getAsLong());
    }

    @Test
    @Order(2)
    void startReadsTheFilesAndWiresCommandsKeyAndHud() throws Exception {
        // The two are first_activation from the file and loyal_user from the test above.
        assertTrue(Game.run("/velderel achievements").contains("[chat] Achievements: 2 of 10 unlocked."));
        // The ruler moved 100 left at scale 2 is 36 wide from GUI x 279, with its gold marker
        // starting 8 further left, at x 271, over y 120.
        int[] markerEdge = Game.area(Game.shot(), 270, 120, 272, 121);
        // Index 1 is image x 541, still in GUI 270; index 2 is x 542, the first pixel of GUI 271.
        assertTrue(markerEdge[1] != 0xFFD700 && markerEdge[2] == 0xFFD700);
        assertTrue(Game.run("key 72").contains("[screen] Height Meter Settings"));
    }
}
