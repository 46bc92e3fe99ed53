/*
 * Runs MainActivity under Robolectric and checks where each button, menu item and dialog sends the
 * user, reading the next started intent, the latest toast or the latest dialog. setUp gives each
 * test the same start: no cached native ad, microphone permission granted, and another input
 * method as the system default. enableKeyboard puts this app's service in the shadow
 * InputMethodManager's enabled list, and writing the service's flattened component name into
 * DEFAULT_INPUT_METHOD makes it the default. The activity reports the keyboard selected only when
 * both hold.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.apphelper.data.prefs.PreferenceHelper;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.services.KeyboardInputMethodService;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.MainActivity;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.PermissonActivity;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.SettingDashboardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final ComponentName service = new ComponentName(app, KeyboardInputMethodService.class);

    @Before
    public void setUp() {
        // The ad cache is static, so it is cleared to keep an ad loaded in one test from showing
        // in another.
        AdHelper.nativeAd = null;
        // Granted here, so only tests that deny it see the permission screen open.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Another package's keyboard is the default, so this keyboard starts out not selected.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, "com.example.ime/.OtherIme");
    }

    private MainActivity start() {
        // setup() runs create, start, post-create, resume and visible, so the checks made in
        // onResume have already run.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void enableKeyboard() {
        // Replaces the enabled list with a single entry for this app's service.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(
                Collections.singletonList(new InputMethodInfo(app.getPackageName(), service.getClassName(), "Keyboard", null)));
    }

    private Intent next() {
        // Takes the next intent started through the application; null when nothing has been
        // started since the last call.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the more-options menu and taps the item with the given id. */
    private void menu(MainActivity main, int itemId) {
        // The overflow menu opens as a popup, and idling the looper lets it show before the latest
        // popup window is read.
        main.findViewById(R.id.btnMoreOption).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = findList(shadowOf(app).getLatestPopupWindow().getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Matches items by menu id, so the order of the items does not matter.
            if (((android.view.MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no menu item " + itemId);
    }

    /**
     * Depth-first search that returns the first ListView under the given view, or null when there
     * is none.
     */
    private ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = findList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void enableKeyboardOpensInputSettingsUntilEnabled() {
        MainActivity main = start();
        // Until the keyboard is enabled, the button opens the input method settings.
        main.findViewById(R.id.btnEnableKeyboard).performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, next().getAction());
        enableKeyboard();
        // Once enabled, the button starts nothing and shows the enabled message.
        main.findViewById(R.id.btnEnableKeyboard).performClick();
        assertNull(next());
        assertEquals(app.getString(R.string.enable_mesage), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void selectKeyboardShowsPickerUntilDefault() {
        enableKeyboard();
        MainActivity main = start();
        // Enabled but not default: the button shows the picker, which starts no activity and shows
        // no toast.
        main.findViewById(R.id.btnSelectKeyboard).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(main.getKeyboardSelected());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, service.flattenToString());
        // Once the service is the default, the button shows the set message and marks the keyboard
        // selected.
        main.findViewById(R.id.btnSelectKeyboard).performClick();
        assertEquals(app.getString(R.string.set_mesage), ShadowToast.getTextOfLatestToast());
        assertTrue(main.getKeyboardSelected());
    }

    @Test
    public void resumeMarksKeyboardSelectedOnlyWhenEnabledAndDefault() {
        enableKeyboard();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, service.flattenToString());
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(controller.get().getKeyboardSelected());
        // Emptying the enabled list and then pausing and resuming clears the flag, so the check
        // runs again in onResume.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(Collections.emptyList());
        controller.pause().resume();
        assertFalse(controller.get().getKeyboardSelected());
    }

    @Test
    public void settingOpensDashboard() {
        start().findViewById(R.id.btnSetting).performClick();
        assertEquals(SettingDashboardActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void backAndBackButtonOpenExitDialogWhoseButtonClosesApp() {
        MainActivity main = start();
        // The back button and system back each show an exit dialog, and the second one is a new
        // dialog.
        main.findViewById(R.id.btnBack).performClick();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        first.dismiss();
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit != first && exit.isShowing());
        // The exit button dismisses the dialog and finishes the activity.
        exit.findViewById(R.id.exit_btn).performClick();
        assertFalse(exit.isShowing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void menuItemsStartTheirIntents() {
        MainActivity main = start();
        menu(main, R.id.Feedback);
        assertEquals("mailto:support@studio.example", next().getDataString());
        menu(main, R.id.privacy);
        assertEquals("https://studio.example/home", next().getDataString());
        // Share wraps its send intent in a chooser, so the text is read from the chooser's
        // EXTRA_INTENT.
        menu(main, R.id.shareapp);
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.welnofen.keyboard.arabickeyboard.englishkeyboard"));
        menu(main, R.id.moreapp1);
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", next().getDataString());
    }

    @Test
    public void rateUsMailsForThreeStarsOrFewerAndOpensStoreAbove() {
        MainActivity main = start();
        menu(main, R.id.rateus);
        Dialog rate = ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(3f);
        rate.findViewById(R.id.submit).performClick();
        assertEquals("mailto:support@studio.example", next().getDataString());
        assertTrue(rate.isShowing());
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(3.5f);
        rate.findViewById(R.id.submit).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), next().getDataString());
        assertFalse(rate.isShowing());
    }

    @Test
    public void missingRecordAudioOpensPermissionScreen() {
        // With the permission granted, starting the activity opens nothing.
        start();
        assertNull(next());
        // Once the permission is denied, a fresh start opens the permission screen.
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        start();
        assertEquals(PermissonActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void deniedRecordAudioIsAskedOnceWhileKeyboardIsDefault() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        enableKeyboard();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, service.flattenToString());
        MainActivity main = start();
        assertEquals(PermissonActivity.class.getName(), next().getComponent().getClassName());
        // Back from the permission screen without granting it, twice.
        for (int i = 0; i < 2; i++) {
            // Each regained focus runs the check again, and the 500 ms idle gives delayed work
            // time to run, yet no second permission screen may open.
            main.onWindowFocusChanged(true);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertNull(next());
    }

    @Test
    public void defaultsAreWrittenUntilUserChangedSettings() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(app);
        // Defaults are written on start while userChangeSetting is unset.
        start();
        assertTrue(prefs.getBoolean("prefKeyPreview") && prefs.getBoolean("prefPrediction"));
        prefs.putBoolean("prefKeyPreview", false);
        prefs.putBoolean("prefPrediction", false);
        // Once userChangeSetting is set, values the user turned off stay off across a fresh start.
        prefs.putBoolean("userChangeSetting", true);
        start();
        assertFalse(prefs.getBoolean("prefKeyPreview") || prefs.getBoolean("prefPrediction"));
    }

    @Test
    public void loadedFacebookAdIsShownWithIconHidden() {
        // Loading the ad before start lets the activity find it in the static cache.
        AdHelper.loadNativeAd(app);
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = start();
        ViewGroup ad = main.findViewById(R.id.native_ad1);
        // The first child of the ad container shows the ad's text, and the app icon is hidden
        // while the ad shows.
        assertEquals("Ad for YOUR_PLACEMENT_ID", ((TextView) ad.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.icon).getVisibility());
    }
}
