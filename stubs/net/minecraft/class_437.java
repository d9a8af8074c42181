package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's screen: a title, the buttons that init adds, and Escape to close.
 */
public class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;
    private final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    protected void method_25426() {
    }

    protected <T extends class_4185> T method_37063(T button) {
        buttons.add(button);
        return button;
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 button : buttons) {
            button.draw(context, field_22793);
        }
    }

    public boolean method_25404(class_11908 input) {
        // Escape always closes here; the game first asks the screen whether Escape may close it.
        if (input.comp_4795() == 256) {
            method_25419();
            return true;
        }
        return false;
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public boolean method_25421() {
        return true;
    }

    /**
     * The host's click: presses the button under the GUI point, if there is one.
     */
    public void click(double x, double y) {
        for (class_4185 button : buttons) {
            if (button.contains(x, y)) {
                button.press();
                return;
            }
        }
    }
}
