/*
 * Tests voice input from the keyboard's mic key, driven through KeyboardHost and Robolectric's
 * shadow speech recogniser. A mic tap needs the RECORD_AUDIO permission, without which
 * PermissonActivity is started. It also needs an installed recognition service, without which a
 * not_supported toast is shown, and a network when Arabic is asked for. When all of these are
 * present, the tap starts listening in a SpeechPanel popup whose status text follows the
 * recogniser's callbacks and whose keys edit the field.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.PermissonActivity;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.SpeechPanel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VoiceInputTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        // Shared by every panel in the process: the next test's service starts with none open.
        SpeechPanel.closed = true;
    }

    private void addRecogniser() {
        ComponentName recogniser = new ComponentName("org.example.asr", "org.example.asr.Recogniser");
        // Registering a service for RecognitionService.SERVICE_INTERFACE makes the package manager
        // report a recogniser; without it the mic shows not_supported, as the last test checks.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(recogniser);
        shadowOf(app.getPackageManager()).addIntentFilterForService(recogniser, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tapMic(KeyboardHost host) {
        // The idle after each tap lets the click's posted work, such as showing the panel, run
        // before the assertions.
        host.inputView.findViewById(R.id.mic).performClick();
        idle();
    }

    @Test
    public void micListensAndTypesTheFirstResult() {
        addRecogniser();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        KeyboardHost host = new KeyboardHost().startInput();
        // After this key press the recogniser is asked for en-US; the next test, with no such
        // press, sees ar-SA.
        host.press(-15);
        tapMic(host);

        PopupWindow panel = shadowOf(app).getLatestPopupWindow();
        assertTrue(panel instanceof SpeechPanel && panel.isShowing());
        ShadowSpeechRecognizer recogniser = shadowOf(host.ime.speechRecognizer);
        assertEquals("en-US", recogniser.getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // The panel's content is read by child index, 2 being the status text and 3 the row of
        // keys, so reordering the panel's children breaks these lookups.
        TextView status = (TextView) ((ViewGroup) panel.getContentView()).getChildAt(2);
        recogniser.triggerOnReadyForSpeech(new Bundle());
        assertEquals(app.getString(R.string.listn), status.getText().toString());
        // ERROR_NO_MATCH replaces the listening text with error_recogniz.
        recogniser.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals(app.getString(R.string.error_recogniz), status.getText().toString());

        // A second tap closes the panel; the next one listens again.
        tapMic(host);
        // The second tap closes the panel and sets the shared closed flag; the third reopens the
        // same popup.
        assertFalse(panel.isShowing());
        assertTrue(SpeechPanel.closed);
        tapMic(host);
        assertTrue(panel.isShowing());
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("hello world", "yellow world")));
        // Only the first result, "hello world", reaches the field; "yellow world" is not typed.
        recogniser.triggerOnResults(results);
        ViewGroup keys = (ViewGroup) ((ViewGroup) panel.getContentView()).getChildAt(3);
        // Keys 1, 2 and 0, in that order, bring the field to "hello world ., ". Key 3 leaves it
        // unchanged, and key 4 removes the trailing space only once the main looper has run.
        keys.getChildAt(1).performClick();
        keys.getChildAt(2).performClick();
        keys.getChildAt(0).performClick();
        assertEquals("hello world ., ", host.field.getText().toString());
        keys.getChildAt(3).performClick();
        assertEquals("hello world ., ", host.field.getText().toString());
        keys.getChildAt(4).performClick();
        idle();
        assertEquals("hello world .,", host.field.getText().toString());
    }

    @Test
    public void arabicVoiceInputNeedsANetwork() {
        addRecogniser();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        KeyboardHost host = new KeyboardHost().startInput();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        // The current network is kept so it can be restored below; null leaves no active network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tapMic(host);
        assertEquals(app.getString(R.string.net_required), ShadowToast.getTextOfLatestToast());
        // While offline, no recogniser intent is sent and no panel is left open.
        assertNull(shadowOf(host.ime.speechRecognizer).getLastRecognizerIntent());
        assertTrue(SpeechPanel.closed);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        tapMic(host);
        // With the network back, the same tap listens in ar-SA and shows the panel.
        assertEquals("ar-SA", shadowOf(host.ime.speechRecognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void micAsksForThePermissionThenSaysWhenNoRecogniserIsThere() {
        KeyboardHost host = new KeyboardHost().startInput();
        // Without RECORD_AUDIO, the tap starts PermissonActivity with FLAG_ACTIVITY_NEW_TASK,
        // which Android requires when an activity is started from a non-activity context such as
        // the input service, and opens no panel.
        tapMic(host);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissonActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(shadowOf(app).getLatestPopupWindow());

        // With the permission granted but no recogniser registered here, the tap shows
        // not_supported and still opens no panel.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tapMic(host);
        assertEquals(app.getString(R.string.not_supported), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getLatestPopupWindow());
    }
}
