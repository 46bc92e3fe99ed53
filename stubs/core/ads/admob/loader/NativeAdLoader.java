// Stand-in for the app maker's native ad loader of this name. It loads through AdManager; with
// an AdListener, that listener hears of clicks on the ad and gets onAdLoaded() after delivery.
package core.ads.admob.loader;

import android.content.Context;

import com.adhelper.ads.manager.AdManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void load(Context context, int count, String adUnitId, int style,
                            UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        load(context, count, adUnitId, style, listener, null);
    }

    public static void load(Context context, int count, String adUnitId, int style,
                            final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener,
                            final AdListener adListener) {
        AdManager.loadNativeAd(context, count, adUnitId, style,
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                        ad.setAdListener(adListener);
                        if (listener != null) {
                            listener.onUnifiedNativeAdLoaded(ad);
                        }
                        if (adListener != null) {
                            adListener.onAdLoaded();
                        }
                    }
                });
    }
}
