package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.emojicon.model;

/**
 * One emoji as the text it commits.
 */
public class Emoji {

    private final String emoji;

    public Emoji(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
