package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.customViews;

import android.content.Context;
import android.widget.LinearLayout;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.services.KeyboardInputMethodService;

/**
 * The candidates bar that the service places in its candidates view.
 */
public class WordsBarView extends LinearLayout {

    private KeyboardInputMethodService service;

    public WordsBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void setService(KeyboardInputMethodService service) {
        this.service = service;
    }

    /**
     * Drops the words shown in the bar.
     */
    public void clear() {
        removeAllViews();
    }
}
