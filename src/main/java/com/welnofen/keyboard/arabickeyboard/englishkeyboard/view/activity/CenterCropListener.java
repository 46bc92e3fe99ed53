/*
 * Watches a view group and switches each ImageView added as a direct child to center-crop scaling,
 * so images fill the area and are trimmed rather than letterboxed; removals do nothing.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class CenterCropListener implements ViewGroup.OnHierarchyChangeListener {
   CenterCropListener() {
   }

   @Override
   public void onChildViewAdded(View parent, View child) {
      if (child instanceof ImageView) {
         ((ImageView)child).setScaleType(ImageView.ScaleType.CENTER_CROP);
      }

   }

   @Override
   public void onChildViewRemoved(View parent, View child) {
   }
}
