package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.emojicon.model;

import android.graphics.Color;

/**
 * The keyboard theme that the emoji popup is drawn in.
 */
public final class EmojiSettings {

    public static int theme = 0;

    private EmojiSettings() {
    }

    /**
     * The background of the panels shown over the keyboard (emoji, voice): one hue per theme.
     */
    public static int panelColor(int theme) {
        return Color.HSVToColor(new float[]{theme * 360f / 14, 0.5f, 0.3f});
    }
}
