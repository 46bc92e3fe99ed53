package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.emojicon.model;

/**
 * The keyboard theme that the emoji popup is drawn in.
 */
public final class EmojiSettings {

    public static int theme = 0;

    private EmojiSettings() {
    }
}
