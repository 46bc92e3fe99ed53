package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;

/**
 * Holds the one Facebook native ad that the screens share and shows it in their ad layouts.
 */
public final class AdHelper {

    private static final String PLACEMENT_ID = "YOUR_PLACEMENT_ID";

    /**
     * The shared ad; null until a load has been started.
     */
    public static NativeAdBase nativeAd;

    private AdHelper() {
    }

    /**
     * Starts the shared ad's load unless one was already started.
     */
    public static void initAds(Context context) {
        if (nativeAd == null) {
            loadNativeAd(context);
        }
    }

    /**
     * Replaces the shared ad with a new one and loads it; screens show it once it reports loaded.
     */
    public static void loadNativeAd(Context context) {
        NativeAd ad = new NativeAd(context, PLACEMENT_ID);
        nativeAd = ad;
        ad.loadAd();
    }

    /**
     * Fills the layout with the ad's headline and shows it.
     */
    public static void showNativeAd(Context context, NativeAdBase ad, NativeAdLayout layout) {
        if (ad == null || layout == null) {
            return;
        }
        TextView headline = new TextView(context);
        headline.setText(ad.getAdHeadline());
        layout.removeAllViews();
        layout.addView(headline);
        layout.setVisibility(View.VISIBLE);
    }
}
