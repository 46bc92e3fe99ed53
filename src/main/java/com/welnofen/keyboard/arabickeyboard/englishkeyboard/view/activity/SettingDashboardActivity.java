package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import core.ads.admob.loader.NativeAdLoader;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.AdHelper;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.R;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

/**
 * Dashboard with settings, themes and test cards, an interstitial, two native ad slots, and an
 * exit dialog on back.
 */
public final class SettingDashboardActivity extends AppCompatActivity {

   private InterstitialAd interstitialAd;
   /**
    * Created lazily by findCachedView; maps boxed view ids to views.
    */
   private HashMap viewCache;


   /**
    * A null ad is ignored. The icon and call-to-action views are hidden with 8 (GONE) when the ad
    * lacks them and shown with 0 (VISIBLE) otherwise.
    */
   private final void bindNativeAd(UnifiedNativeAd nativeAd) {
      if (nativeAd == null) {
      } else {
         TextView adTitle = (TextView)findCachedView(R.id.tvAdTitle);
         adTitle.setText(nativeAd.getHeadline());
         UnifiedNativeAdView adView = (UnifiedNativeAdView)findCachedView(R.id.nativeAdview);
         adView.setMediaView((MediaView)findCachedView(R.id.ad_media));
         adView = (UnifiedNativeAdView)findCachedView(R.id.nativeAdview);
         // Every image the media view adds is switched to center-crop.
         adView.getMediaView().setOnHierarchyChangeListener(new CenterCropListener());
         if (nativeAd.getIcon() == null) {
            ImageView adIcon = (CircleImageView)findCachedView(R.id.ivAdIcon);
            adIcon.setVisibility(8);
         } else {
            ImageView adIcon = (CircleImageView)findCachedView(R.id.ivAdIcon);
            adIcon.setVisibility(0);
            ImageView iconView = (CircleImageView)findCachedView(R.id.ivAdIcon);
            NativeAd.Image icon = nativeAd.getIcon();
            iconView.setBackground(icon.getDrawable());
         }

         if (nativeAd.getCallToAction() == null) {
            Button callToAction = (Button)findCachedView(R.id.btnAdCallToAction);
            callToAction.setVisibility(8);
         } else {
            Button callToAction = (Button)findCachedView(R.id.btnAdCallToAction);
            callToAction.setVisibility(0);
            callToAction = (Button)findCachedView(R.id.btnAdCallToAction);
            callToAction.setText(nativeAd.getCallToAction());
            adView = (UnifiedNativeAdView)findCachedView(R.id.nativeAdview);
            adView.setCallToActionView((Button)findCachedView(R.id.btnAdCallToAction));
         }

         ((UnifiedNativeAdView)findCachedView(R.id.nativeAdview)).setNativeAd(nativeAd);
         TransitionSet transitionSet = new TransitionSet();
         transitionSet.addTransition(new Fade());
         // 8388613 is Gravity.END, so the ad view slides in from the end edge.
         transitionSet.addTransition(new Slide(8388613));
         TransitionSet transition = transitionSet.addTarget((UnifiedNativeAdView)findCachedView(R.id.nativeAdview));
         // The transition must start before the visibility change below, or the ad view appears
         // without animation.
         TransitionManager.beginDelayedTransition((RelativeLayout)findCachedView(R.id.rootSetting), transition);
         adView = (UnifiedNativeAdView)findCachedView(R.id.nativeAdview);
         adView.setVisibility(0);
      }
   }

   private final void startThemesActivity() {
      Intent intent = new Intent(this, ThemesActivity.class);
      this.startActivity(intent);
   }

   private final void showExitDialog() {
      final Dialog exitDialog = new Dialog(this);
      // Feature 1 is FEATURE_NO_TITLE; Android requires it before setContentView.
      exitDialog.requestWindowFeature(1);
      exitDialog.setContentView(R.layout.exit_dialog);
      if (exitDialog.getWindow() != null) {
         Window window = exitDialog.getWindow();
         // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The transparent background
         // lets the dialog layout's own shape show.
         window.setLayout(-1, -2);
         window = exitDialog.getWindow();
         window.setBackgroundDrawable(new ColorDrawable(0));
         exitDialog.setCanceledOnTouchOutside(true);
         exitDialog.setCancelable(true);
      } else {
         Log.i("i", "exitDialog.getWindow is null");
      }

      TextView button = (TextView)exitDialog.findViewById(R.id.exit_btn);
      View exitAdView = exitDialog.findViewById(R.id.native_ad_exit_dialog);
      final NativeAdLayout exitAd = (NativeAdLayout)exitAdView;
      // A loaded shared ad is shown in the dialog. One present but not loaded triggers a new load.
      // A null ad leaves the slot empty.
      NativeAdBase loadedAd = AdHelper.nativeAd;
      if (loadedAd != null) {
         if (loadedAd.isAdLoaded()) {
            AdHelper.showNativeAd(this, AdHelper.nativeAd, exitAd);
         } else {
            AdHelper.loadNativeAd(this);
         }
      }

      button.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            exitDialog.dismiss();
            ActivityCompat.finishAffinity(SettingDashboardActivity.this);
         }
      });
      exitDialog.show();
   }

   /**
    * Caches findViewById results by id. A null result is stored but still misses on the next call,
    * so the lookup runs again.
    */
   public View findCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   /**
    * Back never finishes directly; super is not called, so leaving goes through the dialog's exit
    * button.
    */
   public void onBackPressed() {
      this.showExitDialog();
   }

   protected void onCreate(Bundle savedInstanceState) {
      // The theme must be set before super.onCreate and inflation for the views to pick it up.
      this.setTheme(R.style.AppTheme);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_setting_dashboard);
      this.interstitialAd = new InterstitialAd(this);
      InterstitialAd interstitial = this.interstitialAd;
      if (interstitial != null) {
         interstitial.setAdUnitId(this.getString(R.string.intrestitial_ad));
      }

      interstitial = this.interstitialAd;
      if (interstitial != null) {
         AdRequest request = (new AdRequest.Builder()).build();
         interstitial.loadAd(request);
      }

      View nativeAdView = this.findViewById(R.id.native_ad2);
      final NativeAdLayout nativeLayout = (NativeAdLayout)nativeAdView;
      NativeAdBase loadedAd = AdHelper.nativeAd;
      if (loadedAd != null) {
         // When the shared ad is loaded, icon2 and title_text are hidden (8) and the ad is shown
         // in native_ad2.
         if (loadedAd.isAdLoaded()) {
            ImageView icon = (ImageView)this.findCachedView(R.id.icon2);
            icon.setVisibility(8);
            TextView title = (TextView)this.findCachedView(R.id.title_text);
            title.setVisibility(8);
            AdHelper.showNativeAd(this,            AdHelper.nativeAd, nativeLayout);
         } else {
            AdHelper.loadNativeAd(this);
         }
      }

      Context context = this;
      String adUnitId = this.getString(R.string.native_advance);
      // The loaded ad is passed to bindNativeAd, which fills and reveals the nativeAdview card.
      NativeAdLoader.load(context, 1, adUnitId, 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
         public final void onUnifiedNativeAdLoaded(UnifiedNativeAd it) {
            SettingDashboardActivity.this.bindNativeAd(it);
         }
      });
      CardView button = (CardView)this.findCachedView(R.id.btnSettings);
      button.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            Intent intent = new Intent(SettingDashboardActivity.this, SettingsActivity.class);
            SettingDashboardActivity.this.startActivity(intent);
         }
      });
      button = (CardView)this.findCachedView(R.id.btnThemes);
      button.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            SettingDashboardActivity.this.startThemesActivity();
         }
      });
      button = (CardView)this.findCachedView(R.id.btnTest);
      button.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            Intent intent = new Intent(SettingDashboardActivity.this, TestKeyboardActivity.class);
            SettingDashboardActivity.this.startActivity(intent);
         }
      });
   }

}
