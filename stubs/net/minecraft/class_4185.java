/*
 * Holds only a box, a label and an action, and draws them as two flat fills; the game's button
 * draws a textured sprite, and its builder defaults to 150 by 20 where this one leaves zero.
 */
package net.minecraft;

/**
 * Stand-in for the game's button: a box with a label that runs its action when pressed.
 */
public class class_4185 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final class_4241 onPress;
    private class_2561 message;

    private class_4185(class_2561 message, class_4241 onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    boolean contains(double pointX, double pointY) {
        return pointX >= x && pointX < x + width && pointY >= y && pointY < y + height;
    }

    void press() {
        onPress.method_25306(this);
    }

    void draw(class_332 context, class_327 textRenderer) {
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        context.method_25294(x + 1, y + 1, x + width - 1, y + height - 1, 0xFF6F6F6F);
        context.method_27534(textRenderer, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    /**
     * What a button does when pressed.
     */
    public interface class_4241 {
        void method_25306(class_4185 button);
    }

    /**
     * Builds a button from its label and action, then its place and size.
     */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width;
        private int height;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(message, onPress, x, y, width, height);
        }
    }
}
