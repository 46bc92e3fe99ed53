/*
 * A KeyboardView subclass that adds no behaviour of its own; both constructors pass the attributes
 * and style straight through, so xml layouts can inflate it.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.customViews;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The keyboard view of the input layouts.
 */
public class MyLatinKeyboardView extends KeyboardView {

    public MyLatinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyLatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
