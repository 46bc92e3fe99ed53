// Stand-in for the Google Mobile Ads SDK class of this name: ad event callbacks, all no-ops
// here so callers override only what they need.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    /** Called when the ad is clicked. */
    public void onAdClicked() {
    }
}
