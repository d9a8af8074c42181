package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Stand-in for the game client: the one instance, with its queued tasks, the open screen, the
 * player, the world, the options, the window, the text renderer and the toasts.
 */
public class class_310 {
    private static class_310 instance;

    /**
     * Tasks queued by execute; the host runs them at the start of the next tick.
     */
    public final Queue<Runnable> tasks = new ArrayDeque<>();
    public class_437 field_1755;
    public class_746 field_1724;
    public class_1937 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    private final class_1041 window;
    private final class_374 toasts = new class_374();

    public class_310(class_1041 window, class_1937 world, class_746 player) {
        this.window = window;
        this.field_1687 = world;
        this.field_1724 = player;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    /**
     * Opens a screen, sized to the window's GUI size, or closes the open one when given null.
     */
    public void method_1507(class_437 screen) {
        // The old screen gets no notice of its removal here, unlike the game, which tells it.
        this.field_1755 = screen;
        if (screen == null) {
            System.out.println("[screen] closed");
            return;
        }
        screen.field_22787 = this;
        screen.field_22793 = field_1772;
        screen.field_22789 = window.method_4486();
        screen.field_22790 = window.method_4502();
        screen.method_25426();
        System.out.println("[screen] " + screen.field_22785.getString());
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_374 method_1566() {
        return toasts;
    }
}
