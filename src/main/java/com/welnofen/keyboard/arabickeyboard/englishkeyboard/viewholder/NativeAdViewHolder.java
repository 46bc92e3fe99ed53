package com.welnofen.keyboard.arabickeyboard.englishkeyboard.viewholder;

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

      NativeAdLoader.load(view.getContext(), 1, nativeId, 0, new Adlistner(), new AdListener() {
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
    UnifiedNativeAdView adView = view.findViewById(R.id.nativeAdview);
    ((TextView) adView.findViewById(R.id.tvAdTitle)).setText(nativeAd.getHeadline());

    // The media view must be attached before its hierarchy listener is set, so that images added
    // later are center-cropped.
    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
    adView.getMediaView().setOnHierarchyChangeListener(new NativeAdHierarchyListener());
    TextView body = adView.findViewById(R.id.tvAdBody);
    if (nativeAd.getBody() != null) {
      body.setVisibility(View.VISIBLE);
      body.setText(nativeAd.getBody());
    } else {
      body.setVisibility(View.GONE);
    }

    CircleImageView ivAdIcon = adView.findViewById(R.id.ivAdIcon);
    if (nativeAd.getIcon() == null) {
      ivAdIcon.setVisibility(View.GONE);
    } else {
      ivAdIcon.setVisibility(View.VISIBLE);
      ivAdIcon.setImageDrawable(nativeAd.getIcon().getDrawable());
    }

    Button callToAction = adView.findViewById(R.id.btnAdCallToAction);
    if (nativeAd.getCallToAction() == null) {
      callToAction.setVisibility(View.GONE);
    } else {
      callToAction.setVisibility(View.VISIBLE);
      callToAction.setText(nativeAd.getCallToAction());
      // Registering the button as the call-to-action view lets the ad SDK handle taps on it.
      adView.setCallToActionView(callToAction);
    }

    adView.setNativeAd(nativeAd);

    // Fade the ad view in once it is filled
    TransitionSet transitionSet = new TransitionSet();
    transitionSet.addTransition(new Fade(Fade.IN));
    transitionSet.addTransition(new Slide());
    transitionSet.addTarget(adView);
    // This must run before the visibility changes below, or they are applied without animation.
    TransitionManager.beginDelayedTransition(adView, transitionSet);

    adView.setVisibility(View.VISIBLE);

    // The progress bar shows until an ad has filled the row.
    view.findViewById(R.id.progresBar).setVisibility(View.GONE);
  }
}
