/*
 * Checks how PermissonActivity handles the microphone permission. With the permission already
 * granted, it finishes at once and shows no dialog; otherwise it shows an alert whose negative
 * button finishes the activity and whose positive button asks the system. allowAndAnswer plays the
 * system's part: it taps the positive button, reads the request the activity made and feeds a
 * grant or denial back through onRequestPermissionsResult. A denial finishes with a toast while a
 * rationale may still be shown, and opens this app's details settings when it may not.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.PermissonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PermissonActivityTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private static final String AUDIO = Manifest.permission.RECORD_AUDIO;

    private PermissonActivity start() {
        return Robolectric.buildActivity(PermissonActivity.class).setup().get();
    }

    /** Taps Allow and answers the system's permission request with the given result. */
    private void allowAndAnswer(PermissonActivity activity, boolean granted) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the click handler run before the request is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The first permission in the request must be RECORD_AUDIO.
        assertEquals(AUDIO, request.requestedPermissions[0]);
        if (granted) {
            // The grant is also applied to the shadow app, so later permission checks agree with
            // the result passed in.
            shadowOf(app).grantPermissions(AUDIO);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedFinishesAtOnce() {
        shadowOf(app).grantPermissions(AUDIO);
        PermissonActivity activity = start();
        assertTrue(activity.isFinishing());
        // Null because no alert dialog was built at any point in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void cancelFinishes() {
        PermissonActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The alert must be titled "Alert".
        assertEquals("Alert", shadowOf(dialog).getTitle().toString());
        assertFalse(activity.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allowFinishesWhenGranted() {
        PermissonActivity activity = start();
        allowAndAnswer(activity, true);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allowFinishesWhenDeniedAndOpensAppSettingsWhenDeniedForGood() {
        // A rationale that may still be shown makes the denial temporary, so the activity shows a
        // toast and finishes.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(AUDIO, true);
        PermissonActivity denied = start();
        allowAndAnswer(denied, false);
        assertTrue(denied.isFinishing());
        assertEquals(app.getString(R.string.permisson_denied), ShadowToast.getTextOfLatestToast());

        // With no rationale after a denial, the app's details settings open for this package.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(AUDIO, false);
        PermissonActivity forGood = start();
        allowAndAnswer(forGood, false);
        Intent settings = shadowOf(forGood).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }
}
