package com.velderel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import net.minecraft.client.main.Main;

/**
 * Drives the stand-in game client as a player would: started once per test class (surefire gives
 * each class a fresh JVM working in target/), fed typed lines, and read back through what it
 * printed, the files it wrote and the frames it drew.
 */
final class Game {
    static final Path CONFIG = Path.of("config");

    private Game() {}

    /**
     * Empties config/ and options.txt, writes the given name and content pairs into config/, then
     * starts the client.
     */
    static void start(String... files) throws Exception {
        Files.createDirectories(CONFIG);
        // Files left by an earlier test class stay in target/, so each start clears them. A
        // subfolder with content would make Files.delete throw.
        for (File old : CONFIG.toFile().listFiles()) {
            Files.delete(old.toPath());
        }
        // options.txt keeps a rebound key, which would otherwise carry into the next class.
        Files.deleteIfExists(Path.of("options.txt"));
        // Arguments come in name and content pairs; an odd count throws on files[i + 1].
        for (int i = 0; i < files.length; i += 2) {
            Files.writeString(CONFIG.resolve(files[i]), files[i + 1]);
        }
        Main.start();
    }

    /**
     * Types the lines, one tick or more each, and returns what the client printed meanwhile.
     */
    static String run(String... lines) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                Main.handle(line);
            }
        } finally {
            // Restored in finally so that a failing line cannot leave the console captured.
            System.setOut(console);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /**
     * Clicks the open screen's button at that GUI point the given number of times.
     */
    static void times(int count, int x, int y) throws Exception {
        for (int i = 0; i < count; i++) {
            run("click " + x + " " + y);
        }
    }

    static JsonObject settings() throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG.resolve("height-meter.json"))).getAsJsonObject();
    }

    static JsonObject achievements() throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG.resolve("height-meter-achievements.json")))
                .getAsJsonObject();
    }

    static boolean unlocked(String id) throws Exception {
        // The quotes keep an id from matching another id that merely contains it.
        return achievements().getAsJsonArray("unlocked").toString().contains("\"" + id + "\"");
    }

    /**
     * Draws a frame through the client's shot line (which also runs a tick).
     */
    static BufferedImage shot() throws Exception {
        run("shot frame.png");
        return ImageIO.read(new File("frame.png"));
    }

    /**
     * The RGB colours of the GUI rectangle from x0, y0 to x1, y1; a frame has two image pixels to
     * a GUI pixel.
     */
    static int[] area(BufferedImage frame, int x0, int y0, int x1, int y1) {
        // For example, x0 397, y0 100, x1 398, y1 101 reads the 2 by 2 image pixels from 794, 200.
        int width = 2 * (x1 - x0);
        int[] colours = frame.getRGB(2 * x0, 2 * y0, width, 2 * (y1 - y0), null, 0, width);
        for (int i = 0; i < colours.length; i++) {
            // Drops the alpha byte so that colours compare with plain 0xRRGGBB values.
            colours[i] &= 0xFFFFFF;
        }
        return colours;
    }
}
