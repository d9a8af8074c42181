package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;

/**
 * Stand-in for the game's text renderer: a font 9 GUI pixels high, measured as the draw
 * context draws it.
 */
public class class_327 {
    /**
     * The font in GUI pixels; the draw context's matrix scales it with the rest of the frame.
     */
    static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    private static final FontRenderContext MEASURE = new FontRenderContext(null, true, true);

    public final int field_1759 = 9;

    /**
     * Widths come from a java.awt font here, not from the game's glyphs.
     */
    public int method_1727(String text) {
        return (int) Math.ceil(FONT.getStringBounds(text, MEASURE).getWidth());
    }
}
