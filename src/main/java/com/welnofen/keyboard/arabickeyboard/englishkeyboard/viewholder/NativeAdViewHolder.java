package com.welnofen.keyboard.arabickeyboard.englishkeyboard.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import core.ads.admob.loader.NativeAdLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Row for an ad slot. It reports loaded ads and clicks back to its owner by adapter position.
 */
public final class NativeAdViewHolder extends RecyclerView.ViewHolder {

  private View view;
  private String nativeId;
  /**
   * onLoadAd receives each ad this holder loads, with its position. onAdClick receives the
   * position when the row is clicked.
   */
  private Function2<? super UnifiedNativeAd, ? super Integer, Unit> onLoadAd;
  private Function1<? super Integer, Unit> onAdClick;

  public NativeAdViewHolder(View view, String nativeId, Function2<? super UnifiedNativeAd, ? super Integer, Unit> onLoadAd, Function1<? super Integer, Unit> onAdClick) {
    super(view);
    this.view = view;
    this.nativeId = nativeId;
    this.onLoadAd = onLoadAd;
    this.onAdClick = onAdClick;
  }

  public final Function1<Integer, Unit> getOnAdClick() {
    return (Function1<Integer, Unit>) onAdClick;
  }

  public final Function2<UnifiedNativeAd, Integer, Unit> getOnLoadAd() {
    return (Function2<UnifiedNativeAd, Integer, Unit>) onLoadAd;
  }

  public final View getView() {
    return view;
  }

  public final void bind(UnifiedNativeAd nativeAd, int position) {
    // With no ad given, a new one is loaded. The listener passes it to onLoadAd under the position
    // captured at this bind, then fills the view if the row still shows that position.
    if (nativeAd == null) {

      class Adlistner implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd loadedAd) {
          NativeAdViewHolder.this.getOnLoadAd().invoke(loadedAd, position);
          // A row rebound to another position meanwhile keeps what it shows now.
          if (getAdapterPosition() == position) {
            NativeAdViewHolder.this.populateAdView(loadedAd, view);
          }
        }
      }

      Context context = view.getContext();

      NativeAdLoader.load(context, 1, nativeId, 0, new Adlistner(), new AdListener() {
        @Override
        public void onAdClicked() {
          super.onAdClicked();
          NativeAdViewHolder.this.getOnAdClick().invoke(position);
        }
      });
    } else {
      populateAdView(nativeAd, view);
    }

    // A click anywhere on the row reports the position through onAdClick.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        NativeAdViewHolder.this.getOnAdClick().invoke(position);
      }
    });
  }

  /**
   * Fills the views inside nativeAdview from the ad, then fades the ad in and hides the progress
   * bar. The body, the icon and the call-to-action button are set back to VISIBLE when present,
   * because a recycled row may have hidden them.
   */
  public final void populateAdView(UnifiedNativeAd nativeAd, View view) {
    View adView = view.findViewById(R.id.nativeAdview);
    ((TextView) adView.findViewById(R.id.tvAdTitle)).setText(nativeAd.getHeadline());

    UnifiedNativeAdView mediaView = (UnifiedNativeAdView) view.findViewById(R.id.nativeAdview);
    View adContainer = view.findViewById(R.id.nativeAdview);
    // The media view must be attached before its hierarchy listener is set, so that images added
    // later are center-cropped.
    mediaView.setMediaView((MediaView) adContainer.findViewById(R.id.ad_media));
    ((UnifiedNativeAdView) view.findViewById(R.id.nativeAdview)).getMediaView().setOnHierarchyChangeListener(new NativeAdHierarchyListener());
    if (nativeAd.getBody() != null) {
      adView = view.findViewById(R.id.nativeAdview);
      ((TextView) adView.findViewById(R.id.tvAdBody)).setVisibility(View.VISIBLE);
      ((TextView) adView.findViewById(R.id.tvAdBody)).setText(nativeAd.getBody());
    } else {
      adView = view.findViewById(R.id.nativeAdview);
      ((TextView) adView.findViewById(R.id.tvAdBody)).setVisibility(View.GONE);
    }

    if (nativeAd.getIcon() == null) {
      adView = view.findViewById(R.id.nativeAdview);
      ((CircleImageView) adView.findViewById(R.id.ivAdIcon)).setVisibility(View.GONE);
    } else {
      adView = view.findViewById(R.id.nativeAdview);
      ((CircleImageView) adView.findViewById(R.id.ivAdIcon)).setVisibility(View.VISIBLE);
      adView = view.findViewById(R.id.nativeAdview);
      CircleImageView ivAdIcon = (CircleImageView) adView.findViewById(R.id.ivAdIcon);
      Drawable iconDrawable = nativeAd.getIcon().getDrawable();
      ivAdIcon.setImageDrawable(iconDrawable);
    }

    if (nativeAd.getCallToAction() == null) {
      adView = view.findViewById(R.id.nativeAdview);
      ((Button) adView.findViewById(R.id.btnAdCallToAction)).setVisibility(View.GONE);
    } else {
      adView = view.findViewById(R.id.nativeAdview);
      ((Button) adView.findViewById(R.id.btnAdCallToAction)).setVisibility(View.VISIBLE);
      adView = view.findViewById(R.id.nativeAdview);
      ((Button) adView.findViewById(R.id.btnAdCallToAction)).setText(nativeAd.getCallToAction());

      UnifiedNativeAdView ctaAdView = (UnifiedNativeAdView) view.findViewById(R.id.nativeAdview);
      adView = view.findViewById(R.id.nativeAdview);
      // Registering the button as the call-to-action view lets the ad SDK handle taps on it.
      ctaAdView.setCallToActionView((Button) adView.findViewById(R.id.btnAdCallToAction));
    }

    ((UnifiedNativeAdView) view.findViewById(R.id.nativeAdview)).setNativeAd(nativeAd);

    // Fade the ad view in once it is filled
    TransitionSet transitionSet = new TransitionSet();
    transitionSet.addTransition(new Fade(1));
    transitionSet.addTransition(new Slide());
    TransitionSet targetedSet = transitionSet.addTarget((UnifiedNativeAdView) view.findViewById(R.id.nativeAdview));
    // This must run before the visibility changes below, or they are applied without animation.
    TransitionManager.beginDelayedTransition((UnifiedNativeAdView) view.findViewById(R.id.nativeAdview), targetedSet);

    View shownView = view.findViewById(R.id.nativeAdview);
    shownView.setVisibility(View.VISIBLE);

    // The progress bar shows until an ad has filled the row.
    shownView = view.findViewById(R.id.progresBar);
    shownView.setVisibility(View.GONE);
  }
}
