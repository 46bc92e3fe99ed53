/*
 * Pairs each preference key with the switch at the same index, shows the stored value on the
 * switch and writes every later toggle straight back to the preferences.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.apphelper.data.prefs.PreferenceHelper;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.R;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.data.AppConstantsKt;

/**
 * One switch per keyboard setting; a change is saved at once and marks the settings as the
 * user's own.
 */
public class SettingsActivity extends AppCompatActivity {

    /**
     * KEYS and SWITCHES are parallel arrays walked by the same index, so they must keep the same
     * length and order. The keys are read as exact strings, so changing one reads a different
     * preference.
     */
    private static final String[] KEYS = {"prefVibrate", "prefSound", "prefKeyPreview", "prefPrediction", "prefAutoComplate"};
    private static final int[] SWITCHES = {R.id.switchVibrate, R.id.switchSound, R.id.switchKeyPreview, R.id.switchPrediction, R.id.switchAutoComplete};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        PreferenceHelper preferences = PreferenceHelper.getInstance(this);
        for (int i = 0; i < KEYS.length; i++) {
            String key = KEYS[i];
            SwitchCompat toggle = findViewById(SWITCHES[i]);
            toggle.setChecked(preferences.getBoolean(key));
            // The lambda captures its own key and the shared preferences, so each switch saves
            // only under its key.
            toggle.setOnCheckedChangeListener((view, checked) -> {
                preferences.putBoolean(key, checked);
                // Every toggle, on or off, sets the user-changed flag to true; nothing here sets
                // it back to false.
                preferences.putBoolean(AppConstantsKt.getUserChangeSetting(), true);
            });
        }
    }
}
