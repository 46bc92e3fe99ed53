package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.services.KeyboardInputMethodService;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.TestKeyboardActivity;

import org.robolectric.Robolectric;

/**
 * Plays the input manager's part: starts TestKeyboardActivity and the keyboard service from the
 * manifest, starts input on the activity's text field, shows the input view and presses keys.
 */
public final class KeyboardHost {

    public final TestKeyboardActivity activity;
    public final EditText field;
    public final KeyboardInputMethodService ime;
    public View inputView;
    public EditorInfo info;

    public KeyboardHost() {
        activity = Robolectric.buildActivity(TestKeyboardActivity.class).setup().get();
        field = activity.findViewById(R.id.etTest);
        // The field's window has focus, as when the user types into it; key events need that.
        activity.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
        ime = Robolectric.setupService(KeyboardInputMethodService.class);
    }

    /**
     * Starts input on the field with its current input type and options, creating and showing the
     * input view the first time, as the input manager does when the field gets focus.
     */
    public KeyboardHost startInput() {
        info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        if (inputView == null) {
            inputView = ime.onCreateInputView();
            ime.setInputView(inputView);
        }
        ime.onStartInputView(info, false);
        return this;
    }

    /**
     * Presses the keys, as the keyboard view reports key presses, and lets the key events they
     * send reach the field.
     */
    public void press(int... codes) {
        for (int code : codes) {
            ime.onKey(code, new int[]{code});
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void type(String text) {
        press(text.codePoints().toArray());
    }
}
