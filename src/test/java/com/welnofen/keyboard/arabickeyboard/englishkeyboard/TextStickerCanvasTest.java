/*
 * Builds a TextStickerCanvas from an empty attribute set and checks that it inflates its image
 * view and gives its measuring paint a typeface. It also checks that applyTextSize sets both the
 * text size and a stroke width derived from it.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Paint;

import androidx.test.core.app.ApplicationProvider;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.textsticker.TextStickerCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextStickerCanvasTest {

    @Test
    public void inflatesItsViewLoadsTheFontAndScalesTheStroke() {
        Application app = ApplicationProvider.getApplicationContext();
        TextStickerCanvas canvas = new TextStickerCanvas(app, Robolectric.buildAttributeSet().build());
        assertNotNull(canvas.findViewById(R.id.text_sticker_image));
        assertNotNull(canvas.getMeasuringPaint().getTypeface());
        Paint paint = new Paint();
        canvas.applyTextSize(paint, 250f);
        assertEquals(250f, paint.getTextSize(), 0f);
        // The stroke width is the text size divided by the text_sticker_stroke_factor integer
        // resource; if that factor were 10, a size of 250 would give 25.
        assertEquals(250f / app.getResources().getInteger(R.integer.text_sticker_stroke_factor), paint.getStrokeWidth(), 0f);
    }
}
