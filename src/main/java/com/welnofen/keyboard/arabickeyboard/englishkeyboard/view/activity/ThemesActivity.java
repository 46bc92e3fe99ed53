/*
 * Builds one ThemeModel per entry in THEME_IMAGES, with the array index as its id and a one-based
 * name, and shows them in a vertical RecyclerView. When the list is filled, the adapter is told
 * whether a network connection is active. A tap stores the tapped theme's id under the
 * selected-theme key and rebinds every row.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apphelper.data.prefs.PreferenceHelper;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.Model.ThemeModel;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.R;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.data.AppConstantsKt;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.ui.adapter.ThemeAdapter;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Lists the 14 keyboard themes; a tap saves the theme's id as the selected theme.
 */
public class ThemesActivity extends AppCompatActivity {

    /**
     * Each theme's picture: the key background of its input layout.
     */
    private static final int[] THEME_IMAGES = {
            R.drawable.keyboard_btn1, R.drawable.keyboard_btn2, R.drawable.keyboard_btn3,
            R.drawable.keyboard_btn4, R.drawable.keyboard_btn5, R.drawable.keyboard_btn6,
            R.drawable.keyboard_btn7, R.drawable.keyboard_btn8, R.drawable.keyboard_btn9,
            R.drawable.keyboard_btn_10, R.drawable.keyboard_btn11, R.drawable.keyboard_btn_12,
            R.drawable.keyboard_btn_13, R.drawable.keyboard_btn_14};

    /**
     * A field so the click lambda, created before this is assigned, can reach the adapter when a
     * tap comes later.
     */
    private ThemeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_themes);
        adapter = new ThemeAdapter(getString(R.string.native_advance), theme -> {
            PreferenceHelper.getInstance(this).putInt(AppConstantsKt.getSelectedThemeKey(), theme.getThemeId());
            adapter.notifyDataSetChanged();
            // Returning Unit.INSTANCE meets the Kotlin function type the adapter takes.
            return Unit.INSTANCE;
        });
        ArrayList<ThemeModel> themes = new ArrayList<>();
        for (int i = 0; i < THEME_IMAGES.length; i++) {
            ThemeModel theme = new ThemeModel();
            // The id is the array index. For example, keyboard_btn_10 sits at index 9, so it is
            // saved as 9 and named with 10.
            theme.setThemeId(i);
            theme.setName(getString(R.string.theme_name, i + 1));
            theme.setimage_resouce(THEME_IMAGES[i]);
            themes.add(theme);
        }
        RecyclerView list = findViewById(R.id.rvThemes);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // Network state is read once here and is not checked again if connectivity changes while
        // the screen is open.
        adapter.setItems(isOnline(), themes);
    }

    private boolean isOnline() {
        // getActiveNetworkInfo returns null when no network is active, and that counts as offline.
        NetworkInfo network = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
