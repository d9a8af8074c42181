package net.minecraft;

/**
 * Stand-in for the game's world: its lowest block layer and its count of layers.
 */
public class class_1937 {
    private final int bottom;
    private final int height;

    public class_1937(int bottom, int height) {
        this.bottom = bottom;
        this.height = height;
    }

    public int method_31607() {
        return bottom;
    }

    public int method_31605() {
        return height;
    }
}
