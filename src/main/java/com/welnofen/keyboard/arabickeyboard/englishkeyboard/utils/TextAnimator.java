/*
 * Animates a foreground color sweeping across a TextView's text. animateSpanColor sets the whole
 * text to a base color and runs a ValueAnimator over character positions. On each frame
 * ColorSpanUpdater rebuilds a SpannableString from the view's current text and colors the part
 * between a fixed edge and the animated position. animateDefaultColor is a preset that sweeps
 * white over light blue from the start, and any exception during setup or a frame is swallowed, so
 * a failed frame is skipped silently.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.utils;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public final class TextAnimator {
    // Mode 0 colors the text from its start forward, mode 1 from its end backward.
    public final void animateSpanColor(TextView textView, int defaultSpanColor, int currentSpanColor, final int animationMode, long duration) {
        int start;
        int end;
        // Any mode other than 0 or 1 animates from 0 to 0 and the updater sets no span, so nothing
        // is colored.
        if (animationMode == 0) {
            start = 0;
            end = textView.getText().length();
        } else if (animationMode == 1) {
            start = textView.getText().length();
            end = 0;
        } else {
            start = 0;
            end = start;
        }
        // The base color is set first, so characters outside the growing span show
        // defaultSpanColor.
        textView.setTextColor(defaultSpanColor);
        try {
            ValueAnimator ofInt = ValueAnimator.ofInt(start, end);
            // The updater receives start, which mode 0 uses as the span's left edge and mode 1
            // does not use.
            ofInt.addUpdateListener(new ColorSpanUpdater(textView, animationMode, currentSpanColor, start));
            ofInt.setDuration(duration);
            ofInt.start();
        } catch (Exception exception) {

        }
    }

     public static final class ColorSpanUpdater implements ValueAnimator.AnimatorUpdateListener {
        private final TextView textView;
        private final int mode;
        private final int color;
        private final int start;

        public ColorSpanUpdater(TextView textView, int mode, int color, int start) {
            this.textView = textView;
            this.mode = mode;
            this.color = color;
            this.start = start;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator valueAnimator) {
            try {
                SpannableString string = new SpannableString(this.textView.getText());
                // In mode 0 with "Hello", the value rises from 0 to 5 and the colored prefix grows
                // from empty to all five characters.
                if (this.mode == 0) {
                    // Colors [0, value).
                    string.setSpan(new ForegroundColorSpan(this.color), this.start, Integer.parseInt(valueAnimator.getAnimatedValue().toString()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (this.mode == 1) {
                    // In mode 1 with "Hello", the value falls from 5 to 0, so the span grows from
                    // [5,5) to [0,5) and the color spreads from the end backward; the end is read
                    // from this frame's text.
                    string.setSpan(new ForegroundColorSpan(this.color), Integer.parseInt(valueAnimator.getAnimatedValue().toString()), string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                // Replaces the view's text with the spanned copy, so the next frame starts from
                // it.
                this.textView.setText(string);
            } catch (Exception exception) {
            }
        }
    }

    public final void animateDefaultColor(TextView textView, long duration) {
        try {
            // The text starts light blue and turns white from its start forward.
            animateSpanColor(textView, Color.parseColor("#65bdff"), Color.WHITE, 0, duration);
        } catch (Exception exception) {}
    }
}
