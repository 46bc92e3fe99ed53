/*
 * Builds a RecyclerView list of themes, with native ad rows mixed in when online data is
 * available. setItems builds the row list, onCreateViewHolder picks a holder by ViewType ordinal,
 * and onBindViewHolder hands each row its holder. Ads loaded by a NativeAdViewHolder go into
 * nativeAds, keyed by adapter position, so a later bind at that position reuses the stored ad
 * instead of loading another. Clicking an ad drops its stored entry, and a theme click goes
 * straight to onThemeClick.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.Model.ThemeModel;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.R;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.item.AdapterItem;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.viewholder.NativeAdViewHolder;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.viewholder.ThemeViewHolder;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @property nativeAdId for [NativeAdViewHolder]
 */
public final class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private String nativeAdId;

  private Function1<? super ThemeModel, Unit> onThemeClick;

  private ArrayList<AdapterItem> items;

  public final HashMap<Integer, UnifiedNativeAd> getNativeAdMap() {
    return nativeAds;
  }

  /**
   * Loaded ads, keyed by adapter position rather than by theme index.
   */
  private HashMap<Integer, UnifiedNativeAd> nativeAds;

  public ThemeAdapter(String nativeAdId, Function1<? super ThemeModel, Unit> onThemeClick) {
    super();
    this.nativeAdId = nativeAdId;
    this.onThemeClick = onThemeClick;

    this.items = new ArrayList<>();
    this.nativeAds = new HashMap<>();
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  public final void setItems(boolean isOnlineDataAvailable, ArrayList<ThemeModel> themeList) {
    // Clearing first makes a repeat call replace the rows rather than append to them; nativeAds is
    // left as it is.
    items.clear();

    if (themeList != null) {
      int i = 0;
      for (ThemeModel theme : themeList) {
        int index = i++;

        // Native ad slots go before the third theme and then every fourth theme after that
        if (isOnlineDataAvailable) {
          // With seven themes (indexes 0 to 6), the rows are T0, T1, ad, T2, T3, T4, T5, ad, T6.
          // Index 6 passes because 6 > 4 and (6-2)%4 == 0, giving nine rows with ads at positions
          // 2 and 7.
          if (index == 2) {
            items.add(new NativeAdItem(null));
          } else if (index > 4 && (index - 2) % 4 == 0) {
            items.add(new NativeAdItem(null));
          }
        }
        items.add(new ThemeItem(theme));
      }
    }
    
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    // The row's int is mapped back through the enum, so any value other than REAL_ITEM's ordinal
    // is treated as NATIVE_AD.
    return (items.get(position).getViewType() == ThemeAdapter.ViewType.REAL_ITEM.ordinal() ? ThemeAdapter.ViewType.REAL_ITEM : ThemeAdapter.ViewType.NATIVE_AD).ordinal();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == ThemeAdapter.ViewType.REAL_ITEM.ordinal()) {
      View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme, parent, false);
      return new ThemeViewHolder(v, onThemeClick);
    } else {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_admob_native_ad, parent, false);

      // NativeAdViewHolder calls this with a freshly loaded ad, and it stores the ad in nativeAds
      // under the position given.
      class NativeAdPut implements Function2<UnifiedNativeAd, Integer, Unit> {

        public void put(UnifiedNativeAd nativeAd, int pos) {
          getNativeAdMap().put(pos, nativeAd);
        }

        @Override
        public Unit invoke(UnifiedNativeAd nativeAd, Integer pos) {
          this.put(nativeAd, pos);
          return Unit.INSTANCE;
        }
      }

      // This is passed as the holder's onAdClick, so a click removes the stored ad and the next
      // bind of that position loads a new one.
      class NativeAdRemove implements Function1<Integer, Unit> {

        public void remove(int pos) {
          getNativeAdMap().remove(pos);
        }

        @Override
        public Unit invoke(Integer pos) {
          this.remove(pos);
          return Unit.INSTANCE;
        }
      }

      return new NativeAdViewHolder(view, nativeAdId, new NativeAdPut(), new NativeAdRemove());
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    AdapterItem item = items.get(position);

    // A position with no stored ad gives null, which makes NativeAdViewHolder start a load.
    if (item instanceof NativeAdItem) {
      ((NativeAdItem) item).setNativeAd(nativeAds.get(position));
    }
    item.bind(holder, position);
  }

  /**
   * setItems creates it with a null ad; onBindViewHolder sets the current ad just before each
   * bind.
   */
  private static final class NativeAdItem extends AdapterItem {
    private UnifiedNativeAd nativeAd;

    public NativeAdItem(UnifiedNativeAd nativeAd) {
      this.nativeAd = nativeAd;
    }

    @Override
    public int getViewType() {
      return ThemeAdapter.ViewType.NATIVE_AD.ordinal();
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int pos) {
      ((NativeAdViewHolder) holder).bind(nativeAd, pos);
    }

    public final void setNativeAd(UnifiedNativeAd nativeAd) {
      this.nativeAd = nativeAd;
    }
  }

  private static final class ThemeItem extends AdapterItem {

    private ThemeModel theme;

    public ThemeItem(ThemeModel theme) {
      this.theme = theme;
    }

    @Override
    public int getViewType() {
      return ThemeAdapter.ViewType.REAL_ITEM.ordinal();
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, int pos) {
      ((ThemeViewHolder) holder).bind(theme, pos);
    }
  }

  /**
   * View type ints are these ordinals: NATIVE_AD is 0 and REAL_ITEM is 1.
   */
  public enum ViewType {
    NATIVE_AD,
    REAL_ITEM
  }
}
