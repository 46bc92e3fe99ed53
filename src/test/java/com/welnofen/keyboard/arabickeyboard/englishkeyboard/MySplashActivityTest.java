/*
 * Checks MySplashActivity's delayed start button and where that button leads. The button stays
 * invisible for five seconds of looper time, then shows while the progress bar hides, and the
 * native ad fills its container. startTarget taps the button and reads the class of the activity
 * started next. The target follows the input method state at the time of the tap rather than at
 * creation, as the second test shows by changing the default after setup.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.services.KeyboardInputMethodService;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.MainActivity;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.MySplashActivity;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.SettingDashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MySplashActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    private String startTarget(MySplashActivity splash) {
        splash.findViewById(R.id.start_btn).performClick();
        // Fails with a NullPointerException if the tap started no activity, since
        // getNextStartedActivity then returns null.
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startAppearsAfterFiveSecondsAndOpensMainWhenKeyboardNotEnabled() {
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        // 4900 ms of looper time leaves the button hidden; the next 100 ms reaches 5000 ms and
        // shows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.start_btn).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.start_btn).getVisibility());
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.progressBar).getVisibility());
        ViewGroup ad = splash.findViewById(R.id.native_ad_Splash);
        assertEquals("Ad for YOUR_PLACEMENT_ID", ((TextView) ad.getChildAt(0)).getText().toString());
        // No input methods are enabled, so the tap leads to MainActivity.
        assertEquals(MainActivity.class.getName(), startTarget(splash));
    }

    @Test
    public void startOpensDashboardOnlyWhenEnabledAndDefault() {
        ComponentName service = new ComponentName(app, KeyboardInputMethodService.class);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(app.getPackageName(), service.getClassName(), "Keyboard", null)));
        // A device always names some default input method; here another keyboard first.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.ime/.OtherIme");
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), startTarget(splash));
        // Making the service the default after creation, on the same splash, changes the target to
        // the dashboard.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, service.flattenToString());
        assertEquals(SettingDashboardActivity.class.getName(), startTarget(splash));
    }
}
