/*
 * Runs the main dashboard: three cards open the settings, themes and keyboard-test screens, and a
 * back press opens an exit dialog whose button closes the app's task. On creation it loads an
 * interstitial and shows the shared Facebook native ad from AdHelper in its slot when that ad is
 * already loaded, asking AdHelper for a new load otherwise. It also requests a Google Mobile Ads
 * native ad, and bindNativeAd fills that result into the ad view and animates it in. View lookups
 * go through findCachedView, which keeps each found view in a map keyed by id.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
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
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.HashMap;

public final class SettingDashboardActivity extends AppCompatActivity {

   private InterstitialAd interstitialAd;
   /**
    * Created on first use by findCachedView and never cleared, so each view that is found is
    * looked up from the layout only once.
    */
   private HashMap<Integer, View> viewCache;


   /**
    * A null ad is ignored. The icon and call-to-action views are hidden when the ad lacks them
    * and shown otherwise.
    */
   private final void bindNativeAd(UnifiedNativeAd nativeAd) {
      if (nativeAd != null) {
         TextView adTitle = (TextView)findCachedView(R.id.tvAdTitle);
         adTitle.setText(nativeAd.getHeadline());
         // The media view is registered with the ad view before setNativeAd below; the listener
         // then makes each ImageView the media view gains use center crop.
         UnifiedNativeAdView adView = (UnifiedNativeAdView)findCachedView(R.id.nativeAdview);
         adView.setMediaView((MediaView)findCachedView(R.id.ad_media));
         adView.getMediaView().setOnHierarchyChangeListener(new CenterCropListener());
         if (nativeAd.getIcon() == null) {
            findCachedView(R.id.ivAdIcon).setVisibility(View.GONE);
         } else {
            View adIcon = findCachedView(R.id.ivAdIcon);
            adIcon.setVisibility(View.VISIBLE);
            adIcon.setBackground(nativeAd.getIcon().getDrawable());
         }

         if (nativeAd.getCallToAction() == null) {
            findCachedView(R.id.btnAdCallToAction).setVisibility(View.GONE);
         } else {
            Button callToAction = (Button)findCachedView(R.id.btnAdCallToAction);
            callToAction.setVisibility(View.VISIBLE);
            callToAction.setText(nativeAd.getCallToAction());
            // Registering the button lets the ad view handle its taps as ad clicks.
            adView.setCallToActionView(callToAction);
         }

         adView.setNativeAd(nativeAd);
         TransitionSet transitionSet = new TransitionSet();
         transitionSet.addTransition(new Fade());
         // The ad view slides in from the end edge.
         transitionSet.addTransition(new Slide(Gravity.END));
         transitionSet.addTarget(adView);
         // Starts the transition before the visibility change so the change is captured and
         // animated; done after it, the view would simply appear.
         TransitionManager.beginDelayedTransition((RelativeLayout)findCachedView(R.id.rootSetting), transitionSet);
         adView.setVisibility(View.VISIBLE);
      }
   }

   private final void startThemesActivity() {
      Intent intent = new Intent(this, ThemesActivity.class);
      this.startActivity(intent);
   }

   private final void showExitDialog() {
      final Dialog exitDialog = new Dialog(this);
      // Android requires the feature before setContentView.
      exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      exitDialog.setContentView(R.layout.exit_dialog);
      if (exitDialog.getWindow() != null) {
         Window window = exitDialog.getWindow();
         // The transparent background lets the dialog layout's own shape show.
         window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         // Back or an outside touch only dismisses the dialog; leaving the app takes the exit
         // button.
         exitDialog.setCanceledOnTouchOutside(true);
         exitDialog.setCancelable(true);
      } else {
         Log.i("i", "exitDialog.getWindow is null");
      }

      TextView button = exitDialog.findViewById(R.id.exit_btn);
      NativeAdLayout exitAd = exitDialog.findViewById(R.id.native_ad_exit_dialog);
      // A loaded shared ad goes into the dialog's slot, an unloaded one only triggers a new load,
      // and a null one is skipped entirely.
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
            // finishAffinity closes this activity and those below it in the task that share its
            // affinity, so the app's screens close rather than only the dashboard.
            ActivityCompat.finishAffinity(SettingDashboardActivity.this);
         }
      });
      exitDialog.show();
   }

   /**
    * A null result is stored as well, but since get then returns null again, that id is looked up
    * afresh on each call.
    */
   public View findCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = this.viewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   /**
    * The activity does not finish on back; it only opens the exit dialog.
    */
   public void onBackPressed() {
      this.showExitDialog();
   }

   protected void onCreate(Bundle savedInstanceState) {
      // The theme is set before super.onCreate so it applies when the window and views are built.
      this.setTheme(R.style.AppTheme);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_setting_dashboard);
      this.interstitialAd = new InterstitialAd(this);
      this.interstitialAd.setAdUnitId(this.getString(R.string.intrestitial_ad));
      this.interstitialAd.loadAd(new AdRequest.Builder().build());

      NativeAdLayout nativeLayout = this.findViewById(R.id.native_ad2);
      NativeAdBase loadedAd = AdHelper.nativeAd;
      if (loadedAd != null) {
         // When the shared ad is loaded, icon2 and title_text are hidden and the ad is shown in
         // native_ad2.
         if (loadedAd.isAdLoaded()) {
            this.findCachedView(R.id.icon2).setVisibility(View.GONE);
            this.findCachedView(R.id.title_text).setVisibility(View.GONE);
            AdHelper.showNativeAd(this, AdHelper.nativeAd, nativeLayout);
         } else {
            AdHelper.loadNativeAd(this);
         }
      }

      // Requests a Google Mobile Ads native ad for the native_advance unit; its callback passes
      // the result to bindNativeAd, which does nothing with a null ad.
      NativeAdLoader.load(this, 1, this.getString(R.string.native_advance), 0, new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
         public final void onUnifiedNativeAdLoaded(UnifiedNativeAd it) {
            SettingDashboardActivity.this.bindNativeAd(it);
         }
      });
      // The same variable is reused for the three cards; each gets its own listener opening one
      // screen.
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
