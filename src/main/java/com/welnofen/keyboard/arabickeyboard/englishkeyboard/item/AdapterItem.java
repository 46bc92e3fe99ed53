/*
 * Base for ThemeAdapter rows: each row reports its view type ordinal and binds itself to a
 * matching holder.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.item;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AdapterItem {

  public abstract int getViewType();

  public abstract void bind(RecyclerView.ViewHolder holder, int pos);
}
