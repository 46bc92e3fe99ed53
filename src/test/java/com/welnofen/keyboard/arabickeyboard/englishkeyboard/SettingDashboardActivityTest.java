/*
 * Robolectric tests for the settings dashboard, each opening it through start() and then checking
 * its views. Card clicks are checked through the shadow application's queue of started activities,
 * which opened() reads. The ad tests cover the native ad card and, after AdHelper.loadNativeAd has
 * run, the second ad container. The last test follows a back press to the exit dialog.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.SettingDashboardActivity;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.SettingsActivity;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.TestKeyboardActivity;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.ThemesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingDashboardActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        // AdHelper.nativeAd is static and outlives each test, so without this the test that
        // preloads an ad would change what start() shows in the tests after it.
        AdHelper.nativeAd = null;
    }

    private SettingDashboardActivity start() {
        SettingDashboardActivity dashboard = Robolectric.buildActivity(SettingDashboardActivity.class).setup().get();
        // setup() runs the lifecycle but leaves runnables posted to the main looper pending, such
        // as ad loads that answer later; idling runs them before any view is checked.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    /**
     * Clicks a card and returns the class name of the activity it started. getNextStartedActivity
     * removes that intent from the queue, so successive calls each see only the intent from their
     * own click.
     */
    private String opened(SettingDashboardActivity dashboard, int card) {
        dashboard.findViewById(card).performClick();
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void cardsOpenTheirScreens() {
        SettingDashboardActivity dashboard = start();
        assertEquals(SettingsActivity.class.getName(), opened(dashboard, R.id.btnSettings));
        assertEquals(ThemesActivity.class.getName(), opened(dashboard, R.id.btnThemes));
        assertEquals(TestKeyboardActivity.class.getName(), opened(dashboard, R.id.btnTest));
    }

    @Test
    public void nativeAdIsBoundIntoItsCard() {
        View ad = start().findViewById(R.id.nativeAdview);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The bound ad's title is built from the native_advance resource string, and the icon must
        // be visible with a drawable set.
        assertEquals("Ad for " + app.getString(R.string.native_advance), ((TextView) ad.findViewById(R.id.tvAdTitle)).getText().toString());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ivAdIcon).getVisibility());
        assertTrue(ad.findViewById(R.id.ivAdIcon).getBackground() != null);
        assertEquals("Open", ((TextView) ad.findViewById(R.id.btnAdCallToAction)).getText().toString());
    }

    @Test
    public void loadedFacebookAdIsShownWithIconAndTitleHidden() {
        // Loading before start() puts an ad into AdHelper's shared state, and the dashboard then
        // picks it up when it is created.
        AdHelper.loadNativeAd(app);
        shadowOf(Looper.getMainLooper()).idle();
        SettingDashboardActivity dashboard = start();
        ViewGroup ad = dashboard.findViewById(R.id.native_ad2);
        assertEquals("Ad for YOUR_PLACEMENT_ID", ((TextView) ad.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, dashboard.findViewById(R.id.icon2).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.title_text).getVisibility());
    }

    @Test
    public void backOpensExitDialogWhoseButtonClosesApp() {
        SettingDashboardActivity dashboard = start();
        // A back press must show a dialog rather than finish at once; the activity finishes only
        // through the dialog's exit button.
        dashboard.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.exit_btn).performClick();
        assertTrue(dashboard.isFinishing());
    }
}
