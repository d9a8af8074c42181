package net.minecraft;

/**
 * Stand-in for the game's input helpers: the key that a key input stands for.
 */
public class class_3675 {
    public static class_306 method_15985(class_11908 input) {
        // Only the key code is kept here; the game's key also carries its type, such as mouse.
        return new class_306(input.comp_4795());
    }

    /**
     * A keyboard key by its GLFW key code.
     */
    public record class_306(int code) {
    }
}
