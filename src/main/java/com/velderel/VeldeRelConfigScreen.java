/*
 * Builds a centred settings panel whose paired stepper buttons call static VeldeRelConfig mutators
 * for colour preset, mode, offsets and scale, with full-width buttons for keybinding, reset and
 * close. method_25426 computes every row position once and stores it in fields, so method_25394
 * can draw each row's current value between its two buttons. Pressing the keybind button sets
 * awaitingKeyBind. While that flag is set, method_25404 takes the next key and either cancels on
 * code 256 or rebinds VeldeRelClient's toggle key, then restores the button label.
 */
package com.velderel;

import net.minecraft.class_11908;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class VeldeRelConfigScreen extends class_437 {
    private static final int PANEL_WIDTH = 190;
    /**
     * The content ends at panelY + 218 (close row at +200 plus its 18-pixel height), where the
     * capture hint is also drawn, leaving 10 pixels before the bottom edge.
     */
    private static final int PANEL_HEIGHT = 228;
    private static final int BTN_SIZE = 18;
    private static final int ROW_SPACING = 26;

    private int panelX;
    private int panelY;
    private int colorRowY;
    private int modeRowY;
    private int horizRowY;
    private int vertRowY;
    private int scaleRowY;
    private int keyRowY;   // row do botão de keybind
    private int resetRowY;
    private int closeRowY;

    private boolean awaitingKeyBind = false;
    /**
     * Kept in a field because startKeyBind, applyKeyBind and cancelKeyBind rewrite its label after
     * it has been added.
     */
    private class_4185 keyBindButton;

    public VeldeRelConfigScreen() {
        super(class_2561.method_43471("height-meter.config.title"));
    }

    @Override
    protected void method_25426() {
        // Integer centring: a 427-wide screen gives (427 - 190) / 2 = 118. A screen narrower than
        // 190 yields a negative X.
        this.panelX = (this.field_22789 - PANEL_WIDTH) / 2;
        this.panelY = (this.field_22790 - PANEL_HEIGHT) / 2;

        int leftX = this.panelX + 10;
        // Places the right button so its right edge is 10 pixels inside the panel, mirroring
        // leftX: panelX + 190 - 10 - 18 = panelX + 162.
        int rightX = this.panelX + PANEL_WIDTH - 10 - BTN_SIZE;

        // Rows start 26 below the panel top, leaving room for the title drawn at panelY + 8, and
        // then step by ROW_SPACING.
        this.colorRowY = this.panelY + 26;
        this.modeRowY = this.colorRowY + ROW_SPACING;
        this.horizRowY = this.modeRowY + ROW_SPACING;
        this.vertRowY = this.horizRowY + ROW_SPACING;
        this.scaleRowY = this.vertRowY + ROW_SPACING;
        this.keyRowY = this.scaleRowY + ROW_SPACING;
        // The last two rows are packed closer, one button height plus 4 apart: key at +156, reset
        // at +178, close at +200.
        this.resetRowY = this.keyRowY + BTN_SIZE + 4;
        this.closeRowY = this.resetRowY + BTN_SIZE + 4;

        // Colour presets step by one in either direction. Any wrapping is decided by
        // VeldeRelConfig.changeColorPreset.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("<"), b -> VeldeRelConfig.changeColorPreset(-1))
                .method_46434(leftX, this.colorRowY, BTN_SIZE, BTN_SIZE).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470(">"), b -> VeldeRelConfig.changeColorPreset(1))
                .method_46434(rightX, this.colorRowY, BTN_SIZE, BTN_SIZE).method_46431());

        // Mode stepping goes through changeMode, which wraps the value locally before storing it.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("<"), b -> this.changeMode(-1))
                .method_46434(leftX, this.modeRowY, BTN_SIZE, BTN_SIZE).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470(">"), b -> this.changeMode(1))
                .method_46434(rightX, this.modeRowY, BTN_SIZE, BTN_SIZE).method_46431());

        // Offsets move in steps of 2 per click; any range limit is left to VeldeRelConfig.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), b -> VeldeRelConfig.addOffsetX(-2))
                .method_46434(leftX, this.horizRowY, BTN_SIZE, BTN_SIZE).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), b -> VeldeRelConfig.addOffsetX(2))
                .method_46434(rightX, this.horizRowY, BTN_SIZE, BTN_SIZE).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), b -> VeldeRelConfig.addOffsetY(-2))
                .method_46434(leftX, this.vertRowY, BTN_SIZE, BTN_SIZE).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), b -> VeldeRelConfig.addOffsetY(2))
                .method_46434(rightX, this.vertRowY, BTN_SIZE, BTN_SIZE).method_46431());

        // Scale moves in tenths. The row label rounds to one decimal with %.1f, so the display
        // stays tidy however the float sums accumulate.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), b -> VeldeRelConfig.addScale(-0.1f))
                .method_46434(leftX, this.scaleRowY, BTN_SIZE, BTN_SIZE).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), b -> VeldeRelConfig.addScale(0.1f))
                .method_46434(rightX, this.scaleRowY, BTN_SIZE, BTN_SIZE).method_46431());

        // Botão de alteração de keybind
        this.keyBindButton = class_4185.method_46430(getKeyButtonLabel(), b -> this.startKeyBind())
                .method_46434(panelX + 12, keyRowY, PANEL_WIDTH - 24, BTN_SIZE).method_46431();
        this.method_37063(keyBindButton);

        // Resets only the settings of the mode currently selected, as the method name in
        // VeldeRelConfig states.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("height-meter.config.reset"),
                        b -> VeldeRelConfig.resetCurrentModeSettings())
                .method_46434(panelX + 12, resetRowY, PANEL_WIDTH - 24, BTN_SIZE).method_46431());

        // Centres a 64-wide button: panelX + 95 - 32.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("height-meter.config.close"),
                        b -> this.method_25419())
                .method_46434(panelX + PANEL_WIDTH / 2 - 32, closeRowY, 64, BTN_SIZE).method_46431());
    }

    private void startKeyBind() {
        this.awaitingKeyBind = true;
        if (this.keyBindButton != null) {
            this.keyBindButton.method_25355(class_2561.method_43471("height-meter.config.press_key"));
        }
    }

    /**
     * Falls back to showing "H" when VeldeRelClient has no toggle key. Otherwise it shows the
     * key's display text from method_16007.
     */
    private class_2561 getKeyButtonLabel() {
        if (VeldeRelClient.getToggleKey() == null) {
            return class_2561.method_43469("height-meter.config.menu_key", "H");
        }
        String keyName = VeldeRelClient.getToggleKey().method_16007().getString();
        return class_2561.method_43469("height-meter.config.menu_key", keyName);
    }

    /**
     * Order matters: the new key is stored first, then the static class_304.method_1426 refresh
     * and the options save via method_1640 run, then the mod config is saved and the achievement
     * hook fires. Only after that is the capture flag cleared. On the early return the flag stays
     * set, so the next key press is tried again.
     */
    private void applyKeyBind(class_3675.class_306 key) {
        if (VeldeRelClient.getToggleKey() == null || this.field_22787 == null) return;
        VeldeRelClient.getToggleKey().method_1422(key);
        class_304.method_1426();
        this.field_22787.field_1690.method_1640();
        VeldeRelConfig.save();
        VeldeRelAchievements.onKeybindChanged();
        this.awaitingKeyBind = false;
        if (this.keyBindButton != null) {
            this.keyBindButton.method_25355(getKeyButtonLabel());
        }
    }

    private void cancelKeyBind() {
        this.awaitingKeyBind = false;
        if (this.keyBindButton != null) {
            this.keyBindButton.method_25355(getKeyButtonLabel());
        }
    }

    /**
     * Wraps at both ends: below MODE_HIDDEN becomes MODE_SMALL and above MODE_SMALL becomes
     * MODE_HIDDEN, so stepping +1 from MODE_SMALL lands on MODE_HIDDEN.
     */
    private void changeMode(int dir) {
        int newMode = VeldeRelConfig.mode + dir;
        if (newMode < VeldeRelClient.MODE_HIDDEN) newMode = VeldeRelClient.MODE_SMALL;
        if (newMode > VeldeRelClient.MODE_SMALL) newMode = VeldeRelClient.MODE_HIDDEN;
        VeldeRelConfig.setMode(newMode);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // While capturing, every key press is consumed and returns true, so the inherited handler
        // never sees it.
        if (this.awaitingKeyBind) {
            // Key code 256 cancels, matching the esc_cancel hint drawn during capture. Any other
            // key becomes the binding.
            if (input.comp_4795() == 256) {
                cancelKeyBind();
                return true;
            }
            class_3675.class_306 key = class_3675.method_15985(input);
            applyKeyBind(key);
            return true;
        }
        return super.method_25404(input);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(this.panelX, this.panelY, this.panelX + PANEL_WIDTH, this.panelY + PANEL_HEIGHT, 0xCC1E1E1E);
        drawPanelBorder(context, this.panelX, this.panelY, PANEL_WIDTH, PANEL_HEIGHT, 0xFFAAAAAA);

        int centerX = this.field_22789 / 2;
        int rowTextOffset = 4;

        context.method_27534(this.field_22793, this.field_22785, centerX, this.panelY + 8, 0xFFFFFFFF);

        // Centres the swatch and the name as one group. A 40-pixel name gives a group width of 8 +
        // 4 + 40 = 52, starting at centerX - 26.
        String colorName = class_2561.method_43471(VeldeRelConfig.getColorPresetNameKey()).getString();
        int colorTextWidth = this.field_22793.method_1727(colorName);
        int swatchSize = 8;
        int swatchGap = 4;
        int groupWidth = swatchSize + swatchGap + colorTextWidth;
        int groupStartX = centerX - groupWidth / 2;
        // Centres the 8-pixel swatch in the 18-pixel row: (18 - 8) / 2 = 5.
        int swatchY = this.colorRowY + (BTN_SIZE - swatchSize) / 2;

        // Keeps only the low 24 bits of the accent colour and forces full alpha, so the swatch is
        // opaque whatever alpha the preset carries. The text below uses the raw value.
        context.method_25294(groupStartX, swatchY, groupStartX + swatchSize, swatchY + swatchSize, 0xFF000000 | (VeldeRelConfig.getAccentColor() & 0xFFFFFF));
        drawPanelBorder(context, groupStartX, swatchY, swatchSize, swatchSize, 0xFFAAAAAA);

        context.method_25303(this.field_22793, colorName, groupStartX + swatchSize + swatchGap, this.colorRowY + rowTextOffset, VeldeRelConfig.getAccentColor());

        context.method_27534(this.field_22793, class_2561.method_43471(modeNameKey(VeldeRelConfig.mode)), centerX, this.modeRowY + rowTextOffset, 0xFFFFD700);
        context.method_27534(this.field_22793, class_2561.method_43469("height-meter.config.label.width", String.valueOf(VeldeRelConfig.getOffsetX())), centerX, this.horizRowY + rowTextOffset, 0xFFFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43469("height-meter.config.label.height", String.valueOf(VeldeRelConfig.getOffsetY())), centerX, this.vertRowY + rowTextOffset, 0xFFFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43469("height-meter.config.label.scale", String.format("%.1f", VeldeRelConfig.getScale())), centerX, this.scaleRowY + rowTextOffset, 0xFFFFFFFF);

        // The cancel hint appears only during key capture, just below the close button.
        if (this.awaitingKeyBind) {
            context.method_27534(this.field_22793, class_2561.method_43471("height-meter.config.esc_cancel"), centerX, this.panelY + PANEL_HEIGHT - 10, 0xFFFF5555);
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Draws four 1-pixel strips inside the rectangle's bounds, so the border never enlarges the
     * drawn area.
     */
    private void drawPanelBorder(class_332 context, int x, int y, int width, int height, int color) {
        context.method_25294(x, y, x + width, y + 1, color);
        context.method_25294(x, y + height - 1, x + width, y + height, color);
        context.method_25294(x, y, x + 1, y + height, color);
        context.method_25294(x + width - 1, y, x + width, y + height, color);
    }

    /**
     * Any mode other than MODE_BIG or MODE_SMALL is labelled as hidden.
     */
    private String modeNameKey(int mode) {
        if (mode == VeldeRelClient.MODE_BIG) return "height-meter.config.mode.big";
        if (mode == VeldeRelClient.MODE_SMALL) return "height-meter.config.mode.small";
        return "height-meter.config.mode.hidden";
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
