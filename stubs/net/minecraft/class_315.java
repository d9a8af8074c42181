package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's options: the hidden-HUD flag (F1) and the key bindings in
 * options.txt.
 */
public class class_315 {
    public boolean field_1842;

    /**
     * Writes each key binding's id and key code to options.txt in the run folder.
     */
    public void method_1640() {
        // The game writes every option, and each key by its name rather than its code.
        List<String> lines = new ArrayList<>();
        for (class_304 binding : class_304.ALL) {
            lines.add("key_" + binding.id + ":" + binding.code);
        }
        try {
            Files.write(Path.of("options.txt"), lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
