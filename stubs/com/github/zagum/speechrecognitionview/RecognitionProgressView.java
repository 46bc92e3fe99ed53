// Stand-in for the speech-recognition view library's class of this name: a row of coloured
// dots that wave while idle, grow into bars with the voice level, and circle after speech ends.
// It listens to a SpeechRecognizer and forwards every callback to the listener set on it.
// play() starts the animation, stop() ends it.
package com.github.zagum.speechrecognitionview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.AttributeSet;
import android.view.View;

/**
 * Each frame is drawn straight from the fields. onDraw reads the clock and the flags that the
 * Forwarder sets from recognizer callbacks, then asks for another frame while animating, so no
 * separate animator objects run. The number of dots comes from the colors array, and bar heights
 * are picked by index modulo their own array. The size setters do not invalidate, so their values
 * show on the next frame drawn.
 */
public class RecognitionProgressView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int[] colors = {Color.GRAY, Color.GRAY, Color.GRAY, Color.GRAY, Color.GRAY};
    private int[] barMaxHeightsDp = {20, 20, 20, 20, 20};
    private int circleRadiusDp = 4;
    private int spacingDp = 5;
    private int idleAmplitudeDp = 4;
    private int rotationRadiusDp = 10;
    private RecognitionListener listener;
    private boolean animating;
    private boolean speaking;
    private boolean rotating;
    private float level; // 0..1, from onRmsChanged

    public RecognitionProgressView(Context context) {
        this(context, null);
    }

    public RecognitionProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setSpeechRecognizer(SpeechRecognizer recognizer) {
        recognizer.setRecognitionListener(new Forwarder());
    }

    public void setRecognitionListener(RecognitionListener listener) {
        this.listener = listener;
    }

    public void setColors(int[] colors) {
        this.colors = colors.clone();
        invalidate();
    }

    public void setBarMaxHeightsInDp(int[] heights) {
        this.barMaxHeightsDp = heights.clone();
    }

    public void setCircleRadiusInDp(int radius) {
        this.circleRadiusDp = radius;
    }

    public void setSpacingInDp(int spacing) {
        this.spacingDp = spacing;
    }

    public void setIdleStateAmplitudeInDp(int amplitude) {
        this.idleAmplitudeDp = amplitude;
    }

    public void setRotationRadiusInDp(int radius) {
        this.rotationRadiusDp = radius;
    }

    public void play() {
        animating = true;
        invalidate();
    }

    public void stop() {
        animating = false;
        speaking = false;
        rotating = false;
        level = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = colors.length;
        float r = circleRadiusDp * density;
        float step = 2 * r + spacingDp * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        double t = SystemClock.uptimeMillis() / 1000.0;
        for (int i = 0; i < n; i++) {
            paint.setColor(colors[i]);
            if (animating && rotating) {
                double angle = t * 2 * Math.PI + i * 2 * Math.PI / n;
                float rr = rotationRadiusDp * density;
                canvas.drawCircle(cx + (float) (rr * Math.cos(angle)),
                        cy + (float) (rr * Math.sin(angle)), r, paint);
                continue;
            }
            float x = cx + (i - (n - 1) / 2f) * step;
            float y = cy;
            float half = 0f;
            if (animating && speaking) {
                int maxDp = barMaxHeightsDp.length > 0 ? barMaxHeightsDp[i % barMaxHeightsDp.length] : 0;
                half = level * maxDp * density / 2f;
            } else if (animating) {
                y += (float) (idleAmplitudeDp * density * Math.sin(t * 6 + i));
            }
            canvas.drawRoundRect(x - r, y - r - half, x + r, y + r + half, r, r, paint);
        }
        if (animating) {
            postInvalidateOnAnimation();
        }
    }

    private class Forwarder implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
            if (listener != null) listener.onReadyForSpeech(params);
        }

        @Override
        public void onBeginningOfSpeech() {
            speaking = true;
            rotating = false;
            if (listener != null) listener.onBeginningOfSpeech();
        }

        @Override
        public void onRmsChanged(float rmsdB) {
            level = Math.max(0f, Math.min(1f, (rmsdB + 2f) / 12f));
            if (listener != null) listener.onRmsChanged(rmsdB);
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
            if (listener != null) listener.onBufferReceived(buffer);
        }

        @Override
        public void onEndOfSpeech() {
            speaking = false;
            rotating = true;
            if (listener != null) listener.onEndOfSpeech();
        }

        @Override
        public void onError(int error) {
            if (listener != null) listener.onError(error);
        }

        @Override
        public void onResults(Bundle results) {
            if (listener != null) listener.onResults(results);
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
            if (listener != null) listener.onPartialResults(partialResults);
        }

        @Override
        public void onSegmentResults(Bundle segmentResults) {
            if (listener != null) listener.onSegmentResults(segmentResults);
        }

        @Override
        public void onEndOfSegmentedSession() {
            if (listener != null) listener.onEndOfSegmentedSession();
        }

        @Override
        public void onLanguageDetection(Bundle results) {
            if (listener != null) listener.onLanguageDetection(results);
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
            if (listener != null) listener.onEvent(eventType, params);
        }
    }
}
