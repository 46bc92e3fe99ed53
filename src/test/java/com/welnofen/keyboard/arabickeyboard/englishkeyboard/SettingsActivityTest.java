/*
 * Checks that five settings switches each show their stored boolean and, when clicked, write back
 * the flipped value. Opening the screen must leave userChangeSetting false, and the clicks must
 * set it. KEYS and SWITCHES are parallel arrays in which index i pairs a preference key with its
 * switch id, so they must keep the same length and order.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CompoundButton;

import androidx.test.core.app.ApplicationProvider;

import com.apphelper.data.prefs.PreferenceHelper;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static final String[] KEYS = {"prefVibrate", "prefSound", "prefKeyPreview", "prefPrediction", "prefAutoComplate"};
    private static final int[] SWITCHES = {R.id.switchVibrate, R.id.switchSound, R.id.switchKeyPreview, R.id.switchPrediction, R.id.switchAutoComplete};

    @Test
    public void eachSwitchShowsAndSavesItsSetting() {
        Application app = ApplicationProvider.getApplicationContext();
        PreferenceHelper prefs = PreferenceHelper.getInstance(app);
        for (int i = 0; i < KEYS.length; i++) {
            // Alternating values (true, false, true, false, true for i = 0..4) catch a switch
            // wired to a neighbour's key, which one shared value would hide.
            prefs.putBoolean(KEYS[i], i % 2 == 0);
        }
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertFalse(prefs.getBoolean("userChangeSetting"));
        for (int i = 0; i < KEYS.length; i++) {
            CompoundButton toggle = settings.findViewById(SWITCHES[i]);
            assertEquals(KEYS[i], i % 2 == 0, toggle.isChecked());
            // A click toggles the switch, so key 0 goes from true to false and key 1 from false to
            // true, as the next assertion expects.
            toggle.performClick();
            assertEquals(KEYS[i], i % 2 != 0, prefs.getBoolean(KEYS[i]));
        }
        assertTrue(prefs.getBoolean("userChangeSetting"));
    }
}
