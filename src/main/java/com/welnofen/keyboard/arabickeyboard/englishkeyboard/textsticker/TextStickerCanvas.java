/*
 * Lays out a text-sticker view from its layout resource and prepares the drawing setup: a loaded
 * font, five color presets, fixed sizes and a centered measuring paint. Callers pick a preset
 * through the color index, which is wrapped into the list's range only when read. The rendered
 * image is passed in and out through the bitmap accessors, and getBitmap fails until setBitmap has
 * stored one. applyTextSize ties a paint's stroke width to its text size through a factor read
 * from resources.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.textsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.R;

import java.util.ArrayList;

public final class TextStickerCanvas extends ConstraintLayout {
   /**
    * Public, yet getBitmap adds a null check that direct field reads skip.
    */
   public Bitmap bitmap;
   private final int canvasSize;
   private int colorIndex;
   /**
    * All five presets share the same text and stroke colors and differ only in shadow color.
    */
   private final ArrayList<ColorCombo> colorCombos;
   /**
    * Divisor from an integer resource used by applyTextSize; a value of 0 would make the stroke
    * width infinite for any positive size.
    */
   private final float strokeFactor;
   private final float textSize;
   private final Typeface typeface;
   private final Paint measuringPaint;

   public TextStickerCanvas(Context context, AttributeSet attrs) {
      super(context, attrs);
      inflate(context, R.layout.text_sticker_canvas_view, this);
      typeface = ResourcesCompat.getFont(context, R.font.text_sticker_font);
      colorCombos = new ArrayList<>();
      colorCombos.add(new ColorCombo("#ffffff", "#5f8c6b", "#333333"));
      colorCombos.add(new ColorCombo("#ffffff", "#8E5969", "#333333"));
      colorCombos.add(new ColorCombo("#ffffff", "#326A8C", "#333333"));
      colorCombos.add(new ColorCombo("#ffffff", "#AE655E", "#333333"));
      colorCombos.add(new ColorCombo("#ffffff", "#343F55", "#333333"));
      canvasSize = 512;
      getResources().getInteger(R.integer.text_sticker_canvas_padding);
      strokeFactor = getResources().getInteger(R.integer.text_sticker_stroke_factor);
      textSize = 250.0F;
      Paint measuringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      // The measuring paint gets no text size here, so callers must set one, for example through
      // applyTextSize, before measuring with it.
      measuringPaint.setTextAlign(Paint.Align.CENTER);
      measuringPaint.setStyle(Paint.Style.STROKE);
     measuringPaint.setTypeface(typeface);
      this.measuringPaint = measuringPaint;
      // The layer paints below are configured but not kept.
      Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      strokePaint.setTextAlign(Paint.Align.CENTER);
      this.measuringPaint.setTypeface(typeface);
      strokePaint.setStyle(Paint.Style.STROKE);
      applyTextSize(strokePaint, textSize);
      Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      textPaint.setTextAlign(Paint.Align.CENTER);
      measuringPaint.setTypeface(typeface);
      textPaint.setStyle(Paint.Style.FILL);
      applyTextSize(textPaint, textSize);
      Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      shadowPaint.setTextAlign(Paint.Align.CENTER);
      measuringPaint.setTypeface(typeface);
      shadowPaint.setStyle(Paint.Style.FILL);
      applyTextSize(shadowPaint, textSize);
   }

   /**
    * Wraps with %, so index 7 over five presets picks the third (7 % 5 = 2); a negative index
    * stays negative under % and makes get throw.
    */
   private final ColorCombo getCurrentColorCombo() {
      return colorCombos.get(colorIndex % colorCombos.size());
   }



   private final int getLineMarginVertical() {
      return DensityUtil.dpToPx(getResources().getInteger(R.integer.text_sticker_line_spacing));
   }

   /**
    * Keeps stroke width proportional to text size: if the factor were 10, the 250 size used in the
    * constructor would give a width of 25.
    */
   public final void applyTextSize(Paint paint, float size) {

      paint.setTextSize(size);
      paint.setStrokeWidth(size / this.strokeFactor);
   }

   // Throws if no bitmap has been set yet.
   public final Bitmap getBitmap() {
      Bitmap bitmap = this.bitmap;
      if (bitmap == null) {
         throw new NullPointerException();
      } else {
         return bitmap;
      }
   }

   public final int getColorIndex() {
      return colorIndex;
   }

   public final Paint getMeasuringPaint() {
      return measuringPaint;
   }

   public final void setBitmap(Bitmap bitmap) {
      this.bitmap =bitmap;
   }





   /**
    * Any int is accepted; it is only wrapped into range when a preset is read.
    */
   public final void setColorIndex(int colorIndex) {
      this.colorIndex = colorIndex;
   }
}
