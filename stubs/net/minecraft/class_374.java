package net.minecraft;

/**
 * Stand-in for the game's toast manager, which toasts are shown through.
 */
public class class_374 {
}
