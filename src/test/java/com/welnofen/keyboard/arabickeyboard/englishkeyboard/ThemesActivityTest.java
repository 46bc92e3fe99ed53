/*
 * Tests the themes list, opened by start(), which drains the main looper so that rows and their
 * ads are bound. row() and tick() then read a bound row and the drawable resource of its tick
 * image. Online, the adapter mixes ad rows with 14 themes, while offline it lists the themes
 * alone. A chosen theme is stored under selected_theme and read by the keyboard service through
 * KeyboardHost, and each ad row keeps its loaded ad in the adapter's map until that row is
 * clicked.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.apphelper.data.prefs.PreferenceHelper;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.ui.adapter.ThemeAdapter;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.ThemesActivity;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.viewholder.NativeAdViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemesActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Ordinal of NATIVE_AD, compared with getItemViewType, which returns these ordinals.
     */
    private static final int AD = ThemeAdapter.ViewType.NATIVE_AD.ordinal();

    private RecyclerView start() {
        // Android creates the manifest's providers (Picasso's) at app start; Robolectric on first use.
        app.getContentResolver().acquireContentProviderClient(app.getPackageName() + ".com.squareup.picasso").close();
        RecyclerView list = Robolectric.buildActivity(ThemesActivity.class).setup().get().findViewById(R.id.rvThemes);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that isn't laid out, and itemView
        // would then throw, so the test scrolls before reading position 3.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private int tick(RecyclerView list, int position) {
        // getCreatedFromResId reports which resource the tick image was made from: ic_tick for the
        // selected row, the transparent colour otherwise.
        return shadowOf(((ImageView) row(list, position).findViewById(R.id.chekboz)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listsThemesWithTheSavedOneTickedAndTapSelectsForTheKeyboard() {
        // Saved theme index 1 sits at list position 1, since the first ad row comes only at
        // position 2.
        PreferenceHelper.getInstance(app).putInt("selected_theme", 1);
        RecyclerView list = start();
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        assertEquals(17, adapter.getItemCount());
        for (int position = 0; position < 17; position++) {
            // 17 rows are 14 themes plus 3 ads at positions 2, 7 and 12, one every five rows
            // starting at 2; themes fill positions 0, 1, 3–6, 8–11 and 13–16.
            assertEquals("row " + position, position == 2 || position == 7 || position == 12, adapter.getItemViewType(position) == AD);
        }
        assertEquals(R.drawable.ic_tick, tick(list, 1));
        assertEquals(android.R.color.transparent, tick(list, 0));

        View ad = row(list, 2).findViewById(R.id.nativeAdview);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.progresBar).getVisibility());
        assertEquals("Ad for " + app.getString(R.string.native_advance), ((TextView) ad.findViewById(R.id.tvAdTitle)).getText().toString());

        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 3 is theme index 2, because one ad row (position 2) comes before it, so the
        // click stores 2.
        row(list, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, PreferenceHelper.getInstance(app).getInt("selected_theme"));
        assertEquals(R.drawable.ic_tick, tick(list, 3));

        // A new keyboard service reads the saved theme and gives its urduSimple key area the
        // theme_bg_2 background colour.
        KeyboardHost host = new KeyboardHost().startInput();
        View keys = host.ime.getWindow().findViewById(R.id.urduSimple);
        assertEquals(app.getColor(R.color.theme_bg_2), ((ColorDrawable) keys.getBackground()).getColor());
    }

    @Test
    public void adRowReusesItsLoadedAdUntilTheAdIsClicked() {
        RecyclerView list = start();
        ThemeAdapter adapter = (ThemeAdapter) list.getAdapter();
        // getNativeAdMap is keyed by adapter position; the ad for row 2 was loaded during start().
        UnifiedNativeAd loaded = adapter.getNativeAdMap().get(2);
        // Rebinding the row must reuse the stored ad rather than load another, so the same
        // instance stays both in the map and in the row's ad view.
        adapter.notifyItemChanged(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(loaded, adapter.getNativeAdMap().get(2));
        assertSame(loaded, ((UnifiedNativeAdView) row(list, 2).findViewById(R.id.nativeAdview)).getNativeAd());
        row(list, 2).performClick();
        // Clicking the ad row removes its entry from the map.
        assertNull(adapter.getNativeAdMap().get(2));

        // The row is bound again to an ad without a body, then to one with a body.
        NativeAdViewHolder holder = (NativeAdViewHolder) list.findViewHolderForAdapterPosition(2);
        // An ad bound with no body hides tvAdBody, and one with a body shows it again, so a reused
        // holder doesn't keep the last ad's visibility.
        holder.bind(new UnifiedNativeAd("Plain", null, "Open", null), 2);
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tvAdBody).getVisibility());
        holder.bind(new UnifiedNativeAd("Full", "Body", "Open", null), 2);
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.tvAdBody).getVisibility());
    }

    @Test
    public void offlineListHasNoAdRows() {
        // With no active network the adapter adds no ad rows: it lists only the 14 themes, each of
        // them REAL_ITEM.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        RecyclerView.Adapter<?> adapter = start().getAdapter();
        assertEquals(14, adapter.getItemCount());
        for (int position = 0; position < 14; position++) {
            assertEquals(ThemeAdapter.ViewType.REAL_ITEM.ordinal(), adapter.getItemViewType(position));
        }
    }
}
