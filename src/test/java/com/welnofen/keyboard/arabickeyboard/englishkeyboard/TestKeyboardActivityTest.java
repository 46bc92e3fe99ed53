/*
 * Checks that the keyboard test screen opens with its text field focused and reporting itself as a
 * text editor, the two conditions an input method needs before it can attach to the field.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.TestKeyboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestKeyboardActivityTest {

    @Test
    public void textFieldIsFocused() {
        TestKeyboardActivity activity = Robolectric.buildActivity(TestKeyboardActivity.class).setup().get();
        EditText field = activity.findViewById(R.id.etTest);
        assertTrue(field.isFocused());
        assertTrue(field.onCheckIsTextEditor());
    }
}
