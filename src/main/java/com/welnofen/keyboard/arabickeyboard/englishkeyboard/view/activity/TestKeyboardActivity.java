/*
 * Shows the test layout and gives its text field focus, so the keyboard has an editor to start
 * input on; KeyboardHost drives this activity in tests.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.R;

/**
 * A text field to try the keyboard in.
 */
public class TestKeyboardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_keyboard);
        findViewById(R.id.etTest).requestFocus();
    }
}
