// Stand-in for the Google Mobile Ads SDK class of this name: one plain native ad with a
// headline, body, call to action and icon.
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

public class UnifiedNativeAd extends NativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    private final String headline;
    private final String body;
    private final String callToAction;
    private final NativeAd.Image icon;
    private AdListener adListener;

    public UnifiedNativeAd(String headline, String body, String callToAction, final Drawable iconDrawable) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        if (iconDrawable == null) {
            this.icon = null;
        } else {
            this.icon = new NativeAd.Image() {
                @Override
                public Drawable getDrawable() {
                    return iconDrawable;
                }
            };
        }
    }

    /** An ad whose texts and icon colour come from the ad unit it was loaded for. */
    public UnifiedNativeAd(String adUnitId) {
        this("Ad for " + adUnitId,
                "Sponsored content from ad unit " + adUnitId,
                "Open",
                new ColorDrawable(Color.HSVToColor(new float[]{
                        (String.valueOf(adUnitId).hashCode() & 0x7fffffff) % 360, 0.6f, 0.9f})));
    }

    /** The listener told of clicks on this ad's call-to-action view (may be null). */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    void reportClick() {
        if (adListener != null) {
            adListener.onAdClicked();
        }
    }

    public String getHeadline() {
        return headline;
    }

    public String getBody() {
        return body;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public NativeAd.Image getIcon() {
        return icon;
    }
}
