/*
 * Runs the splash screen: it requests a native ad that is drawn into the splash's ad layout once
 * it loads, and starts a five-second timer that then reveals the start button and hides the
 * progress bar. The start button checks whether this app's keyboard is enabled and set as default,
 * opening the settings dashboard only when both hold and MainActivity otherwise. onDestroy cancels
 * the timer and destroys the ad, so both must have been created in onCreate.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.AdHelper;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.R;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.services.KeyboardInputMethodService;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import java.util.List;

public class MySplashActivity extends AppCompatActivity {
    /**
     * Assigned by loadNativeAd, which onCreate calls first, so onDestroy can call destroy on it.
     */
    private NativeAd nativeAd;
    TextView startButton;
    TextView privacyLink;
    ProgressBar progressBar;
    NativeAdLayout nativeAdLayout;
    CountDownTimer countDownTimer;

    /**
     * Matches by package name alone, so any enabled input method from this app's package counts,
     * not only KeyboardInputMethodService.
     */
    public static boolean isInputMethodEnabled(Context context) {

        String packagename = context.getPackageName();
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        List<InputMethodInfo> inputMethodList = inputMethodManager.getEnabledInputMethodList();

        for(InputMethodInfo info : inputMethodList) {

            if(info.getPackageName().equals(packagename)){

                return true;
            }
        }

        return false;
    }

    /**
     * Compares the system's default-input-method setting, read as a component name, with this
     * app's service; a value with no slash unflattens to null, which equals rejects, giving false.
     */
    public static boolean isDefaultInputMethod(Context context) {

        ComponentName cn = ComponentName.unflattenFromString(
                Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.DEFAULT_INPUT_METHOD));
        ComponentName componentName = new ComponentName(context, KeyboardInputMethodService.class);

        if(componentName.equals(cn)){

            return true;
        }
        else{

            return false;
        }
    }


    private void loadNativeAd(Context context) {
        nativeAd = new NativeAd(context, "YOUR_PLACEMENT_ID");
        // onAdLoaded reads nativeAdLayout when it fires, not when the listener is built, so it
        // uses the view that onCreate assigns after this method returns.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.i("***", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.i("***","Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                AdHelper.showNativeAd(MySplashActivity.this,nativeAd,nativeAdLayout);
                Log.d("***", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.i("***","Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.i("***","Native ad impression logged!");
            }
        };
        nativeAd.setAdListener(nativeAdListener);
        nativeAd.loadAd();
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_splash);

        loadNativeAd(this);
        startButton = findViewById(R.id.start_btn);
        privacyLink = findViewById(R.id.privacy_link);
        progressBar = findViewById(R.id.progressBar);
        nativeAdLayout = findViewById(R.id.native_ad_Splash);



        AdHelper.loadNativeAd(this);

        AdHelper.initAds(this);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Intent intent = null;

                // Only an enabled and default keyboard leads to the dashboard;
                // enabled-but-not-default and not-enabled both open MainActivity.
                if(isInputMethodEnabled(MySplashActivity.this)){


                    if(isDefaultInputMethod(MySplashActivity.this)){
                         intent = new Intent(MySplashActivity.this,SettingDashboardActivity.class);

                      }
                    else{
                         intent = new Intent(MySplashActivity.this,MainActivity.class);
                    }


                }
                else{


                     intent = new Intent(MySplashActivity.this,MainActivity.class);

                }
                startActivity(intent);

            }
        });
        // Without a movement method, link spans in the privacy text would show but not respond to
        // taps.
        privacyLink.setMovementMethod(LinkMovementMethod.getInstance());

        // Five seconds in one-second ticks that do nothing; only onFinish acts.
        countDownTimer =new CountDownTimer(5000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {

           }

            @Override
            public void onFinish() {

                startButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }
        };
        countDownTimer.start();






    }

    @Override
    protected void onDestroy() {
        // The timer and the ad hold this screen; both are let go with it.
        countDownTimer.cancel();
        nativeAd.destroy();
        super.onDestroy();
    }

}
