package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import org.joml.Matrix3x2fStack;

/**
 * Stand-in for the game's draw context: paints in GUI pixels into a java.awt image, through the
 * JOML matrix stack that starts at the GUI scale.
 */
public class class_332 {
    /**
     * Where the baseline of a line of text sits below its top.
     */
    private static final int ASCENT = 7;

    private final Graphics2D graphics;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public class_332(BufferedImage image, float guiScale) {
        this.graphics = image.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        graphics.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        graphics.setFont(class_327.FONT);
        matrices.scale(guiScale, guiScale);
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    /**
     * Fills the box between the two corners, in ARGB.
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        use(color);
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * The shadow is the colour at a quarter brightness, one pixel down and right.
     */
    public void method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (shadow) {
            use((color & 0xFF000000) | ((color & 0xFCFCFC) >> 2));
            graphics.drawString(text, x + 1, y + 1 + ASCENT);
        }
        use(color);
        graphics.drawString(text, x, y + ASCENT);
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        method_51433(textRenderer, text, x, y, color, true);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        String shown = text.getString();
        method_25303(textRenderer, shown, centerX - textRenderer.method_1727(shown) / 2, y, color);
    }

    private void use(int color) {
        graphics.setTransform(new AffineTransform(matrices.m00, matrices.m01, matrices.m10, matrices.m11,
                matrices.m20, matrices.m21));
        graphics.setColor(new Color(color, true));
    }
}
