/*
 * Draws the player's height on the HUD, choosing by VeldeRelConfig.mode between a scrolling
 * vertical ruler and a single number beside the hotbar. Both layouts read the player's floored Y
 * each frame. They push a matrix, translate to an anchor derived from screen size and that mode's
 * own offset fields, scale by that mode's scale, draw in unscaled local units, and pop the matrix.
 * The ruler also reads the world's bottom Y and height to clamp its scan and to mark those bounds
 * with COLOR_BOUND_LINE.
 */
package com.velderel;

import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_9779;

public class VeldeRelHud {

    private static final int BIG_BOX_WIDTH = 18;
    private static final int BIG_BOX_HEIGHT = 110;
    private static final int BIG_MARGIN_SIDE = 12;
    private static final int BIG_PIXELS_PER_BLOCK = 2;
    private static final int BIG_SMALL_TICK_INTERVAL = 5;
    private static final int BIG_LABEL_TICK_INTERVAL = 10;
    /**
     * 110 / 2 / 2 truncates to 27, so the ruler covers 27 blocks above and below the player.
     */
    private static final int BIG_VISIBLE_BLOCKS_HALF = BIG_BOX_HEIGHT / BIG_PIXELS_PER_BLOCK / 2;

    private static final int SMALL_TEXT_ANCHOR_HEIGHT = 22;
    private static final int SMALL_GAP_FROM_HOTBAR = 4;
    private static final int HOTBAR_WIDTH = 182;

    private static final int COLOR_BORDER = 0xFFAAAAAA;
    private static final int COLOR_BACKGROUND = 0x99000000;
    private static final int COLOR_SMALL_TICK = 0xFFCCCCCC;
    private static final int COLOR_LABEL_TICK = 0xFFFFFFFF;
    private static final int COLOR_BOUND_LINE = 0xFFFF5555;

    public static void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();

        // Toggle: modo Hidden não renderiza nada
        if (VeldeRelConfig.mode == VeldeRelClient.MODE_HIDDEN) return;
        // Nothing is drawn without a player and a world, or while the options flag field_1842 is
        // set.
        if (client.field_1724 == null || client.field_1687 == null) return;
        if (client.field_1690.field_1842) return;

        if (VeldeRelConfig.mode == VeldeRelClient.MODE_BIG) {
            renderBig(context, client);
        } else if (VeldeRelConfig.mode == VeldeRelClient.MODE_SMALL) {
            renderSmall(context, client);
        }
    }

    private static int getAccentColor() {
        return VeldeRelConfig.getAccentColor();
    }

    private static void renderBig(class_332 context, class_310 client) {
        class_1937 world = client.field_1687;
        class_327 textRenderer = client.field_1772;

        int worldBottom = world.method_31607();
        // Inclusive top: a bottom of -64 with a height of 384 gives 319.
        int worldTop = worldBottom + world.method_31605() - 1;
        // Flooring rounds negative heights down, so -0.5 shows as -1 rather than 0.
        int playerY = (int) Math.floor(client.field_1724.method_23318());

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        float scale = VeldeRelConfig.bigScale;
        int offsetX = VeldeRelConfig.bigOffsetX;
        int offsetY = VeldeRelConfig.bigOffsetY;

        // Keeps the scaled box 12 pixels from the right edge before the user offset. At scale 1 on
        // a 427-wide screen, boxX = 427 - 18 - 12 = 397.
        int boxX = screenWidth - (int) (BIG_BOX_WIDTH * scale) - BIG_MARGIN_SIDE + offsetX;
        int boxY = (screenHeight - (int) (BIG_BOX_HEIGHT * scale)) / 2 + offsetY;

        int accentColor = getAccentColor();

        // After translate and scale, every coordinate up to popMatrix is local to the box in
        // unscaled pixels. The push and pop must stay paired.
        context.method_51448().pushMatrix();

        context.method_51448().translate(boxX, boxY);
        context.method_51448().scale(scale, scale);

        int boxCenterY = BIG_BOX_HEIGHT / 2;

        context.method_25294(0, 0, BIG_BOX_WIDTH, BIG_BOX_HEIGHT, COLOR_BACKGROUND);
        drawBorder(context, 0, 0, BIG_BOX_WIDTH, BIG_BOX_HEIGHT);

        // Clamps the visible window to the world's bounds so no ticks are drawn beyond them.
        int scanStart = Math.max(playerY - BIG_VISIBLE_BLOCKS_HALF, worldBottom);
        int scanEnd = Math.min(playerY + BIG_VISIBLE_BLOCKS_HALF, worldTop);

        for (int y = scanStart; y <= scanEnd; y++) {
            int offsetFromPlayer = (y - playerY) * BIG_PIXELS_PER_BLOCK;
            // Higher Y draws higher on screen. lineLocalY = 55 - (y - playerY) * 2, so playerY +
            // 27 maps to 1 and playerY - 27 maps to 109, both inside the 110-pixel box.
            int lineLocalY = boxCenterY - offsetFromPlayer;

            if (lineLocalY < 0 || lineLocalY > BIG_BOX_HEIGHT) continue;

            // World bounds take priority over ticks. Java's % gives 0 for negative multiples too,
            // so -20 is labelled like 20.
            boolean isWorldBound = (y == worldBottom) || (y == worldTop);
            if (isWorldBound) {
                context.method_25294(0, lineLocalY, BIG_BOX_WIDTH, lineLocalY + BIG_PIXELS_PER_BLOCK, COLOR_BOUND_LINE);
            } else if (y % BIG_LABEL_TICK_INTERVAL == 0) {
                context.method_25294(2, lineLocalY, BIG_BOX_WIDTH - 2, lineLocalY + 1, COLOR_LABEL_TICK);

                String label = String.valueOf(y);
                int textWidth = textRenderer.method_1727(label);
                // The label sits left of the box with its right end 3 pixels from the edge, raised
                // 4 pixels to centre it on the tick.
                context.method_51433(textRenderer, label, -textWidth - 3, lineLocalY - 4, COLOR_LABEL_TICK, true);
            } else if (y % BIG_SMALL_TICK_INTERVAL == 0) {
                context.method_25294(5, lineLocalY, BIG_BOX_WIDTH - 5, lineLocalY + 1, COLOR_SMALL_TICK);
            }
        }

        // The accent bar marks the player at the box centre and sticks out 4 pixels on each side.
        context.method_25294(-4, boxCenterY - 1, BIG_BOX_WIDTH + 4, boxCenterY + 1, accentColor);

        String currentLabel = String.valueOf(playerY);
        int currentLabelWidth = textRenderer.method_1727(currentLabel);
        int labelX = (BIG_BOX_WIDTH - currentLabelWidth) / 2;
        int labelY = BIG_BOX_HEIGHT + 3;
        // The current height goes below the box on a background patch 3 pixels wider than the text
        // on each side.
        context.method_25294(labelX - 3, labelY - 1, labelX + currentLabelWidth + 3, labelY + 9, COLOR_BACKGROUND);
        context.method_51433(textRenderer, currentLabel, labelX, labelY, accentColor, true);

        context.method_51448().popMatrix();
    }

    private static void renderSmall(class_332 context, class_310 client) {
        class_327 textRenderer = client.field_1772;

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();

        float scale = VeldeRelConfig.smallScale;
        int offsetX = VeldeRelConfig.smallOffsetX;
        int offsetY = VeldeRelConfig.smallOffsetY;

        int hotbarCenterX = screenWidth / 2;
        // The number is anchored to a 22-pixel strip at the bottom of the screen.
        int hotbarY = screenHeight - SMALL_TEXT_ANCHOR_HEIGHT;

        // Vertically centres the scaled text in the 22-pixel strip; at scale 1 a font height of 9
        // gives (22 - 9) / 2 = 6.
        int textY = (int) ((SMALL_TEXT_ANCHOR_HEIGHT / scale - textRenderer.field_1759) / 2);

        int playerY = (int) Math.floor(client.field_1724.method_23318());
        String label = String.valueOf(playerY);

        // Assumes a 182-wide hotbar centred on screen. On a 427-wide screen, anchorX = 213 + 91 +
        // 4 = 308 before the offset.
        int hotbarRightEdge = hotbarCenterX + HOTBAR_WIDTH / 2;

        int anchorX = hotbarRightEdge + SMALL_GAP_FROM_HOTBAR + offsetX;
        int anchorY = hotbarY + offsetY;

        int accentColor = getAccentColor();

        context.method_51448().pushMatrix();
        context.method_51448().translate(anchorX, anchorY);
        context.method_51448().scale(scale, scale);

        // textY is in scaled units because it is applied after the scale call.
        context.method_51433(textRenderer, label, 0, textY, accentColor, true);

        context.method_51448().popMatrix();
    }

    /**
     * Same strip layout as the config screen's border, but with the fixed COLOR_BORDER.
     */
    private static void drawBorder(class_332 context, int x, int y, int width, int height) {
        context.method_25294(x, y, x + width, y + 1, COLOR_BORDER);
        context.method_25294(x, y + height - 1, x + width, y + height, COLOR_BORDER);
        context.method_25294(x, y, x + 1, y + height, COLOR_BORDER);
        context.method_25294(x + width - 1, y, x + width, y + height, COLOR_BORDER);
    }
}
