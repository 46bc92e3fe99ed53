/*
 * Sets every ImageView added to the watched ViewGroup to CENTER_CROP, so images fill their area;
 * NativeAdViewHolder attaches it to the ad's MediaView. Child removals are ignored.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class NativeAdHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

  NativeAdHierarchyListener() {
  }

  @Override
  public void onChildViewAdded(View parent, View child) {
    if (child instanceof ImageView) {
      ((ImageView) child).setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

  }

  @Override
  public void onChildViewRemoved(View parent, View child) {
  }
}
