/*
 * Tests the splash screen's two paths. On a first run it shows an accept button and a terms text
 * with two clickable links, and accepting stores agreed_with_terms. On later runs the button is
 * hidden from the start. Either way MainActivity starts after five seconds of main-looper time,
 * which idle() advances, and the last two tests check that this wait runs only while the activity
 * is resumed.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.test.core.app.ApplicationProvider;

import com.apphelper.data.prefs.PreferenceHelper;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.MainActivity;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    private void idle(long millis) {
        // idleFor moves the main looper's clock forward by millis and runs every task due by then,
        // so delays are tested without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void assertMainStarted() {
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunAcceptOpensMainActivityAfterFiveSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View accept = splash.findViewById(R.id.btnAccept);
        TextView terms = splash.findViewById(R.id.tvTermsAndConditions);
        assertEquals(View.VISIBLE, accept.getVisibility());
        assertEquals(View.VISIBLE, terms.getVisibility());
        assertEquals(2, ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class).length);

        accept.performClick();
        assertTrue(PreferenceHelper.getInstance(app).getBoolean("agreed_with_terms"));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tvLoader).getVisibility());
        assertEquals(View.GONE, accept.getVisibility());
        // 4900 ms and then 100 ms bracket the delay: nothing has started just before five seconds
        // from the accept click, and MainActivity starts at exactly 5000 ms.
        idle(4900);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(100);
        assertMainStarted();
    }

    @Test
    public void laterRunSkipsTermsAndShowsTheNativeAd() {
        PreferenceHelper.getInstance(app).putBoolean("agreed_with_terms", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idle(0) runs tasks already due, such as the posted ad load, without moving the clock.
        idle(0);
        assertEquals(View.GONE, splash.findViewById(R.id.btnAccept).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tvLoader).getVisibility());
        View ad = splash.findViewById(R.id.nativeAdview);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("Ad for " + app.getString(R.string.native_advance), ((TextView) ad.findViewById(R.id.tvAdTitle)).getText().toString());
        // With the terms already agreed, the wait starts without any click, so these 5000 ms count
        // from setup.
        idle(5000);
        assertMainStarted();
    }

    @Test
    public void termsLinkOpensCustomTab() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView terms = splash.findViewById(R.id.tvTermsAndConditions);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        // The first clickable span opens the terms page in a Custom Tab; the session extra is what
        // marks the intent as a Custom Tabs intent rather than a plain view intent.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://studio.example/terms", intent.getDataString());
        assertTrue(intent.hasExtra(CustomTabsIntent.EXTRA_SESSION));
    }

    @Test
    public void pauseCancelsTheWaitAndResumeRestartsIt() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        controller.get().findViewById(R.id.btnAccept).performClick();
        // Three seconds into the wait, pausing must drop it: five more seconds, eight in all,
        // start nothing.
        idle(3000);
        controller.pause();
        idle(5000);
        assertNull(shadowOf(app).getNextStartedActivity());
        // Resuming restarts the full five seconds instead of finishing the two that were left, so
        // nothing has started at 4900 ms and MainActivity starts at 5000 ms.
        controller.resume();
        idle(4900);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(100);
        assertMainStarted();
    }

    @Test
    public void adLoadedWhilePausedLeavesTheWaitToResume() {
        // Built with create() only, so the activity has never been resumed when the accept click
        // and the pause happen.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        controller.get().findViewById(R.id.btnAccept).performClick();
        controller.pause();
        // The ad arrives during these five seconds and is shown, but no wait has run while paused,
        // so MainActivity is not started.
        idle(5000);
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.nativeAdview).getVisibility());
        assertNull(shadowOf(app).getNextStartedActivity());
        controller.resume();
        idle(5000);
        assertMainStarted();
    }
}
