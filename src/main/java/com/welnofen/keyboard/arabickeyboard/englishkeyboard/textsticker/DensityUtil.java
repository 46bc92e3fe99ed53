package com.welnofen.keyboard.arabickeyboard.englishkeyboard.textsticker;

import android.content.res.Resources;

public final class DensityUtil {

    private DensityUtil() {
    }

    /**
     * Converts density-independent pixels to pixels on this screen, rounded to the nearest pixel.
     */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
