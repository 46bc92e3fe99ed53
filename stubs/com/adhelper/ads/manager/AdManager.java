// Stand-in for the app maker's ad loader helper of this name: loads one plain native ad or an
// interstitial. Loads answer later on the main thread, as a network would.
package com.adhelper.ads.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdManager {
    private AdManager() {
    }

    /** Loads one native ad for adUnitId and hands it to listener; count and style are ignored. */
    public static void loadNativeAd(Context context, int count, final String adUnitId, int style,
                                    final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd(adUnitId));
                }
            }
        });
    }

    public static InterstitialAd loadInterstitial(Context context, String adUnitId) {
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(adUnitId);
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }
}
