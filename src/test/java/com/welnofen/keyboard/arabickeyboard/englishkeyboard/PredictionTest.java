/*
 * Checks word prediction: the strip of completions above the keys, how words are composed and
 * committed, and the DictionaryModel that answers prefixes. Each test clears the dictionary
 * singleton, sets prefPrediction and prefAutoComplate, starts input, then polls until the
 * dictionary answers "th", because the list loads off the main thread and arrives through the main
 * looper. strip lays the RecyclerView out at a fixed size so its rows exist as child TextViews,
 * which rows reads in order.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.apphelper.data.prefs.PreferenceHelper;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.Model.DictionaryModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PredictionTest {

    private KeyboardHost host;

    @Before
    public void setUp() throws Exception {
        // The dictionary is a process-wide singleton; a fresh service in a fresh process loads it anew.
        Field instance = DictionaryModel.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The receiver is null because the field is static.
        instance.set(null, null);
    }

    private KeyboardHost start(boolean prediction, boolean autoComplete) throws Exception {
        PreferenceHelper prefs = PreferenceHelper.getInstance(ApplicationProvider.getApplicationContext());
        prefs.putBoolean("prefPrediction", prediction);
        prefs.putBoolean("prefAutoComplate", autoComplete);
        host = new KeyboardHost().startInput();
        DictionaryModel dictionary = DictionaryModel.getInstance(null);
        // Each round sleeps 10 ms and idles the looper, for at most 500 rounds (about five
        // seconds), until the prefix "th" has a completion.
        for (int i = 0; i < 500 && dictionary.complete("th").isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        return host;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView strip() {
        RecyclerView strip = host.inputView.findViewById(R.id.prediction);
        // An exact 4000 by 100 measure and layout give the strip room for its rows; without a
        // layout pass it has no children to read.
        strip.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 4000, 100);
        return strip;
    }

    private List<String> rows(RecyclerView strip) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            rows.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private int composingStart() {
        return BaseInputConnection.getComposingSpanStart(host.field.getText());
    }

    @Test
    public void typedWordShowsRecasedCompletionsAndATapCommitsOne() throws Exception {
        start(true, false);
        host.type("Th");
        assertEquals("Th", host.field.getText().toString());
        // The composing span starts at 0, so the whole typed word is composing.
        assertEquals(0, composingStart());
        RecyclerView strip = strip();
        assertEquals(View.VISIBLE, strip.getVisibility());
        List<String> rows = rows(strip);
        // Completions keep the typed capital, the first four must come in this order, and every
        // row must start with "Th".
        assertEquals(Arrays.asList("Than", "Thanks", "That", "The"), rows.subList(0, 4));
        for (String row : rows) {
            assertTrue(row, row.startsWith("Th"));
        }
        // Tapping the fourth row commits "The" plus a space and ends composing.
        strip.getChildAt(3).performClick();
        idle();
        assertEquals("The ", host.field.getText().toString());
        assertEquals(-1, composingStart());
    }

    @Test
    public void spaceOrPunctuationEndsTheWord() throws Exception {
        start(true, true);
        host.type("th xq.");
        // Auto-complete takes the first completion; a word with none stays as typed.
        assertEquals("than xq.", host.field.getText().toString());

        // With auto-complete off, the comma and the space commit the words as typed.
        PreferenceHelper.getInstance(host.ime).putBoolean("prefAutoComplate", false);
        host.type("th, the ");
        assertEquals("than xq.th, the ", host.field.getText().toString());
        assertEquals(-1, composingStart());
    }

    @Test
    public void movingTheCursorAwayDropsTheWord() throws Exception {
        start(true, false);
        host.type("th");
        host.field.setSelection(0);
        // Reports the selection moving from 2 to 0 while the composing range is 0 to 2; the word
        // must then be left as plain text.
        host.ime.onUpdateSelection(2, 2, 0, 0, 0, 2);
        assertEquals(-1, composingStart());
        // The new letter starts a fresh composing word at 0, in front of the old text.
        host.type("a");
        assertEquals("ath", host.field.getText().toString());
        assertEquals(0, composingStart());
    }

    @Test
    public void predictionOffTypesStraightInUntilTurnedOn() throws Exception {
        start(false, false);
        host.type("th");
        assertEquals("th", host.field.getText().toString());
        assertEquals(-1, composingStart());
        // The strip stays invisible while prediction is off.
        assertEquals(View.INVISIBLE, host.inputView.findViewById(R.id.prediction).getVisibility());

        // The preference listener picks the change up at once.
        PreferenceHelper.getInstance(host.ime).putBoolean("prefPrediction", true);
        host.type(" th");
        // The space is committed, so the new word composes from index 3.
        assertEquals(3, composingStart());
    }

    @Test
    public void dictionaryLoadsOffTheMainThreadAndAnswersPrefixes() throws Exception {
        // The blank line adds no entry and " cat " is trimmed to cat, while results come back
        // sorted, so car precedes cat even though it was read last.
        DictionaryModel dictionary = new DictionaryModel(stream(" cat \ncats\ncar\n\ndog\n")) {
        };
        // Nothing is answered until the loaded list reaches the main thread.
        Thread.sleep(100);
        assertTrue(dictionary.complete("ca").isEmpty());
        for (int i = 0; i < 500 && dictionary.complete("ca").isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(Arrays.asList("car", "cat", "cats"), new ArrayList<>(dictionary.complete("ca")));
        assertEquals(Arrays.asList("cat", "cats"), new ArrayList<>(dictionary.complete("cat")));
        // A prefix with no match, such as "cz" or "x", gives an empty result.
        assertTrue(dictionary.complete("cz").isEmpty());
        assertTrue(dictionary.complete("x").isEmpty());
    }

    private static InputStream stream(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }
}
