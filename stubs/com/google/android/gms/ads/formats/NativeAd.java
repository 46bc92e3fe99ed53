// Stand-in for the Google Mobile Ads SDK class of this name: base of native ads, with the
// image type their assets use.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public static abstract class Image {
        public abstract Drawable getDrawable();
    }
}
