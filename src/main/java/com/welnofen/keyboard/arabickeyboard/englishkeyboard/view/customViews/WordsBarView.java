package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.customViews;

import android.content.Context;
import android.widget.LinearLayout;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.services.KeyboardInputMethodService;

/**
 * The candidates bar that the service places in its candidates view.
 */
public class WordsBarView extends LinearLayout {

    public WordsBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    /**
     * The bar only holds the views it is given, so it keeps no reference to the service.
     */
    public void setService(KeyboardInputMethodService service) {
    }

    /**
     * Drops the words shown in the bar.
     */
    public void clear() {
        removeAllViews();
    }
}
