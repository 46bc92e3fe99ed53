/*
 * Holds one color preset for a text sticker as three color strings for the fill, shadow and
 * stroke, fixed at construction, with a hash built from all three and a readable string form.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.textsticker;

public final class ColorCombo {
   private final String textColor;
   private final String shadowColor;
   private final String strokeColor;

   public ColorCombo(String textColor, String shadowColor, String strokeColor) {
      super();
      this.textColor = textColor;
      this.shadowColor = shadowColor;
      this.strokeColor = strokeColor;
   }

   // Only the same instance compares equal.
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ColorCombo) {

            return false;
         }

         return false;
      }

      return true;
   }

   /**
    * Folds the colors as (text*31 + shadow)*31 + stroke, with a null color counting as 0; for
    * example, all three null gives 0.
    */
   public int hashCode() {
      int textHash = textColor != null ? textColor.hashCode() : 0;
      int partial = (textHash * 31 + (shadowColor != null ? shadowColor.hashCode() : 0)) * 31;
      String stroke = strokeColor;
      return partial + (stroke != null ? stroke.hashCode() : 0);
   }

   public String toString() {
      return "ColorComboModel(textColor=" + textColor + ", shadowColor=" + shadowColor + ", strokeColor=" + strokeColor + ")";
   }
}
