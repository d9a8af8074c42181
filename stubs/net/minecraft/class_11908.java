package net.minecraft;

/**
 * Stand-in for the game's key input: the GLFW key code of one press.
 */
public record class_11908(int comp_4795) {
}
