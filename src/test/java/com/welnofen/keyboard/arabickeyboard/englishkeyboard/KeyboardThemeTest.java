/*
 * Saves each theme id from 0 to 13 in turn and restarts input on one shared KeyboardHost. After
 * each restart it checks the service's root view and language button against that theme's row of
 * the table. Because the host is reused, each pass also checks that restarting input built a new
 * root view rather than restyling the old one.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.apphelper.data.prefs.PreferenceHelper;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.data.AppConstantsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The saved theme picks the input view's layout and the language button's background and text
 * colour.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardThemeTest {

    /** Per theme 0..13: the layout's background, its key background and its key text colour. */
    private static final int[][] THEMES = {
            {R.color.theme_bg_0, R.drawable.keyboard_btn1, R.color.bg_color1},
            {R.color.theme_bg_1, R.drawable.keyboard_btn2, R.color.black},
            {R.color.theme_bg_2, R.drawable.keyboard_btn3, R.color.white},
            {R.color.theme_bg_3, R.drawable.keyboard_btn4, R.color.white},
            {R.color.theme_bg_4, R.drawable.keyboard_btn5, R.color.black},
            {R.color.theme_bg_5, R.drawable.keyboard_btn6, R.color.white},
            {R.color.theme_bg_6, R.drawable.keyboard_btn7, R.color.white},
            {R.color.theme_bg_7, R.drawable.keyboard_btn8, R.color.white},
            {R.color.theme_bg_8, R.drawable.keyboard_btn9, R.color.white},
            {R.color.theme_bg_9, R.drawable.keyboard_btn_10, R.color.white},
            {R.color.theme_bg_10, R.drawable.keyboard_btn11, R.color.golden},
            {R.color.theme_bg_11, R.drawable.keyboard_btn_12, R.color.black},
            {R.color.theme_bg_12, R.drawable.keyboard_btn_13, R.color.black},
            {R.color.theme_bg_13, R.drawable.keyboard_btn_14, R.color.black},
    };

    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void eachSavedThemeBuildsItsViewAtTheNextField() {
        KeyboardHost host = new KeyboardHost().startInput();
        for (int theme = 0; theme < THEMES.length; theme++) {
            // Taken before the theme is saved, to compare with the view the next startInput
            // builds.
            View before = host.ime.inputRootView;
            PreferenceHelper.getInstance(app).putInt(AppConstantsKt.getSelectedThemeKey(), theme);
            host.startInput();
            // Theme 0 is not compared, because the host already started input once before the
            // loop, and that view may already belong to theme 0.
            if (theme > 0) {
                assertNotSame(before, host.ime.inputRootView);
            }
            // The root background must be a ColorDrawable. Its colour is compared with the
            // resolved colour resource, not with the resource id.
            assertEquals(app.getColor(THEMES[theme][0]), ((ColorDrawable) host.ime.inputRootView.getBackground()).getColor());
            // Robolectric records the resource a drawable was loaded from, so the key background
            // is checked by id. For example, theme 9 expects keyboard_btn_10.
            assertEquals(THEMES[theme][1], shadowOf(host.ime.languageButton.getBackground()).getCreatedFromResId());
            // The expected text colour is resolved through app.getColor in the same way; theme 10,
            // for example, expects golden.
            assertEquals(app.getColor(THEMES[theme][2]), host.ime.languageButton.getCurrentTextColor());
        }
    }
}
