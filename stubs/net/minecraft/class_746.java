package net.minecraft;

/**
 * Stand-in for the game's player: only its height.
 */
public class class_746 {
    public double y;

    public class_746(double y) {
        this.y = y;
    }

    public double method_23318() {
        return y;
    }
}
