/*
 * Drives the keyboard service through KeyboardHost. It types a word, opens the emoji popup from
 * the input view's button and commits two emoji. It then deletes with the popup's key, checks that
 * starting input again dismisses the popup, and checks that key code -999 reopens it.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.test.core.app.ApplicationProvider;

import com.apphelper.data.prefs.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void emojiPopupTypesAndDeletesAndClosesOnTheNextField() {
        // Turned on before input starts, since the composing-word checks below rely on it.
        PreferenceHelper.getInstance(app).putBoolean("prefPrediction", true);
        KeyboardHost host = new KeyboardHost().startInput();
        host.type("hi");

        host.inputView.findViewById(R.id.btn_insert_emoticon).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup content = (ViewGroup) popup.getContentView();
        // The content is a column in the order EmojiPopup adds it: child 0 is the grid and child 1
        // the delete button.
        GridView grid = (GridView) content.getChildAt(0);

        // The composing word goes in ahead of the emoji, and ends there.
        grid.performItemClick(null, 0, 0);
        host.type("a");
        // Position 1 is the next code point after the first cell's, so the field ends with the two
        // emoji on either side of the "a".
        grid.performItemClick(null, 1, 1);
        assertEquals("hi\uD83D\uDE00a\uD83D\uDE01", host.field.getText().toString());

        // The popup's delete key deletes as the delete key does.
        content.getChildAt(1).performClick();
        // The delete reaches the field as key events, so the main looper is drained before the
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        // One delete removes the whole two-char emoji, not half of its surrogate pair.
        assertEquals("hi\uD83D\uDE00a", host.field.getText().toString());

        host.startInput();
        // Starting input on the field again closes the open popup.
        assertFalse(popup.isShowing());

        // Code -999 opens it too.
        host.press(-999);
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }
}
