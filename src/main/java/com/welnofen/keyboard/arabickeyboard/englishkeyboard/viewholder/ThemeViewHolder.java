/*
 * Shows one theme row. It loads the image with Picasso and ticks the check image when the theme id
 * matches the int saved under the selected-theme key. On click it ticks the row and passes the
 * theme to onClick, and it reads the saved id again only when the row is rebound.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.Model.ThemeModel;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.R;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.data.AppConstantsKt;
import com.squareup.picasso.Picasso;

import com.apphelper.data.prefs.PreferenceHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ThemeViewHolder extends RecyclerView.ViewHolder {
  private View view;
  private Function1<? super ThemeModel, Unit> onClick;

  public ThemeViewHolder(View view, Function1<? super ThemeModel, Unit> onClick) {
    super(view);
    
    this.view = view;
    this.onClick = onClick;
  }
  
  /**
   * The stored callback has a wildcard type, so this unchecked cast lets callers invoke it with a
   * ThemeModel.
   */
  public final Function1<ThemeModel, Unit> getOnClick() {
    return (Function1<ThemeModel, Unit>) this.onClick;
  }

  public final View getView() {
    return this.view;
  }

  public final void bind(ThemeModel theme, int position) {
    // A null theme leaves the row as it was, including any image and listener from an earlier
    // bind.
    if(theme != null) {
      Picasso.get().load(theme.getimage_resouce()).into((ImageView) view.findViewById(R.id.iv_image));

      // Declared inside bind so it captures this bind's theme. The tick shows before onClick runs,
      // whatever onClick then does.
      final class ThemeClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View clickedView) {
          ((ImageView) ThemeViewHolder.this.getView()
              .findViewById(R.id.chekboz))
              .setImageResource(R.drawable.ic_tick);
          ThemeViewHolder.this.getOnClick().invoke(theme);
        }
      }

      // Each bind replaces the previous listener, so a recycled row reports only the theme it now
      // shows.
      view.setOnClickListener(new ThemeClickListener());

      // Tick the theme that is currently selected
      if (PreferenceHelper.getInstance(view.getContext()).getInt(AppConstantsKt.getSelectedThemeKey()) == theme.getThemeId()) {
        ((ImageView) view.findViewById(R.id.chekboz)).setImageResource(R.drawable.ic_tick);
      } else {
        ((ImageView) view.findViewById(R.id.chekboz)).setImageResource(android.R.color.transparent);
      }
    }
  }
}
