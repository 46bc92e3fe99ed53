/*
 * Drives KeyboardInputMethodService through KeyboardHost and checks which xml layout the keyboard
 * view shows and what text reaches the host field. A layout check compares the primary key codes
 * of a freshly inflated Keyboard with those of the view's current keyboard, so two layouts with
 * the same codes in the same order count as equal. Preferences are written through the shared
 * PreferenceHelper before input starts or while the service runs, and several tests expect the
 * service to apply them at once. Key clicks are counted by the ClickRecorder shadow, whose static
 * counter a test zeroes before reading it.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;

import androidx.test.core.app.ApplicationProvider;

import com.apphelper.data.prefs.PreferenceHelper;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.SettingDashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * KeyboardInputMethodService bound to TestKeyboardActivity's field through KeyboardHost: the
 * layouts on screen, the text that reaches the field, enter, delete, swipes, the toolbar and the
 * settings read while the keyboard lives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = KeyboardTypingTest.ClickRecorder.class)
public class KeyboardTypingTest {

    /** Counts key clicks, which Robolectric's AudioManager does not record. */
    @Implements(AudioManager.class)
    public static class ClickRecorder extends ShadowAudioManager {
        /**
         * Static, so the count survives from one test to the next; the test that reads it sets it
         * to zero first.
         */
        static int clicks;

        /**
         * Replaces the framework call, so each sound effect the service plays adds one, whatever
         * its type or volume.
         */
        @Implementation
        protected void playSoundEffect(int effectType, float volume) {
            clicks++;
        }
    }

    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Taken from the application context; tests use it both to seed values for the service and to
     * read the values the service saves.
     */
    private final PreferenceHelper settings = PreferenceHelper.getInstance(app);

    /**
     * Keeps only the first code of each key, in the keyboard's key order, so keys compare by their
     * primary code alone.
     */
    private static List<Integer> codes(Keyboard keyboard) {
        List<Integer> codes = new ArrayList<>();
        for (Keyboard.Key key : keyboard.getKeys()) {
            codes.add(key.codes[0]);
        }
        return codes;
    }

    /** Asserts that the view shows the layout read from the xml resource, key by key. */
    private void assertLayout(KeyboardHost host, int xml) {
        // List equality makes a missing, extra or reordered key fail the check.
        assertEquals(codes(new Keyboard(app, xml)), codes(host.ime.keyboardView.getKeyboard()));
    }

    private static String text(KeyboardHost host) {
        return host.field.getText().toString();
    }

    private static boolean composing(KeyboardHost host) {
        // -1 means the field's text holds no composing span, so everything typed so far has been
        // committed.
        return BaseInputConnection.getComposingSpanStart(host.field.getText()) != -1;
    }

    @Test
    public void arabicLettersReachTheField() {
        KeyboardHost host = new KeyboardHost().startInput();
        // A fresh start with no saved language shows the Arabic letters.
        assertLayout(host, R.xml.qwerty_arb);
        host.type("مرحبا بك");
        assertEquals("مرحبا بك", text(host));
    }

    @Test
    public void languageButtonAndKeysSwitchLayoutsAndSaveTheLanguage() {
        KeyboardHost host = new KeyboardHost().startInput();
        // The button toggles from Arabic to English, saves 1 under INPUT_LANGUAGE and relabels
        // itself with the Arabic label for the next switch.
        host.ime.languageButton.performClick();
        assertLayout(host, R.xml.qwerty_eng);
        assertEquals(1, settings.getInt("INPUT_LANGUAGE"));
        assertEquals(app.getString(R.string.label_arabic), host.ime.languageButton.getText().toString());
        // Key -14 selects Arabic and saves 0; key -15 selects English and saves 1, with the same
        // effect as the button.
        host.press(-14);
        assertLayout(host, R.xml.qwerty_arb);
        assertEquals(0, settings.getInt("INPUT_LANGUAGE"));
        host.press(-15);
        assertLayout(host, R.xml.qwerty_eng);
        assertEquals(1, settings.getInt("INPUT_LANGUAGE"));
        host.ime.languageButton.performClick();
        assertLayout(host, R.xml.qwerty_arb);
        // Back on Arabic, the button shows the English label.
        assertEquals(app.getString(R.string.eng_ime), host.ime.languageButton.getText().toString());
    }

    @Test
    public void arabicShiftAndAltLastOneCharacter() {
        KeyboardHost host = new KeyboardHost().startInput();
        // Both the shift key and key -100 open the shifted Arabic layout, which falls back to the
        // plain one after a single character.
        for (int code : new int[]{Keyboard.KEYCODE_SHIFT, -100}) {
            host.press(code);
            assertLayout(host, R.xml.qwerty_arb_c);
            host.type("ً");
            assertLayout(host, R.xml.qwerty_arb);
        }
        // One character was committed on each of the two passes.
        assertEquals("ًً", text(host));
    }

    @Test
    public void englishEmptyFieldStartsShiftedAndShiftToggles() {
        KeyboardHost host = new KeyboardHost().startInput();
        // Switches to English and restarts input, so the empty-field rule applies to the English
        // layout.
        host.press(-15);
        host.startInput();
        // The input manager shows the window; Robolectric gives the IME no window token to show.
        ReflectionHelpers.setField(host.ime, "mDecorViewVisible", true);
        assertLayout(host, R.xml.qwerty_eng);
        // An empty field at the start of input turns shift on, and one letter turns it off, so
        // typing "hi" gives "Hi".
        assertTrue(host.ime.keyboardView.isShifted());
        host.type("hi");
        assertEquals("Hi", text(host));
        assertFalse(host.ime.keyboardView.isShifted());

        // Emptying the field and restarting input brings the automatic shift back.
        host.field.setText("");
        host.startInput();
        host.press(Keyboard.KEYCODE_SHIFT);
        // The automatic shift is released, not turned into caps.
        assertLayout(host, R.xml.qwerty_eng);
        assertFalse(host.ime.keyboardView.isShifted());
        // With the automatic shift cleared, the next press shows qwerty_eng_c and the one after
        // returns to qwerty_eng.
        host.press(Keyboard.KEYCODE_SHIFT);
        assertLayout(host, R.xml.qwerty_eng_c);
        host.press(Keyboard.KEYCODE_SHIFT);
        assertLayout(host, R.xml.qwerty_eng);
    }

    @Test
    public void symbolPagesAndShiftBetweenThem() {
        KeyboardHost host = new KeyboardHost().startInput();
        host.press(-15);
        // From English, key -200 opens the symbols, and shift flips between the two English symbol
        // pages.
        host.press(-200);
        assertLayout(host, R.xml.symbols_eng);
        host.press(Keyboard.KEYCODE_SHIFT);
        assertLayout(host, R.xml.symbols_eng2);
        host.press(Keyboard.KEYCODE_SHIFT);
        assertLayout(host, R.xml.symbols_eng);
        // Key -12 returns to the English letters; the mode-change key then opens the Arabic symbol
        // pages, which shift flips the same way.
        host.press(-12);
        assertLayout(host, R.xml.qwerty_eng);
        host.press(Keyboard.KEYCODE_MODE_CHANGE);
        assertLayout(host, R.xml.symbols_arabic);
        host.press(Keyboard.KEYCODE_SHIFT);
        assertLayout(host, R.xml.symbols_arabic2);
        host.press(Keyboard.KEYCODE_SHIFT);
        assertLayout(host, R.xml.symbols_arabic);
        // Key -800 opens urdu_symbols; from there key -11 leads to the shifted English layout
        // rather than the plain one, and -12 back to qwerty_eng.
        host.press(-800);
        assertLayout(host, R.xml.urdu_symbols);
        host.press(-11);
        assertLayout(host, R.xml.qwerty_eng_shift);
        host.press(-12);
        assertLayout(host, R.xml.qwerty_eng);
    }

    @Test
    public void numberFieldKeepsTheKeypadAndTakesDigits() {
        KeyboardHost host = new KeyboardHost();
        // The input type is set before startInput because the layout is chosen when input starts.
        host.field.setInputType(InputType.TYPE_CLASS_NUMBER);
        host.startInput();
        assertLayout(host, R.xml.keypad_num);
        host.type("2024");
        assertEquals("2024", text(host));
        // None of these layout-changing keys moves away from the numeric keypad.
        for (int code : new int[]{Keyboard.KEYCODE_SHIFT, -200, Keyboard.KEYCODE_MODE_CHANGE, -800, -12}) {
            host.press(code);
            assertLayout(host, R.xml.keypad_num);
        }
    }

    @Test
    public void emailFieldIsEnglishWithoutSuggestionsAndDomainKeys() {
        // Prediction is on, so the test shows that the email field still suppresses composing.
        settings.putBoolean("prefPrediction", true);
        KeyboardHost host = new KeyboardHost();
        host.field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        host.startInput();
        assertLayout(host, R.xml.eng_email);
        // Starting input on an email field also saves English as the language.
        assertEquals(1, settings.getInt("INPUT_LANGUAGE"));
        host.type("me");
        assertFalse(composing(host));
        // Keys -46 to -54 each commit one domain suffix, in the order of the expected string; the
        // trailing x shows that letters still commit after them.
        host.press(-46, -47, -48, -49, -50, -51, -52, -53, -54);
        host.type("x");
        assertEquals("me.com.gov.go.us.edu.or.us.org.co.us.net.usx", text(host));
    }

    @Test
    public void deleteShortensTheComposingWordOrSendsDel() {
        settings.putBoolean("prefPrediction", true);
        KeyboardHost host = new KeyboardHost();
        host.startInput();
        host.type("سلام");
        // With prediction on, delete removes the last character of the composing word and leaves
        // the rest composing.
        host.press(Keyboard.KEYCODE_DELETE);
        assertEquals("سلا", text(host));
        assertTrue(composing(host));
        // The space ends the word, so the next delete removes only the space, and the text reads
        // "سلا" again.
        host.type(" ");
        host.press(Keyboard.KEYCODE_DELETE);
        assertEquals("سلا", text(host));
        // A left swipe also deletes, but its effect appears only after the main looper runs the
        // work it posts.
        host.ime.swipeLeft();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("سل", text(host));
    }

    @Test
    public void hardwareKeysComposeWithPredictionOn() {
        settings.putBoolean("prefPrediction", true);
        KeyboardHost host = new KeyboardHost().startInput();
        // In English, hardware keys C, A and T compose, and DEL removes the T from the composing
        // word; onKeyDown must report each key as handled.
        host.press(-15);
        for (int keyCode : new int[]{KeyEvent.KEYCODE_C, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_T, KeyEvent.KEYCODE_DEL}) {
            assertTrue(host.ime.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
        }
        assertEquals("ca", text(host));
        assertTrue(composing(host));
    }

    @Test
    public void enterPerformsTheEditorActionOrCommitsANewline() {
        List<Integer> actions = new ArrayList<>();
        KeyboardHost host = new KeyboardHost();
        // Records each editor action the field receives, so the test can count them at the end.
        host.field.setOnEditorActionListener((v, action, event) -> actions.add(action));
        host.field.setImeOptions(EditorInfo.IME_ACTION_GO);
        host.startInput();
        Keyboard.Key enter = null;
        // Finds the enter key by its newline code; the test then expects the service to relabel
        // this same Key object when input restarts.
        for (Keyboard.Key key : host.ime.keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == '\n') enter = key;
        }
        assertEquals("Go", enter.label.toString());
        // With IME_ACTION_GO, enter performs the action instead of committing a newline.
        host.press('\n');

        settings.putBoolean("prefPrediction", true);
        host.field.setImeOptions(EditorInfo.IME_ACTION_DONE);
        host.startInput();
        assertEquals("Done", enter.label.toString());
        // With prediction on, enter first commits the composing word, then performs DONE, and no
        // newline is added.
        host.type("نعم");
        host.press('\n');
        assertEquals(List.of(EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_DONE), actions);
        assertEquals("نعم", text(host));
        assertFalse(composing(host));

        // A multi-line field makes enter insert a newline and perform no action, so the action
        // count stays at two.
        host.field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // Puts the cursor after the three existing characters before input restarts.
        host.field.setSelection(3);
        host.startInput();
        host.type("لا");
        host.press('\n');
        host.type("ب");
        assertEquals("نعملا\nب", text(host));
        assertEquals(2, actions.size());
    }

    @Test
    public void swipeDownClosesAndKeepsTheWord() {
        settings.putBoolean("prefPrediction", true);
        KeyboardHost host = new KeyboardHost().startInput();
        // A downward swipe closes the keyboard but commits the composing word first, so the text
        // stays and no span remains.
        host.type("لا");
        assertTrue(composing(host));
        host.ime.swipeDown();
        assertEquals("لا", text(host));
        assertFalse(composing(host));
    }

    @Test
    public void toolbarAndCodesOpenSettingsInANewTask() {
        KeyboardHost host = new KeyboardHost().startInput();
        // Two toolbar buttons and keys -16 and -17 each start one activity, four in all. Each must
        // be the settings dashboard with FLAG_ACTIVITY_NEW_TASK, which Android requires when a
        // non-activity context starts an activity.
        host.inputView.findViewById(R.id.btn_settings).performClick();
        host.inputView.findViewById(R.id.btn_theme).performClick();
        host.press(-16, -17);
        for (int i = 0; i < 4; i++) {
            Intent started = shadowOf(app).getNextStartedActivity();
            assertEquals(SettingDashboardActivity.class.getName(), started.getComponent().getClassName());
            assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        }
    }

    @Test
    public void settingsSavedWhileTheKeyboardLivesTakeEffectAtOnce() {
        ClickRecorder.clicks = 0;
        KeyboardHost host = new KeyboardHost().startInput();
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        // With every feedback preference unset, a key neither composes, vibrates nor clicks.
        host.type("ب");
        assertFalse(composing(host));
        assertFalse(shadowOf(vibrator).isVibrating());
        assertEquals(0, ClickRecorder.clicks);

        // Turning the four preferences on while the service runs must take effect on the very next
        // key, without restarting input.
        for (String key : new String[]{"prefPrediction", "prefKeyPreview", "prefVibrate", "prefSound"}) {
            settings.putBoolean(key, true);
        }
        host.type("ت");
        assertTrue(composing(host));
        assertTrue(shadowOf(vibrator).isVibrating());
        // One key gives one 70 ms vibration and one click sound.
        assertEquals(70, shadowOf(vibrator).getMilliseconds());
        assertEquals(1, ClickRecorder.clicks);
        // The preview check follows a direct onPress call, so the setting must be applied to the
        // view by the time a key is pressed.
        host.ime.onPress('ت');
        assertTrue(host.ime.keyboardView.isPreviewEnabled());
    }
}
