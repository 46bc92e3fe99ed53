/*
 * Implements an Android soft keyboard service that offers Arabic and English letter layouts,
 * numeric and symbol pages and an emoji page, writes text through the current InputConnection and
 * shows word completions from a bundled dictionary. Taps on the on-screen KeyboardView arrive in
 * onKey, which dispatches by key code to layout switches, domain-suffix insertion, delete, enter
 * or handleKeyPress; hardware keys reach the same path through onKeyDown and handleHardwareKey.
 * Letters and digits collect in composingWord, which is mirrored in the editor as composing text
 * and completed from the dictionary until a separator or other non-word character commits it.
 * onStartInput classifies each field into the numericField and emailField flags that later layout
 * and suggestion logic reads. onCreateInputView builds the themed view, suggestion bar, speech
 * panel and emoji popup, and must have run before any method that touches keyboardView, the views
 * or the popups.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.services;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.Model.DictionaryModel;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.R;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.data.AppConstantsKt;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.utils.PermissionUtils;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.utils.StringCaseUtil;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.PermissonActivity;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.SettingDashboardActivity;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity.SpeechPanel;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.customViews.LanguageKeyboard;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.customViews.MyLatinKeyboardView;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.customViews.WordsBarView;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.emojicon.EmojiGridView;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.emojicon.EmojiPopup;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.emojicon.model.Emoji;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.emojicon.model.EmojiSettings;
import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.github.zagum.speechrecognitionview.adapters.RecognitionListenerAdapter;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.apphelper.data.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own KeyboardView action listener (wired in onCreateInputView) and as a
 * SharedPreferences listener (registered in onCreate), so key events and settings changes both
 * land on the same shared fields below.
 */
@SuppressLint("NewApi")

public class KeyboardInputMethodService extends InputMethodService implements KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Static, so the list outlives a single service instance; onCreate appends the thirteen words
     * each time it runs, and a second creation in the same process leaves every word in the list
     * twice.
     */
    private static final List<String> commonWords = new ArrayList<String>();
    public LinearLayout inputRootView;
    public LinearLayout rootLayout;
    public boolean vibrateEnabled, soundEnabled;
    TextView adLabelView;
    UnifiedNativeAdView adView;
    Boolean numericField = false;
    boolean emailField = false;
    /**
     * 0 selects the Arabic layouts and 1 the English ones; updateShiftState only acts at 1, and
     * speech recognition picks its language from this value.
     */
    public int languageIndex = 0;
    /**
     * Time of the previous handleDelete call in milliseconds, used to silence feedback on deletes
     * that follow within 80 ms.
     */
    long lastKeyTime = 0;
    boolean speechAvailable;
    boolean englishEnabled;
    public Button languageButton;
    public MyLatinKeyboardView keyboardView;
    public SpeechRecognizer speechRecognizer;
    /**
     * Letters and digits typed but not yet committed; the editor shows them as composing text, and
     * every commit path clears this builder afterwards.
     */
    public StringBuilder composingWord = new StringBuilder();
    int inputVariation = 0;
    /**
     * The list currently offered in the suggestion bar; commitSuggestion picks from it by index,
     * so it must match what the adapter shows.
     */
    List<String> suggestions;
    Drawable buttonBackground;
    RecyclerView predictionRecycler;
    private LanguageKeyboard currentKeyboard;
    RelativeLayout topButtonsLayout;
    RelativeLayout menuLayout;
    private LanguageKeyboard arabicKeyboard;
    private LanguageKeyboard arabicShiftKeyboard;
    private LanguageKeyboard arabicEmailKeyboard;
    private LanguageKeyboard arabicEmailAltKeyboard;
    private LanguageKeyboard arabicSymbolsKeyboard;
    private LanguageKeyboard arabicSymbolsSecondKeyboard;
    private LanguageKeyboard arabicSymbolsThirdKeyboard;
    private LanguageKeyboard urduSymbolsKeyboard;
    private LanguageKeyboard engKeyboard;
    private LanguageKeyboard numericAltKeyboard;
    private LanguageKeyboard engEmailKeyboard;
    private LanguageKeyboard engShiftKeyboard;
    private LanguageKeyboard engShiftEmailKeyboard;
    private LanguageKeyboard engSymbols2Keyboard;
    private LanguageKeyboard emojiKeyboard;
    private LanguageKeyboard engCapsKeyboard;
    private LanguageKeyboard engCapsEmailKeyboard;
    private LanguageKeyboard engSymbolsKeyboard;
    private LanguageKeyboard numericKeyboard;
    private LanguageKeyboard extraKeyboard;
    SharedPreferences preferences;
    /**
     * Theme index the input view was last built with; -1 until the first onCreateInputView, and
     * onStartInputView rebuilds the view whenever the saved theme differs.
     */
    int lastKeyboardType = -1;
    int themeIndex = 0, suggestionTextColor;
    /**
     * Hardware meta-key state (shift, alt, sym) tracked through MetaKeyKeyListener across key down
     * and key up events.
     */
    private long metaState;
    /**
     * Starts at 0 and is only written on a rebuild after the first one, so the second
     * onInitializeInterface call always rebuilds and records the width.
     */
    private int maxWidth;
    private boolean shiftActive;
    private boolean capsLockOn;
    /**
     * True when shift was switched on automatically (empty field or cursor caps mode) instead of
     * by the user; a Shift tap on the English layout then turns shift off instead of opening the
     * caps layout.
     */
    private boolean autoShifted;
    private DictionaryModel dictionary;
    private List<String> extraCandidates;
    private boolean keyPreviewEnabled;
    /**
     * True only when the field asks for auto-complete and the service runs fullscreen; in that
     * case the editor's own CompletionInfo list drives suggestion picks.
     */
    private boolean fullscreenInput;
    private CompletionInfo[] completionInfos;
    private ImageView emoticonButton;
    private ImageView themeButton;
    private ImageView micButton;
    private ImageView settingsButton;
    private Vibrator vibrator;
    private String wordSeparators;
    private String specialSeparators;
    private boolean predictionEnabled;
    /**
     * Either "ADD_SPACE" or empty; pickSuggestion and pickCompletion set it just before
     * commitSuggestion, which appends a space when it is set and then resets it.
     */
    private String commitMode = "";
    /**
     * True while the Arabic shift page or the Arabic email alternate page was opened by a toggle;
     * onKey then returns to the base Arabic layout before the next ordinary character is typed.
     */
    private boolean symbolsToggled = false;
    private boolean autoCompleteEnabled;
    EditorInfo currentEditorInfo;
    private String[][] wordChoices;
    Context appContext;
    public boolean speechActive = false;
    RecognitionProgressView speechProgressView;
    private Intent speechIntent;
    /**
     * The same recognizer instance as speechRecognizer, kept so onDestroy can release it.
     */
    private SpeechRecognizer speechRecognizerToDestroy;
    /**
     * Set when a suggestion row is tapped, just before pickCompletion runs.
     */
    public boolean suggestionSelected;
    SuggestionAdapter suggestionAdapter;
    private WordsBarView wordsBar;
    SpeechPanel speechPanel;
    EmojiPopup emojiPopup;

    /**
     * Each domain-suffix helper ignores its key code and hands a fixed string to onText, which
     * commits the composing word first, so typing "site" then the .or.us key gives "site.or.us"
     * (or the first suggestion plus ".or.us" when auto-complete is on).
     */
    private void insertOrUs(int primaryCode) {
        onText(".or.us");
    }

    private void insertUs(int primaryCode) {
        onText(".us");
    }

    private void insertEdu(int primaryCode) {
        onText(".edu");
    }

    /**
     * Character.isLetter accepts letters of any script, so Arabic letters build composingWord and
     * get completions just like English ones; punctuation and spaces return false and end the
     * word.
     */
    private boolean isWordCharacter(int primaryCode) {
        return Character.isLetter(primaryCode) || Character.isDigit(primaryCode);
    }

    /**
     * Sends a full press as a down event followed by an up event; getCurrentInputConnection
     * returning null here makes the call throw, so callers need an active input connection.
     */
    private void sendKeyPress(int primaryCode) {
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, primaryCode));
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, primaryCode));
    }

    /**
     * Newline becomes an Enter key press so editors can react to it as a key; digits become key
     * presses by offset, for example '7' gives 7 - 0 + KEYCODE_0 which is KEYCODE_7; anything else
     * is committed as one char, so the cast keeps only code points below 0x10000 intact.
     */
    private void sendCharacter(int primaryCode) {
        if (primaryCode == '\n') {
            sendKeyPress(KeyEvent.KEYCODE_ENTER);
        } else if (primaryCode >= '0' && primaryCode <= '9') {
            sendKeyPress(primaryCode - '0' + KeyEvent.KEYCODE_0);
        } else {
            getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
        }
    }

    /**
     * Decides English auto-capitalisation; it does nothing unless languageIndex is 1 and the plain
     * English layout is showing. Caps lock or a nonzero cursor caps mode turns shift on once;
     * otherwise a non-empty field turns shift off and an empty field turns it on only when it was
     * not already auto-shifted. Tracing an empty field: the first call shifts and sets
     * autoShifted, a second call with the field still empty takes the else branch, unshifts and
     * clears autoShifted.
     */
    private void updateShiftState(EditorInfo attribute) {

        if (languageIndex == 1) {
            if (attribute != null && keyboardView != null && engKeyboard == keyboardView.getKeyboard()) {
                EditorInfo currentInputEditorInfo = getCurrentInputEditorInfo();
                int cursorCapsMode = 0;
                // The caps mode is only asked for when the editor reports a nonzero input type;
                // otherwise 0 is kept and only caps lock can force shift.
                if (currentInputEditorInfo != null && currentInputEditorInfo.inputType != 0) {
                    cursorCapsMode = getCurrentInputConnection().getCursorCapsMode(attribute.inputType);
                }
                shiftActive = (capsLockOn || cursorCapsMode != 0);
                if (!shiftActive) {
                    try {
                        if (!emailField) {
                            // getExtractedText may return null, and the NullPointerException it
                            // causes is handled below.
                            String s = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
                            int length = s.length();
                            if (length > 0) {
                                keyboardView.setShifted(false);
                            } else if (!autoShifted && !emailField) {
                                keyboardView.setShifted(true);
                                autoShifted = true;
                                return;
                            } else {
                                keyboardView.setShifted(false);
                            }
                            autoShifted = false;
                        }
                    } catch (NullPointerException ne) {
                        if (autoShifted || emailField) {
                            keyboardView.setShifted(false);
                            autoShifted = false;
                        } else {
                            keyboardView.setShifted(true);
                            autoShifted = true;
                        }
                    } catch (Exception e) {
                        if (autoShifted || emailField) {
                            keyboardView.setShifted(false);
                            autoShifted = false;
                        } else {
                            keyboardView.setShifted(true);
                            autoShifted = true;
                        }
                    }

                } else if (!autoShifted && !emailField) {
                    keyboardView.setShifted(true);
                    autoShifted = shiftActive;
                }
            }
        }
    }

    /**
     * Variant used for web edit text fields: sets shift directly from the shifted argument instead
     * of inspecting the field text, and only on the plain English layout outside email fields.
     */
    private void updateShiftStateForInput(EditorInfo attribute, Boolean shifted) {
        if (attribute != null && keyboardView != null && engKeyboard == keyboardView.getKeyboard()) {
            EditorInfo currentInputEditorInfo = getCurrentInputEditorInfo();
            int cursorCapsMode = 0;
            if (currentInputEditorInfo != null && currentInputEditorInfo.inputType != 0) {
                cursorCapsMode = getCurrentInputConnection().getCursorCapsMode(attribute.inputType);
            }
            shiftActive = (capsLockOn || cursorCapsMode != 0);
            // This compares the whole inputType against the variation constant, so shiftActive is
            // forced off only when inputType equals that exact value.
            if (attribute.inputType == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                shiftActive = false;
            }

            if (!emailField) {
                keyboardView.setShifted(shifted);
            }
        }
    }

    /**
     * Commits suggestion 0, which updateCompletions fills with the dictionary's first completion;
     * with no completions the raw typed word is committed instead.
     */
    private void commitComposingWord(InputConnection inputConnection) {
        commitSuggestion(inputConnection, 0);
    }

    /**
     * Commits nothing when there is no composing word or the field is an email field, and only
     * hides the bar. Otherwise commitText replaces the composing region with the chosen
     * suggestion; for example composingWord "Th", suggestions ["The", "They"], index 1 and
     * ADD_SPACE commits "They ". An index past the list end falls back to the typed word. The word
     * is then cleared and the bar refreshed.
     */
    private void commitSuggestion(InputConnection inputConnection, int selectedIndex) {
        if (composingWord.length() <= 0 || emailField) {
            hideSuggestions();
        } else {
            showSuggestions();

            if (suggestions != null && suggestions.size() > selectedIndex) {
                String suggestion = suggestions.get(selectedIndex);
                // commitMode applies to one commit only and is cleared below.
                if (commitMode == "ADD_SPACE") {
                    inputConnection.commitText(suggestion + " ", 1);
                } else {
                    inputConnection.commitText(suggestion, 1);
                }
            } else {
                // Fall back to typed word.
                inputConnection.commitText(composingWord, 1);
            }
            composingWord.setLength(0);
            refreshSuggestions();
        }
        commitMode = "";
    }

    /**
     * Turns a hardware key into a character using the tracked meta state and feeds it to onKey;
     * false is returned when the key gives no character or there is no input connection, so
     * onKeyDown lets the framework handle it.
     */
    private boolean handleHardwareKey(int keyCode, KeyEvent event) {

        try {
            metaState = MetaKeyKeyListener.handleKeyDown(metaState, keyCode, event);

            int c = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(metaState));
            // Meta state is adjusted after every keypress so one-shot shift or alt applies to a
            // single key only.
            metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(metaState);

            InputConnection inputConnection = getCurrentInputConnection();
            if (c == 0 || inputConnection == null) {
                return false;
            }
            // A combining accent is reported with a flag bit; masking it off leaves the accent
            // character itself.
            if ((c & KeyCharacterMap.COMBINING_ACCENT) != 0) {
                c = c & KeyCharacterMap.COMBINING_ACCENT_MASK;
            }

            // The suggestion bar visibility follows the word length before this key is added.
            if (composingWord.length() <= 0 || emailField) {
                hideSuggestions();
            } else {
                showSuggestions();

                // Combine a dead key with the last typed character.
                int dead = KeyEvent.getDeadChar(composingWord.charAt(composingWord.length() - 1), c);
                if (dead != 0) {
                    composingWord.setLength(composingWord.length() - 1);
                    c = dead;
                }
            }
            // Passes no key-code array; onKey reads only primaryCode.
            onKey(c, null);

            return true;
        } catch (Exception x) {
            x.printStackTrace();
        }
        return false;
    }

    /**
     * True when the character appears in the special_separators resource string; the string is
     * loaded in onCreate, so this must not be called earlier.
     */
    public boolean isSpecialSeparator(int code) {
        return specialSeparators.contains(String.valueOf((char) code));
    }

    /**
     * True when the character appears in the word_separators resource string; onKey checks this
     * before any other key case.
     */
    public boolean isWordSeparator(int code) {
        return wordSeparators.contains(String.valueOf((char) code));
    }

    public void selectFirstSuggestion() {
        pickSuggestion(0);
    }

    /**
     * In fullscreen mode with a valid index the editor's own completion is committed, the bar
     * adapter is rebuilt and shift recomputed, and the method returns. In every other case the
     * chosen entry of suggestions is committed followed by a space; both length branches do the
     * same, and with an empty composingWord commitSuggestion only hides the bar.
     */
    public void pickSuggestion(int n) {

        if (fullscreenInput) {
            if (completionInfos != null && n >= 0 && n < completionInfos.length) {
                CompletionInfo ci = completionInfos[n];
                System.out.println("ci ->->->> " + n);
                getCurrentInputConnection().commitCompletion(ci);
                if (suggestionAdapter != null)
                    suggestionAdapter.clearItems();
                suggestionAdapter = new SuggestionAdapter(suggestions, this, buttonBackground, suggestionTextColor);
                predictionRecycler.setAdapter(suggestionAdapter);
                updateShiftState(getCurrentInputEditorInfo());
                return;
            }
        }

        if (composingWord.length() > 0) {
            System.out.println("index " + n);
            commitMode = "ADD_SPACE";
            commitSuggestion(getCurrentInputConnection(), n);
        } else if (composingWord.length() == 0) {
            System.out.println("index " + n);
            commitMode = "ADD_SPACE";
            commitSuggestion(getCurrentInputConnection(), n);
        }
    }

    /**
     * Called when a suggestion row is tapped. In fullscreen mode it commits the editor's
     * completion and clears the words bar, but unlike pickSuggestion it does not return, so it
     * continues into commitSuggestion, which commits only if composingWord still holds text.
     */
    public void pickCompletion(int n) {

        if (fullscreenInput) {
            if (completionInfos != null && n >= 0 && n < completionInfos.length) {
                CompletionInfo ci = completionInfos[n];
                System.out.println("ci ->->->> " + n);
                getCurrentInputConnection().commitCompletion(ci);
                if (wordsBar != null) {
                    wordsBar.clear();
                }
                updateShiftState(getCurrentInputEditorInfo());
            }
        }

        if (composingWord.length() > 0) {
            System.out.println("index " + n);
            commitMode = "ADD_SPACE";
            commitSuggestion(getCurrentInputConnection(), n);
        } else if (composingWord.length() == 0) {
            System.out.println("index " + n);
            commitMode = "ADD_SPACE";
            commitSuggestion(getCurrentInputConnection(), n);
        }
    }

    /**
     * Swipe right only picks the first suggestion when editor-provided completions are in use.
     */
    @Override
    public void swipeRight() {
        if (fullscreenInput) {
            selectFirstSuggestion();
        }
    }

    @Override
    public void swipeLeft() {
        // Deletes through handleDelete directly, so the field-text check and English shift
        // handling that onKey does for Delete are not applied.
        handleDelete(Keyboard.KEYCODE_DELETE);
    }

    @Override
    public void swipeDown() {
        // Commits the pending word before hiding, so typed text is not lost.
        closeKeyboard();
    }

    @Override
    public void swipeUp() {
    }

    /**
     * The key preview popup is enabled only for ordinary character keys and only when the preview
     * setting is on; Shift, mode change, Enter, Space and the negative function codes listed
     * always get no preview.
     */
    @Override
    public void onPress(int primaryCode) {
        if (primaryCode != Keyboard.KEYCODE_SHIFT && primaryCode != Keyboard.KEYCODE_MODE_CHANGE &&
                primaryCode != -11 && primaryCode != -12 && primaryCode != -14 && primaryCode != -17 && primaryCode != -15 && primaryCode != '\n'
                && primaryCode != ' ' && primaryCode != -100 && primaryCode != -200 && primaryCode != -16) {
            try {
                if (keyPreviewEnabled) {
                    keyboardView.setPreviewEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            keyboardView.setPreviewEnabled(false);
        }

    }

    /**
     * Preview is turned off after every key so the next press decides again in onPress.
     */
    @Override
    public void onRelease(int primaryCode) {
        keyboardView.setPreviewEnabled(false);
    }

    /**
     * Shows the word as composing text, asks the dictionary to complete its lowercase form, then
     * passes each result with the typed word to StringCaseUtil.copyCase before putting the list in
     * the bar. A null dictionary result makes the loop throw, which handleKeyPress catches as a
     * NullPointerException.
     */
    private void updateCompletions() {
        suggestions = new ArrayList<>();

        getCurrentInputConnection().setComposingText(composingWord, 1);
        suggestions = (List) dictionary.complete(composingWord.toString().toLowerCase());

        for (int i = 0; i < suggestions.size(); i++)
            suggestions.set(i, StringCaseUtil.copyCase(composingWord.toString(), suggestions.get(i)));

        showSuggestionList(suggestions, null, true, true);
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate() {
        // Runs once per service instance, before any input view exists, so it only prepares state
        // that does not need views.
        super.onCreate();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Registering here means settings changed while the keyboard is open are reloaded through
        // onSharedPreferenceChanged.
        preferences.registerOnSharedPreferenceChangeListener(this);
        englishEnabled = preferences.getBoolean(getResources().getString(R.string.language_en), false);
        appContext = getApplicationContext();
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
        speechRecognizerToDestroy = speechRecognizer;
        speechAvailable = SpeechRecognizer.isRecognitionAvailable(this);
        SpeechRecognizer.createSpeechRecognizer(this);
        // This listener belongs to the recognizer created above; startSpeechRecognition also
        // attaches a listener through the progress view.
        speechRecognizer.setRecognitionListener(new SpeechResultListener());
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        wordSeparators = getResources().getString(R.string.word_separators);
        specialSeparators = getResources().getString(R.string.special_separators);
        // The dictionary is loaded from the raw resource through DictionaryModel.getInstance, and
        // updateCompletions and updateComposingSuggestions query it on every letter.
        dictionary = DictionaryModel.getInstance(getResources().openRawResource(R.raw.dict));
        commonWords.add("the");
        commonWords.add("of");
        commonWords.add("and");
        commonWords.add("to");
        commonWords.add("in");
        commonWords.add("for");
        commonWords.add("is");
        commonWords.add("on");
        commonWords.add("that");
        commonWords.add("by");
        commonWords.add("with");
        commonWords.add("this");
        commonWords.add("i");
    }

    @Override
    public void onInitializeInterface() {
        // The first call always builds the layouts because arabicKeyboard is still null; later
        // calls rebuild only when getMaxWidth differs from the recorded width.
        if (arabicKeyboard != null) {
            // Rebuild the keyboards only if the available width has changed.
            int displayWidth = getMaxWidth();
            if (displayWidth == maxWidth) {
                return;
            }
            maxWidth = displayWidth;
        }

        // Every layout field used by the switch methods must be created here; a field left null
        // never matches the identity comparisons in handleShiftKey and the other switchers.
        arabicKeyboard = new LanguageKeyboard(this, R.xml.qwerty_arb);
        arabicEmailKeyboard = new LanguageKeyboard(this, R.xml.arabic_email);
        arabicShiftKeyboard = new LanguageKeyboard(this, R.xml.qwerty_arb_c);
        arabicEmailAltKeyboard = new LanguageKeyboard(this, R.xml.arabic_email2);
        arabicSymbolsKeyboard = new LanguageKeyboard(this, R.xml.symbols_arabic);
        arabicSymbolsThirdKeyboard = new LanguageKeyboard(this, R.xml.symbols_arabic2);
        urduSymbolsKeyboard = new LanguageKeyboard(this, R.xml.urdu_symbols);
        engSymbolsKeyboard = new LanguageKeyboard(this, R.xml.symbols_eng);
        engSymbols2Keyboard = new LanguageKeyboard(this, R.xml.symbols_eng2);
        numericKeyboard = new LanguageKeyboard(this, R.xml.keypad_num);
        engKeyboard = new LanguageKeyboard(this, R.xml.qwerty_eng);
        engEmailKeyboard = new LanguageKeyboard(this, R.xml.eng_email);
        engCapsKeyboard = new LanguageKeyboard(this, R.xml.qwerty_eng_c);
        engCapsEmailKeyboard = new LanguageKeyboard(this, R.xml.eng_c_email);
        engShiftKeyboard = new LanguageKeyboard(this, R.xml.qwerty_eng_shift);
        engShiftEmailKeyboard = new LanguageKeyboard(this, R.xml.eng_shift_email);
        emojiKeyboard = new LanguageKeyboard(this, R.xml.qwerty_emoji);
        // Built from the same XML as arabicSymbolsThirdKeyboard but as a separate object, and the
        // switch methods tell the two pages apart by object identity.
        arabicSymbolsSecondKeyboard = new LanguageKeyboard(this, R.xml.symbols_arabic2);
    }

    /**
     * Central dispatcher: separators are checked first, then newline and Delete, then the negative
     * function codes, and anything left is a character typed through handleKeyPress.
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        if (isWordSeparator(primaryCode)) {

            // Special separators go through handleKeyPress, which applies shift and the
            // auto-complete setting. Plain separators commit the composing word (the first
            // suggestion when auto-complete is on) and are sent with sendCharacter.
            if (isSpecialSeparator(primaryCode)) {
                handleKeyPress(primaryCode);
                keyboardView.getKeyboard();

            } else {
                // Plain separator path: feedback, commit the pending word (first suggestion when
                // auto-complete is on), send the separator itself, then recompute shift, for
                // example turning shift on after ". " when the editor's caps mode asks for it.
                if (vibrateEnabled)
                    vibrate();
                if (soundEnabled)
                    playClickSound(((char) primaryCode));
                if (autoCompleteEnabled) {
                    commitComposingWord(getCurrentInputConnection());
                } else {
                    getCurrentInputConnection().commitText(composingWord, 1);
                    composingWord.setLength(0);
                }
                sendCharacter(primaryCode);
                updateShiftState(getCurrentInputEditorInfo());
            }

        } else if (primaryCode == '\n') {
            handleEnterKey(primaryCode);

        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            try {
                int length;
                String s = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
                length = s.length();
                if (languageIndex == 1) {
                    if (!emailField) {
                        if (length > 0) {
                            try {
                                keyboardView.setShifted(false);
                            } catch (Exception e) {
                                keyboardView.setShifted(true);
                            }
                        } else {
                            keyboardView.setShifted(true);
                        }

                    }
                }

                if (!s.equals("")) {
                    handleDelete(primaryCode);
                } else if (emailField) {
                    keyboardView.setShifted(false);
                }
            } catch (Exception x) {
                handleDelete(primaryCode);
            }

        } else if (primaryCode == -46) {
            insertDotCom(primaryCode);
        } else if (primaryCode == -47) {
            insertDotGov(primaryCode);
        } else if (primaryCode == -48) {
            insertGoUs(primaryCode);
        } else if (primaryCode == -49) {
            insertEdu(primaryCode);
        } else if (primaryCode == -50) {
            insertOrUs(primaryCode);
        } else if (primaryCode == -51) {
            insertDotOrg(primaryCode);
        } else if (primaryCode == -52) {
            insertCoUs(primaryCode);
        } else if (primaryCode == -53) {
            insertDotNet(primaryCode);
        } else if (primaryCode == -54) {
            insertUs(primaryCode);
        } else if (primaryCode == -101) {
            handleEmojiKey(primaryCode);
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            handleShiftKey(primaryCode);
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            closeKeyboard();
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            toggleSymbolKeyboard(primaryCode);
        } else if (primaryCode == -11) {
            showNumericKeyboard(primaryCode);
        } else if (primaryCode == -12) {
            showEnglishKeyboard(primaryCode);
        } else if (primaryCode == -15) {
            // This key gives feedback here because switchToEnglish itself gives none.
            if (vibrateEnabled)
                vibrate();
            if (soundEnabled)
                playClickSound(((char) primaryCode));
            switchToEnglish(-15);
        } else if (primaryCode == -14) {
            switchToArabic(primaryCode);
        } else if (primaryCode == -100) {
            toggleKeyboardAlt(primaryCode);
        } else if (primaryCode == -200) {
            showSymbolKeyboard(primaryCode);
        } else if (primaryCode == -800) {
            showAltSymbolKeyboard(primaryCode);
        } else if (primaryCode == -300) {
            showEmojiKeyboard(primaryCode);
        } else if (primaryCode == -402 || primaryCode == -301) {
            showArabicSymbolsSecondKeyboard();
        } else if (primaryCode == -16) {
            openSettings();
        } else if (primaryCode == -999) {
            showEmojiPopup();
        } else if (primaryCode == -17) {
            Intent intent = new Intent(getApplicationContext(), SettingDashboardActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            if (primaryCode >= 'A' && primaryCode <= 'Z' && !shiftActive) {
                showEnglishKeyboard(primaryCode);
            }
            // Makes the toggled Arabic page one-shot: the base Arabic layout comes back before the
            // character is committed.
            if (symbolsToggled) {
                restoreArabicKeyboard();
            }
            handleKeyPress(primaryCode);
        }
    }

    /**
     * The batch edit groups committing the pending word and the new text so the editor sees one
     * change; for example composing "mail" then the .com key gives "mail.com", with "mail"
     * replaced by its first suggestion when that differs.
     */
    @Override
    public void onText(CharSequence text) {
        if (vibrateEnabled)
            vibrate();
        if (soundEnabled)
            playClickSound(1);
        InputConnection ic = getCurrentInputConnection();
        if (ic != null) {
            ic.beginBatchEdit();
            commitComposingWord(ic);
            ic.commitText(text, 1);
            ic.endBatchEdit();
            updateShiftState(getCurrentInputEditorInfo());
        }
    }

    private void insertCoUs(int primaryCode) {
        onText(".co.us");
    }

    private void insertDotCom(int primaryCode) {
        onText(".com");
    }


    private void insertDotGov(int primaryCode) {
        onText(".gov");
    }

    private void insertGoUs(int primaryCode) {
        onText(".go.us");
    }


    private void insertDotNet(int primaryCode) {
        onText(".net");
    }

    private void insertDotOrg(int primaryCode) {
        onText(".org");
    }

    /**
     * Picks the email variant in email fields and stores 0 as the input language; feedback is
     * given here, before the null check, even when no view exists yet.
     */
    public void switchToArabic(int keyCode) {
        if (vibrateEnabled)
            vibrate();
        if (soundEnabled)
            playClickSound((char) keyCode);
        if (keyboardView == null)
            return;
        if (!emailField)
            keyboardView.setKeyboard(arabicKeyboard);
        else
            keyboardView.setKeyboard(arabicEmailKeyboard);
        saveInputLanguage(0);
        languageIndex = 0;
    }

    /**
     * Gives no feedback itself; the callers in onKey and the language button supply it. Clearing
     * symbolsToggled stops onKey from restoring the Arabic layout on the next key.
     */
    public void switchToEnglish(int keyCode) {
        if (keyboardView == null)
            return;
        if (!emailField)
            keyboardView.setKeyboard(engKeyboard);
        else
            keyboardView.setKeyboard(engEmailKeyboard);

        saveInputLanguage(1);
        languageIndex = 1;
        symbolsToggled = false;
    }

    /**
     * Persists the language under "INPUT_LANGUAGE" through PreferenceHelper.
     */
    public void saveInputLanguage(int language) {
        PreferenceHelper.getInstance(appContext).putInt("INPUT_LANGUAGE", language);
    }

    /**
     * The word is committed before hiding so it stays in the field; closing tells the keyboard
     * view to dismiss its popups.
     */
    private void closeKeyboard() {
        commitComposingWord(getCurrentInputConnection());
        requestHideSelf(0);
        keyboardView.closing();
    }

    /**
     * Back lets the keyboard view close an open popup first; Enter always goes to the application;
     * hardware Delete is taken over only while a word is being composed outside email fields.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0 && keyboardView != null) {
                    if (keyboardView.handleBack()) {
                        return true;
                    }
                }
                break;

            case KeyEvent.KEYCODE_ENTER:
                return false;

            case KeyEvent.KEYCODE_DEL:
                if (composingWord.length() > 0 && !emailField) {
                    showSuggestions();
                    onKey(Keyboard.KEYCODE_DELETE, null);
                    return true;
                } else {
                    hideSuggestions();
                }
                break;

            case KeyEvent.KEYCODE_SPACE:
                // Alt+Space types "android".
                if ((event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                    InputConnection inputConnection = getCurrentInputConnection();
                    if (inputConnection != null) {
                        inputConnection.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        sendKeyPress(KeyEvent.KEYCODE_A);
                        sendKeyPress(KeyEvent.KEYCODE_N);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        sendKeyPress(KeyEvent.KEYCODE_R);
                        sendKeyPress(KeyEvent.KEYCODE_O);
                        sendKeyPress(KeyEvent.KEYCODE_I);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }
                // fall through:
            default:
                // Other hardware keys are translated here only while prediction is on; otherwise
                // or when translation fails they go to the framework.
                if (predictionEnabled && handleHardwareKey(keyCode, event)) {
                    return true;
                }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same handling as onKeyDown for a long press, falling back to the framework's long-press
     * handling.
     */
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0 && keyboardView != null) {
                    if (keyboardView.handleBack()) {
                        return true;
                    }
                }
                break;

            case KeyEvent.KEYCODE_ENTER:
                return false;

            case KeyEvent.KEYCODE_DEL:
                if (composingWord.length() > 0 && !emailField) {
                    showSuggestions();
                    onKey(Keyboard.KEYCODE_DELETE, null);
                    return true;
                } else {
                    hideSuggestions();
                }
                break;

            case KeyEvent.KEYCODE_SPACE:
                // Alt+Space types "android".
                if ((event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                    InputConnection inputConnection = getCurrentInputConnection();
                    if (inputConnection != null) {
                        inputConnection.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        sendKeyPress(KeyEvent.KEYCODE_A);
                        sendKeyPress(KeyEvent.KEYCODE_N);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        sendKeyPress(KeyEvent.KEYCODE_R);
                        sendKeyPress(KeyEvent.KEYCODE_O);
                        sendKeyPress(KeyEvent.KEYCODE_I);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }
                // fall through:
            default:
                if (predictionEnabled && handleHardwareKey(keyCode, event)) {
                    return true;
                }
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Releases the meta keys tracked in onKeyDown, but only while prediction is on, matching
        // where they were pressed.
        if (predictionEnabled) {
            metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onComputeInsets(android.inputmethodservice.InputMethodService.Insets outInsets) {
        // Outside fullscreen, setting the content top to the visible top makes the application lay
        // out above everything the keyboard shows, including the suggestion area.
        if (!isFullscreenMode()) {
            outInsets.contentTopInsets = outInsets.visibleTopInsets;
        }
        super.onComputeInsets(outInsets);
    }


    /**
     * Only acts outside fullscreen mode. With a pending word the list holds the extra candidates
     * when any exist, otherwise just the typed word, and the candidates view is shown; with no
     * word it is hidden. Exceptions, for example before the views exist, are logged and ignored.
     */
    private void refreshSuggestions() {
        try {
            if (!fullscreenInput) {
                if (composingWord.length() > 0) {
                    setCandidatesViewShown(true);
                    suggestions = new ArrayList<String>();


                    if (extraCandidates != null && extraCandidates.size() > 0) {
                        for (int n = 0; n < extraCandidates.size(); n++) {
                            suggestions.add(extraCandidates.get(n));
                        }
                        updateCandidateVisibility(suggestions, wordChoices, true, true);
                        return;
                    }

                    suggestions.add(composingWord.toString());
                    updateCandidateVisibility(suggestions, wordChoices, true, true);
                } else {
                    setCandidatesViewShown(false);
                    updateCandidateVisibility(null, null, false, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Logs its arguments and shows the candidates view exactly when the list is non-empty;
     * wordChoices and both flags only appear in the log.
     */
    public void updateCandidateVisibility(List<String> completions, String[][] wordChoices, boolean hasCompletions, boolean typedWordValid) {
        System.out.println("completions>> " + (completions != null ? completions.size() : 0));
        System.out.println("wordChoices>> " + wordChoices);
        System.out.println("completions>> " + hasCompletions);
        System.out.println("typedWordValid>> " + typedWordValid);


        if (completions != null && completions.size() > 0) {
            setCandidatesViewShown(true);
        } else {
            setCandidatesViewShown(false);
        }

    }

    /**
     * Handles Enter from the keyboard and from the speech panel by looking at the editor's
     * requested action.
     */
    private void handleEnterKey(int primaryCode) {
        if (vibrateEnabled)
            vibrate();
        if (soundEnabled)
            playClickSound((char) primaryCode);
        InputConnection inputConnection = getCurrentInputConnection();
        // Editor action, keeping the "no enter action" flag
        int action = getCurrentInputEditorInfo().imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        switch (action) {
            case EditorInfo.IME_ACTION_GO:
            case EditorInfo.IME_ACTION_SEARCH:
            case EditorInfo.IME_ACTION_SEND:
            case EditorInfo.IME_ACTION_NEXT:
                // For '\n' isWordCharacter is false, so the pending word is committed as typed
                // before the editor performs the action.
                if (predictionEnabled) {
                    if (!isWordCharacter(primaryCode)) {
                        getCurrentInputConnection().commitText(composingWord, 1);
                    } else {
                        composingWord.append((char) primaryCode);
                        updateComposingSuggestions();
                    }
                }
                inputConnection.performEditorAction(action);
                break;

            // Done commits the first suggestion when auto-complete is on, otherwise the raw word,
            // then performs Done and returns after clearing the word.
            case EditorInfo.IME_ACTION_DONE:
                if (predictionEnabled) {
                    try {
                        if (isWordCharacter(primaryCode)) {
                            composingWord.append((char) primaryCode);
                            updateComposingSuggestions();
                        } else if (autoCompleteEnabled) {
                            commitComposingWord(getCurrentInputConnection());
                        } else {
                            getCurrentInputConnection().commitText(composingWord, 1);
                        }
                        inputConnection.performEditorAction(EditorInfo.IME_ACTION_DONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    composingWord.setLength(0);
                    return;
                }
                inputConnection.performEditorAction(EditorInfo.IME_ACTION_DONE);
                break;

            // Ordinary Enter: without prediction the word and then the newline code point are
            // committed; with prediction a '\n' is not a word character, so the word branch is
            // skipped and both auto-complete branches commit the raw word before the newline.
            default:
                if (!predictionEnabled) {
                    getCurrentInputConnection().commitText(composingWord, 1);
                    commitCodePoint(primaryCode);
                    return;
                }
                try {
                    if (isWordCharacter(primaryCode)) {
                        composingWord.append((char) primaryCode);
                        inputConnection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                        updateComposingSuggestions();
                        return;
                    }
                    if (autoCompleteEnabled) {
                        getCurrentInputConnection().commitText(composingWord, 1);
                    } else {
                        getCurrentInputConnection().commitText(composingWord, 1);
                    }
                    commitCodePoint(primaryCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Clears the builder after the word has been committed so the next letter starts a new
        // word.
        composingWord.setLength(0);
    }

    /**
     * Like refreshSuggestions but drives the recycler bar: no word hides it, email fields hide it,
     * otherwise the extra candidates (if any) followed by the typed word are shown. Exceptions are
     * logged and ignored.
     */
    private void updateSuggestionsView() {
        try {
            if (!fullscreenInput) {
                if (composingWord.length() <= 0) {
                    hideSuggestions();
                    showSuggestionList(null, null, false, false);
                } else {
                    if (!emailField) {
                        showSuggestions();
                        suggestions = new ArrayList<String>();

                        if (extraCandidates != null && extraCandidates.size() > 0) {
                            for (int n = 0; n < extraCandidates.size(); n++) {
                                suggestions.add(extraCandidates.get(n));
                            }
                            showSuggestionList(suggestions, wordChoices, true, true);
                        }
                        suggestions.add(composingWord.toString());
                        showSuggestionList(suggestions, wordChoices, true, true);
                    } else {
                        hideSuggestions();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new adapter over the given list; an empty or null list or an email field
     * hides the bar and shows the top buttons instead.
     */
    public void showSuggestionList(List<String> completions, String[][] wordChoices, boolean hasCompletions, boolean typedWordValid) {
        System.out.println("completions>> " + (completions != null ? completions.size() : 0));
        System.out.println("wordChoices>> " + wordChoices);
        System.out.println("completions>> " + hasCompletions);
        System.out.println("typedWordValid>> " + typedWordValid);

        if (completions != null && completions.size() > 0) {

            if (emailField) {
                hideSuggestions();
            } else {
                showSuggestions();
                if (suggestionAdapter != null)
                    suggestionAdapter.clearItems();
                suggestionAdapter = new SuggestionAdapter(completions, this, buttonBackground, suggestionTextColor);
                try {
                    predictionRecycler.setAdapter(suggestionAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                hideSuggestions();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any exception, such as a missing system service, is treated as no network.
     */
    private boolean isNetworkAvailable() { // checking for internet connectivity
        boolean connected = false;

        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            connected = networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception e) {

        }

        return connected;
    }

    /**
     * Swaps the top button row for the suggestion recycler. Before onCreateInputView assigns the
     * views the call throws, and the exception is caught and logged.
     */
    private void showSuggestions() {

        try {

            if (!predictionRecycler.equals(null)) {
                predictionRecycler.setVisibility(View.VISIBLE);
                topButtonsLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reverse of showSuggestions: recycler hidden and the top button row shown, with the same
     * pre-view exception handling.
     */
    private void hideSuggestions() {

        try {

            if (!predictionRecycler.equals(null)) {
                predictionRecycler.setVisibility(View.INVISIBLE);
                topButtonsLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Public entry for other views; a null word is ignored, any other word replaces the editor's
     * composing text.
     */
    public void setComposingText(String word) {
        if (word == null)
            return;
        getCurrentInputConnection().setComposingText(word, 1);
    }

    /**
     * Main path for typed characters. The code point is upper-cased when the visible keyboard is
     * shifted. With prediction on, numeric and email fields commit at once; letters and digits
     * extend the word and refresh completions; anything else commits the word (first suggestion
     * under auto-complete) and then the character. Tracing "h" on a shifted English layout: "H" is
     * appended, the editor shows "H" as composing text, then updateShiftState sees a non-empty
     * field and unshifts.
     */
    public void handleKeyPress(int primaryCode) {
        if (vibrateEnabled)
            vibrate();
        if (soundEnabled)
            playClickSound((char) primaryCode);
        if (isInputViewShown()) {
            if (keyboardView.isShifted()) {

                // Character.toUpperCase on the int form works on the code point, so letters
                // outside the basic plane are handled too.
                primaryCode = Character.toUpperCase(primaryCode);
            }
        }

        if (predictionEnabled) {
            try {
                // Numeric and email fields never compose words, so no completions appear there.
                if (numericField || emailField) {
                    commitCodePoint(primaryCode);

                } else {

                    // The visibility is set from the length before this key; for the first letter
                    // the bar is hidden here and then shown by updateCompletions if the dictionary
                    // returns matches.
                    if (composingWord.length() <= 0 || emailField) {
                        hideSuggestions();
                    } else {
                        showSuggestions();
                    }

                    if (isWordCharacter(primaryCode)) {
                        composingWord.append((char) primaryCode);
                        try {
                            updateCompletions();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (autoCompleteEnabled) {
                            commitSuggestion(getCurrentInputConnection(), 0);
                        } else {
                            getCurrentInputConnection().commitText(composingWord, 1);
                            composingWord.setLength(0);
                        }
                        commitCodePoint(primaryCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            commitCodePoint(primaryCode);
        }

        // Email fields keep whatever shift the user set.
        if (!emailField) {
            updateShiftState(getCurrentInputEditorInfo());
        }

    }

    /**
     * Character.toChars yields two chars for a supplementary code point, so emoji and other code
     * points above 0xFFFF are committed whole.
     */
    private void commitCodePoint(int primaryCode) {
        getCurrentInputConnection().commitText(String.valueOf(Character.toChars(primaryCode)), 1);
    }

    /**
     * Cycles the current layout for the Shift key. The layout is captured before any change, and
     * the first chain handles only the English, English caps and first English symbol layouts
     * while the second handles the rest, so only one branch acts per call even though the two
     * chains are separate statements.
     */
    private void handleShiftKey(int keyCode) { // lower upper

        if (vibrateEnabled)
            vibrate();
        if (soundEnabled)
            playClickSound((char) keyCode);

        if (keyboardView == null)
            return;

        Keyboard currentKeyboard = keyboardView.getKeyboard();


        // On the plain English layout an automatic shift is turned off in place; a shift the user
        // did not get automatically moves to the caps layout, the email variant in email fields.
        if (currentKeyboard == engKeyboard) {
            if (autoShifted) {
                keyboardView.setKeyboard(engKeyboard);
                keyboardView.setShifted(false);
                shiftActive = false;
                autoShifted = false;
            } else {
                if (!emailField)
                    keyboardView.setKeyboard(engCapsKeyboard);
                else {
                    keyboardView.setKeyboard(engCapsEmailKeyboard);
                }
                shiftActive = false;
            }
        } else if (currentKeyboard == engCapsKeyboard) {
            keyboardView.setKeyboard(engKeyboard);
            shiftActive = false;

        } else if (currentKeyboard == engSymbolsKeyboard) {

            // In numeric fields the symbol pages' Shift key goes to the number pad instead of the
            // other symbol page.
            if (!numericField) {
                keyboardView.setKeyboard(engSymbols2Keyboard);
            } else {
                keyboardView.setKeyboard(numericKeyboard);
            }
        }

        if (currentKeyboard == engEmailKeyboard) {

            if (autoShifted) {
                keyboardView.setKeyboard(engEmailKeyboard);
                keyboardView.setShifted(false);
                shiftActive = false;
                autoShifted = false;
            } else {
                keyboardView.setKeyboard(engCapsEmailKeyboard);
                shiftActive = false;
            }

        } else if (currentKeyboard == engCapsEmailKeyboard) {
            keyboardView.setKeyboard(engEmailKeyboard);
            shiftActive = false;
        } else if (currentKeyboard == extraKeyboard) {
            if (!numericField) {
                keyboardView.setKeyboard(this.numericAltKeyboard);
            } else {
                keyboardView.setKeyboard(numericKeyboard);
            }
        } else if (currentKeyboard == engSymbols2Keyboard) {

            if (!numericField) {
                keyboardView.setKeyboard(engSymbolsKeyboard);
            } else {
                keyboardView.setKeyboard(numericKeyboard);
            }
        } else if (currentKeyboard == arabicSymbolsKeyboard) {
            if (!numericField) {
                keyboardView.setKeyboard(arabicSymbolsThirdKeyboard);
            } else {
                keyboardView.setKeyboard(numericKeyboard);
            }
        } else if (currentKeyboard == arabicSymbolsThirdKeyboard) {
            if (!numericField) {
                keyboardView.setKeyboard(arabicSymbolsKeyboard);
            } else {
                keyboardView.setKeyboard(numericKeyboard);
            }


        } else if (currentKeyboard == arabicKeyboard) {
            keyboardView.setKeyboard(arabicShiftKeyboard);
            symbolsToggled = true;

        } else if (currentKeyboard == arabicShiftKeyboard) {
            keyboardView.setKeyboard(arabicKeyboard);
            symbolsToggled = false;

        } else if (currentKeyboard == arabicEmailKeyboard) {

            keyboardView.setKeyboard(arabicEmailAltKeyboard);

        } else if (currentKeyboard == arabicEmailAltKeyboard) {
            keyboardView.setKeyboard(arabicEmailKeyboard);

        }

    }

    /**
     * Code -11 opens the English shift page; setting shiftActive stops onKey's uppercase-letter
     * check from switching straight back to the plain English layout.
     */
    private void showNumericKeyboard(int keyCode) {
        if (vibrateEnabled)
            vibrate();
        if (soundEnabled)
            playClickSound((char) keyCode);
        if (!emailField)
            keyboardView.setKeyboard(engShiftKeyboard);
        else
            keyboardView.setKeyboard(engShiftEmailKeyboard);
        shiftActive = true;
    }

    /**
     * Feedback is given only for code -12, because onKey also calls this for uppercase letters and
     * handleKeyPress gives their feedback. Numeric fields keep their pad.
     */
    private void showEnglishKeyboard(int keyCode) {

        if (!numericField) {
            if (keyCode == -12) {
                if (vibrateEnabled)
                    vibrate();
                if (soundEnabled)
                    playClickSound((char) keyCode);
            }

            if (!emailField) {
                keyboardView.setKeyboard(engKeyboard);
                symbolsToggled = false;

            } else {
                keyboardView.setKeyboard(engEmailKeyboard);
                symbolsToggled = false;
            }
        }
    }

    /**
     * Code -200: the English symbol page, or the number pad in numeric fields.
     */
    private void showSymbolKeyboard(int keyCode) {
        if (vibrateEnabled)
            vibrate();
        if (soundEnabled)
            playClickSound((char) keyCode);

        if (keyboardView == null)
            return;

        if (numericField) {
            keyboardView.setKeyboard(numericKeyboard);
        } else {

            keyboardView.setKeyboard(engSymbolsKeyboard);
        }

    }

    /**
     * From any layout other than the Arabic and Urdu symbol pages this opens the Arabic symbols
     * (or the number pad in numeric fields); from those symbol pages it returns to the Arabic base
     * layout or its email variant. The Arabic symbol page is always shown unshifted.
     */
    private void toggleSymbolKeyboard(int keyCode) {
        if (vibrateEnabled)
            vibrate();
        if (soundEnabled)
            playClickSound((char) keyCode);

        if (keyboardView == null)
            return;

        Keyboard current = keyboardView.getKeyboard();
        Keyboard target;
        if (current != arabicSymbolsKeyboard && current != arabicSymbolsThirdKeyboard && current != urduSymbolsKeyboard) {
            if (numericField) {
                target = numericKeyboard;
            } else {
                target = arabicSymbolsKeyboard;
            }
        } else if (!emailField) {
            target = arabicKeyboard;
        } else {
            target = arabicEmailKeyboard;
        }
        if (target == arabicSymbolsKeyboard) {
            target.setShifted(false);
        }
        keyboardView.setKeyboard(target);
        if (symbolsToggled) {
            symbolsToggled = false;
        }
    }

    /**
     * Code -101 only leaves the Arabic shift page for the base Arabic layout; on any other layout
     * it gives feedback and nothing else.
     */
    private void handleEmojiKey(int keyCode) {
        if (vibrateEnabled)
            vibrate();
        if (soundEnabled)
            playClickSound((char) keyCode);
        if (keyboardView != null && keyboardView.getKeyboard() == arabicShiftKeyboard) {
            keyboardView.setKeyboard(arabicKeyboard);
            symbolsToggled = false;
        }
    }

    /**
     * Code -100: Arabic base goes to its shift page and Arabic email goes to its alternate page,
     * both marked as toggled; the emoji layout stays; the second Arabic symbol page returns to the
     * shift page or the email alternate. The comparisons use the layout captured before the
     * change, so the first switch is not undone by the chain below.
     */
    private void toggleKeyboardAlt(int keyCode) {
        if (vibrateEnabled)
            vibrate();
        if (soundEnabled)
            playClickSound((char) keyCode);

        if (keyboardView == null)
            return;

        Keyboard currentKeyboard = keyboardView.getKeyboard();

        if (currentKeyboard == arabicKeyboard) {
            keyboardView.setKeyboard(arabicShiftKeyboard);
            symbolsToggled = true;

        }

        if (currentKeyboard == arabicEmailKeyboard) {
            keyboardView.setKeyboard(arabicEmailAltKeyboard);
            symbolsToggled = true;

        } else if (currentKeyboard == emojiKeyboard) {
            keyboardView.setKeyboard(emojiKeyboard);

        } else if (currentKeyboard == arabicSymbolsSecondKeyboard) {
            if (!emailField)
                keyboardView.setKeyboard(arabicShiftKeyboard);
            else
                keyboardView.setKeyboard(arabicEmailAltKeyboard);

            symbolsToggled = false;


        }

    }


    /**
     * Code -300 shows the emoji key layout, which is separate from the emoji popup opened by -999
     * and the emoticon button.
     */
    private void showEmojiKeyboard(int keyCode) {
        if (vibrateEnabled)
            vibrate();
        if (soundEnabled)
            playClickSound((char) keyCode);
        if (keyboardView == null)
            return;

        keyboardView.setKeyboard(emojiKeyboard);

    }

    /**
     * Reached by codes -402 and -301; gives no feedback.
     */
    private void showArabicSymbolsSecondKeyboard() {
        if (keyboardView == null)
            return;

        keyboardView.setKeyboard(arabicSymbolsSecondKeyboard);
    }

    /**
     * Called from onKey when symbolsToggled is set, so the toggled page lasts for one character.
     */
    private void restoreArabicKeyboard() {
        if (!emailField)
            keyboardView.setKeyboard(arabicKeyboard);
        else
            keyboardView.setKeyboard(arabicEmailKeyboard);

        symbolsToggled = false;
    }

    /**
     * Code -800: the Urdu symbol page, or the number pad in numeric fields.
     */
    private void showAltSymbolKeyboard(int keyCode) {
        if (vibrateEnabled)
            vibrate();
        if (soundEnabled)
            playClickSound((char) keyCode);
        if (keyboardView == null)
            return;

        if (numericField) {
            keyboardView.setKeyboard(numericKeyboard);
        } else {
            keyboardView.setKeyboard(urduSymbolsKeyboard);
        }
    }


    /**
     * Same completion step as updateCompletions but only toggles the candidates view instead of
     * filling the recycler; used by handleEnterKey when a word character arrives.
     */
    private void updateComposingSuggestions() {

        getCurrentInputConnection().setComposingText(composingWord, 1);
        suggestions = (List) dictionary.complete(composingWord.toString().toLowerCase());

        for (int n = 0; n < suggestions.size(); n++) {
            suggestions.set(n, StringCaseUtil.copyCase(composingWord.toString(), suggestions.get(n)));
        }

        updateCandidateVisibility(suggestions, null, true, true);
    }

    /**
     * Feedback is given only when more than 80 ms have passed since the previous delete, so with
     * key repeat every 50 ms only the first delete clicks or vibrates. A word of two or more chars
     * loses its last char and the completions are recomputed; a single char is removed by
     * committing an empty string over the composing region; with no word a Delete key event goes
     * to the editor.
     */
    public void handleDelete(int keyCode) {
        if (System.currentTimeMillis() - lastKeyTime > 80) {
            if (vibrateEnabled)
                vibrate();
            if (soundEnabled)
                playClickSound((char) keyCode);
        }

        final int length = composingWord.length();
        if (length > 1) {
            if (!emailField) {
                showSuggestions();
            } else {
                hideSuggestions();
            }
            composingWord.delete(length - 1, length);
            updateCompletions();
        } else if (length > 0) {
            composingWord.setLength(0);
            hideSuggestions();
            getCurrentInputConnection().commitText("", 0);
            updateSuggestionsView();
        } else {
            sendKeyPress(KeyEvent.KEYCODE_DEL);
        }
        if (!emailField)
            updateShiftState(getCurrentInputEditorInfo());
        // Recorded after every delete, so only a pause longer than 80 ms brings feedback back.
        lastKeyTime = System.currentTimeMillis();
    }

    /**
     * Each loader reads one flag through PreferenceHelper under the key written here; they run on
     * every settings change and on every input view build.
     */
    private void loadAutoCompletePref() {
        autoCompleteEnabled = PreferenceHelper.getInstance(appContext).getBoolean("prefAutoComplate");
    }

    /**
     * Turning prediction off also hides the bar at once.
     */
    private void loadPredictionPref() {
        predictionEnabled = PreferenceHelper.getInstance(appContext).getBoolean("prefPrediction");
        if (!predictionEnabled) {
            hideSuggestions();
        }
    }

    private void loadVibrationAndSoundPrefs() {
        vibrateEnabled = PreferenceHelper.getInstance(appContext).getBoolean("prefVibrate");
        soundEnabled = PreferenceHelper.getInstance(appContext).getBoolean("prefSound");
    }

    private void loadKeyPreviewPref() {
        keyPreviewEnabled = PreferenceHelper.getInstance(appContext).getBoolean("prefKeyPreview");
    }

    /**
     * The button label always names the other language. Arabic picks its base or email layout;
     * English email fields get the English email layout unshifted; other English fields get the
     * plain layout, shifted and marked automatic when the field is empty. A field whose text
     * cannot be read counts as empty. Numeric fields always get the number pad.
     */
    private void updateLanguageButton() {
        int length = 0;
        try {
            length = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString().length();
        } catch (Exception e) {
        }
        if (!numericField) {
            if (languageIndex == 0) {
                languageButton.setText(R.string.eng_ime);
                if (emailField) {
                    keyboardView.setKeyboard(arabicEmailKeyboard);
                    hideSuggestions();
                    return;
                }
                keyboardView.setKeyboard(arabicKeyboard);
                return;
            }
            languageButton.setText(R.string.label_arabic);
            if (emailField) {
                hideSuggestions();
                keyboardView.setKeyboard(engEmailKeyboard);
            } else {
                if (length <= 0) {
                    keyboardView.setKeyboard(engKeyboard);
                    keyboardView.setShifted(true);
                    autoShifted = true;
                    return;
                }
                keyboardView.setKeyboard(engKeyboard);
            }
            keyboardView.setShifted(false);
            autoShifted = false;
        } else {
            if (languageIndex == 0) {
                languageButton.setText(R.string.eng_ime);
            } else {
                languageButton.setText(R.string.label_arabic);
            }
            keyboardView.setKeyboard(numericKeyboard);
        }
    }

    /**
     * Every change, whatever its key, reloads all four flags.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        loadVibrationAndSoundPrefs();
        loadKeyPreviewPref();
        loadAutoCompletePref();
        loadPredictionPref();
    }

    /**
     * Resets per-field state and classifies the new field by its input class into numericField and
     * emailField, choosing currentKeyboard to match.
     */
    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        this.currentEditorInfo = attribute;
        composingWord.setLength(0);
        refreshSuggestions();
        if (!restarting) {
            // A restart of the same field keeps the meta state; a new field starts with none.
            metaState = 0;
        }
        // Forced on for every field; the text branch below then replaces it with the stored
        // setting, so non-text fields keep prediction on.
        predictionEnabled = true;
        fullscreenInput = false;
        completionInfos = null;


        switch (currentEditorInfo.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_TEXT:
                numericField = false;
                hideSuggestions();
                if (languageIndex == 0) {
                    currentKeyboard = arabicKeyboard;
                } else {
                    currentKeyboard = engKeyboard;
                }
                loadPredictionPref();
                inputVariation = currentEditorInfo.inputType & InputType.TYPE_MASK_VARIATION;
                if (inputVariation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                    switchToEnglish(-15);
                    // switchToEnglish returns early before the input view exists (the first field).
                    saveInputLanguage(1);
                    languageIndex = 1;
                    emailField = true;

                } else {
                    emailField = false;
                }

                // Editor-provided completions are only used when the field asks for auto-complete
                // and the service is fullscreen.
                if ((currentEditorInfo.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    fullscreenInput = isFullscreenMode();
                }

                if (inputVariation == InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT) {
                    updateShiftStateForInput(attribute, false);
                } else {
                    updateShiftState(attribute);
                }
                break;

            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_PHONE:
            case InputType.TYPE_CLASS_DATETIME:
                numericField = true;

                currentKeyboard = numericKeyboard;
                break;
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS:
            case InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS:
                if (languageIndex == 0) {
                    currentKeyboard = arabicEmailKeyboard;
                } else {
                    currentKeyboard = engEmailKeyboard;
                }
                emailField = true;
                break;

            default:
                numericField = false;
                hideSuggestions();
                if (languageIndex == 0) {
                    if (emailField) {
                        currentKeyboard = arabicEmailKeyboard;
                    } else if (!emailField) {
                        currentKeyboard = arabicKeyboard;
                    }
                } else {
                    if (emailField) {
                        currentKeyboard = engEmailKeyboard;
                    } else if (!emailField) {
                        currentKeyboard = engKeyboard;
                    }
                }
                try {
                    updateShiftState(attribute);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Hands the editor's imeOptions to the chosen layout through applyOptions.
        currentKeyboard.applyOptions(getResources(), currentEditorInfo.imeOptions);

    }

    /**
     * Dismisses the emoji popup and speech panel left from the previous field, updates the layout
     * for the new field, and rebuilds the whole input view when the saved theme differs from the
     * one it was built with.
     */
    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        this.currentEditorInfo = info;
        if (emojiPopup.isShowing()) {
            emojiPopup.dismiss();
        }
        if (speechPanel.isShowing()) {
            speechPanel.dismiss();
        }
        // This runs on the existing view before any rebuild; onCreateInputView calls it again on
        // the new view.
        updateLanguageButton();
        themeIndex = PreferenceHelper.getInstance(appContext).getInt(AppConstantsKt.getSelectedThemeKey());
        if ((lastKeyboardType != themeIndex) || (lastKeyboardType == -1)) {
            setInputView(onCreateInputView());
        }
        keyboardView.closing();
    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();
        composingWord.setLength(0);
        refreshSuggestions();
        // composingWord was cleared just above, so this always takes the else branch. The
        // candidates view is hidden and numericField stays true until the next onStartInput.
        if (composingWord.length() > 0) {
            setCandidatesViewShown(true);
            numericField = false;
        } else {
            setCandidatesViewShown(false);
            numericField = true;
        }
        currentKeyboard = arabicKeyboard;
        if (keyboardView != null) {
            keyboardView.closing();
        }
    }

    /**
     * Drops the composing word when the cursor leaves the end of the composing region. With "hel"
     * composed over positions 10 to 13 and the cursor at 13 nothing changes; tapping at 5 gives
     * newSelStart 5, which differs from 13, so the word is cleared and finishComposingText keeps
     * the text as typed. Exceptions are logged and ignored.
     */
    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        try {
            if (!predictionEnabled && !autoCompleteEnabled) {
                return;
            }
            // The cursor moved away from the composing word.
            if (composingWord.length() > 0 && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
                if (!emailField) {
                    showSuggestions();
                    composingWord.setLength(0);
                    updateSuggestionsView();
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        ic.finishComposingText();
                    }
                    return;
                }
            } else if (composingWord.length() != 0) {
                return;
            }
            hideSuggestions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds the candidates strip from the words bar in mylayout and picks the button background
     * and suggestion text colour for the theme, also storing the theme in the shared
     * EmojiSettings.theme. themeIndex must be 0 to 13; any other value throws
     * IllegalStateException. languageButton must already be set, which onCreateInputView does
     * before calling this.
     */
    @Override
    public View onCreateCandidatesView() {
        LinearLayout layout;

        layout = LayoutInflater.from(getApplicationContext()).inflate(R.layout.mylayout, null).findViewById(R.id.wordsbar);


        wordsBar = new WordsBarView(this);
        wordsBar.setService(this);

        if (composingWord.length() <= 0 || emailField) {
            hideSuggestions();
        } else {
            showSuggestions();
        }


        switch (themeIndex) {
            case 0:
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn1);
                suggestionTextColor = getResources().getColor(R.color.bg_color1);
                EmojiSettings.theme = themeIndex;
                break;
            case 1:
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn2);
                suggestionTextColor = getResources().getColor(R.color.black);
                EmojiSettings.theme = themeIndex;
                break;
            case 2:
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn3);
                suggestionTextColor = getResources().getColor(R.color.white);
                EmojiSettings.theme = themeIndex;
                break;
            case 3:
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn4);

                suggestionTextColor = getResources().getColor(R.color.white);
                EmojiSettings.theme = themeIndex;
                break;
            case 4:
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn5);
                suggestionTextColor = getResources().getColor(R.color.black);
                EmojiSettings.theme = themeIndex;
                break;
            case 5:
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn6);

                suggestionTextColor = getResources().getColor(R.color.white);
                EmojiSettings.theme = themeIndex;
                break;
            case 6:
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn7);
                suggestionTextColor = getResources().getColor(R.color.white);
                EmojiSettings.theme = themeIndex;
                break;
            case 7:
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn8);

                suggestionTextColor = getResources().getColor(R.color.White);
                EmojiSettings.theme = themeIndex;
                break;
            case 8:
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn9);
                EmojiSettings.theme = themeIndex;
                suggestionTextColor = getResources().getColor(R.color.white);
                break;
            case 9:
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn_10);
                EmojiSettings.theme = themeIndex;
                suggestionTextColor = getResources().getColor(R.color.white);
                break;
            case 10:
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn11);
                EmojiSettings.theme = themeIndex;
                suggestionTextColor = getResources().getColor(R.color.golden);
                break;
            case 11:
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn_12);
                EmojiSettings.theme = themeIndex;
                suggestionTextColor = getResources().getColor(R.color.black);
                break;
            case 12:
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn_13);
                EmojiSettings.theme = themeIndex;
                suggestionTextColor = getResources().getColor(R.color.black);
                break;
            case 13:
                EmojiSettings.theme = themeIndex;
                buttonBackground = getResources().getDrawable(R.drawable.keyboard_btn_14);
                suggestionTextColor = getResources().getColor(R.color.black);
                break;

            default:
                throw new IllegalStateException("Unexpected value: " + themeIndex);
        }

        try {
            languageButton.setBackground(buttonBackground);
        } catch (NullPointerException n) {
        }
        languageButton.setTextColor(suggestionTextColor);

        // Full width and wrap-content height, with weight 0.5 applied inside a LinearLayout
        // parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = (float) 0.5;
        layout.setLayoutParams(params);
        layout.addView(wordsBar);
        return layout;
    }

    /**
     * Inflates the layout for the saved theme and colours its ad label. themeIndex must be 0 to
     * 13: no case matches otherwise, keyboardView stays null and the listener call below throws.
     */
    @Override
    @SuppressLint("InflateParams")
    public View onCreateInputView() {
        keyboardView = null;

        lastKeyboardType = themeIndex;
        switch (themeIndex) {
            case 0:
                inputRootView = (LinearLayout) getLayoutInflater().inflate(R.layout.input, null);
                rootLayout = inputRootView.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLabelView = (TextView) inputRootView.findViewById(R.id.tvAdLabel);
                adLabelView.setTextColor(ContextCompat.getColor(this, R.color.bg_color1));
                break;

            case 1:
                inputRootView = (LinearLayout) getLayoutInflater().inflate(R.layout.input_1, null);
                rootLayout = inputRootView.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLabelView = (TextView) inputRootView.findViewById(R.id.tvAdLabel);
                adLabelView.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;
            case 2:
                inputRootView = (LinearLayout) getLayoutInflater().inflate(R.layout.input_2, null);
                rootLayout = inputRootView.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLabelView = (TextView) inputRootView.findViewById(R.id.tvAdLabel);
                adLabelView.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;

            case 3:
                inputRootView = (LinearLayout) getLayoutInflater().inflate(R.layout.input_3, null);
                rootLayout = inputRootView.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLabelView = (TextView) inputRootView.findViewById(R.id.tvAdLabel);
                adLabelView.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;

            case 4:
                inputRootView = (LinearLayout) getLayoutInflater().inflate(R.layout.input_4, null);
                rootLayout = inputRootView.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLabelView = (TextView) inputRootView.findViewById(R.id.tvAdLabel);
                adLabelView.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;
            case 5:
                inputRootView = (LinearLayout) getLayoutInflater().inflate(R.layout.input_5, null);
                rootLayout = inputRootView.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLabelView = (TextView) inputRootView.findViewById(R.id.tvAdLabel);
                adLabelView.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 6:
                inputRootView = (LinearLayout) getLayoutInflater().inflate(R.layout.input_6, null);
                rootLayout = inputRootView.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLabelView = (TextView) inputRootView.findViewById(R.id.tvAdLabel);
                adLabelView.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 7:
                inputRootView = (LinearLayout) getLayoutInflater().inflate(R.layout.input_7, null);
                rootLayout = inputRootView.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLabelView = (TextView) inputRootView.findViewById(R.id.tvAdLabel);
                adLabelView.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;

            case 8:
                inputRootView = (LinearLayout) getLayoutInflater().inflate(R.layout.input_8, null);
                rootLayout = inputRootView.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLabelView = (TextView) inputRootView.findViewById(R.id.tvAdLabel);
                adLabelView.setTextColor(ContextCompat.getColor(this, R.color.bg_color9));
                break;

            case 9:
                inputRootView = (LinearLayout) getLayoutInflater().inflate(R.layout.input_9, null);
                rootLayout = inputRootView.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLabelView = (TextView) inputRootView.findViewById(R.id.tvAdLabel);
                adLabelView.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 10:
                inputRootView = (LinearLayout) getLayoutInflater().inflate(R.layout.input_10, null);
                rootLayout = inputRootView.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLabelView = (TextView) inputRootView.findViewById(R.id.tvAdLabel);
                adLabelView.setTextColor(ContextCompat.getColor(this, R.color.white));
                break;
            case 11:
                inputRootView = (LinearLayout) getLayoutInflater().inflate(R.layout.input_11, null);
                rootLayout = inputRootView.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLabelView = (TextView) inputRootView.findViewById(R.id.tvAdLabel);
                adLabelView.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;
            case 12:
                inputRootView = (LinearLayout) getLayoutInflater().inflate(R.layout.input_12, null);
                rootLayout = inputRootView.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLabelView = (TextView) inputRootView.findViewById(R.id.tvAdLabel);
                adLabelView.setTextColor(ContextCompat.getColor(this, R.color.black));
                break;

            case 13:
                inputRootView = (LinearLayout) getLayoutInflater().inflate(R.layout.input_13, null);
                rootLayout = inputRootView.findViewById(R.id.mainLayout);
                keyboardView = rootLayout.findViewById(R.id.urduSimple);
                adLabelView = (TextView) inputRootView.findViewById(R.id.tvAdLabel);
                adLabelView.setTextColor(ContextCompat.getColor(this, R.color.bg_color14));
                break;

        }

        // The preferences are loaded before updateLanguageButton and the suggestion calls below
        // read them.
        keyboardView.setOnKeyboardActionListener(this);
        loadVibrationAndSoundPrefs();
        loadKeyPreviewPref();
        loadAutoCompletePref();
        loadPredictionPref();

        // languageButton, predictionRecycler and topButtonsLayout must be found before
        // updateLanguageButton and onCreateCandidatesView, which use them.
        languageButton = rootLayout.findViewById(R.id.btn_switch_language);

        predictionRecycler = rootLayout.findViewById(R.id.prediction);
        predictionRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        suggestions = new ArrayList<>();
        topButtonsLayout = rootLayout.findViewById(R.id.buttons_top);
        updateLanguageButton();

        setCandidatesView(onCreateCandidatesView());

        keyboardView.setPreviewEnabled(false);

        adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_above_kb, null);

        // The speech panel's language label is fixed when the view is built, from the language
        // current at that moment.
        if (languageIndex == 0) {
            speechPanel = new SpeechPanel(keyboardView, this, themeIndex, "Urdu");

        } else {
            speechPanel = new SpeechPanel(keyboardView, this, themeIndex, "English");

        }
        speechPanel.prepare();
        // The panel is sized to the keyboard's height, while emojiPopup below uses the root layout
        // height, which can still be 0 before layout.
        speechPanel.setSize(LinearLayout.LayoutParams.MATCH_PARENT, keyboardView.getKeyboard().getHeight());

        emojiPopup = new EmojiPopup(keyboardView, this);
        emojiPopup.prepare();
        emojiPopup.setSize(LinearLayout.LayoutParams.MATCH_PARENT, rootLayout.getHeight());

        settingsButton = rootLayout.findViewById(R.id.btn_settings);
        menuLayout = rootLayout.findViewById(R.id.menuee);

        // SpeechPanel.closed is a shared static flag; false means the speech panel is open, and
        // every button that opens something else closes the panel first.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                openSettings();

                if (!SpeechPanel.closed) {
                    speechPanel.resetState();
                    speechActive = false;
                    speechPanel.dismiss();
                    SpeechPanel.closed = true;
                }
            }
        });

        micButton = rootLayout.findViewById(R.id.mic);
        // The mic button closes an open panel; otherwise it asks for the record-audio permission
        // through PermissonActivity (extra "call" set to "service") and returns, or starts
        // recognition when the device supports it. The toast text depends on the englishEnabled
        // setting.
        micButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {
                if (!SpeechPanel.closed) {
                    speechPanel.dismiss();
                    SpeechPanel.closed = true;
                } else {
                    if (!PermissionUtils.hasPermissions(appContext, "android.permission.RECORD_AUDIO")) {
                        Intent intent = new Intent(KeyboardInputMethodService.this, PermissonActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("call", "service");
                        startActivity(intent);
                        return;
                    }
                    if (!speechActive) {
                        try {
                            if (speechAvailable) {
                                SpeechPanel.closed = false;
                                startSpeechRecognition();
                            } else {
                                Toast toast = null;
                                if (englishEnabled) {
                                    toast = Toast.makeText(appContext, R.string.not_supported_fa, Toast.LENGTH_SHORT);
                                } else {
                                    toast = Toast.makeText(appContext, R.string.not_supported, Toast.LENGTH_SHORT);
                                }

                                toast.show();
                            }
                        } catch (ActivityNotFoundException e) {
                            Toast toast = null;
                            if (englishEnabled) {
                                toast = Toast.makeText(getApplicationContext(), R.string.not_supported_fa, Toast.LENGTH_SHORT);
                            } else {
                                toast = Toast.makeText(getApplicationContext(), R.string.not_supported, Toast.LENGTH_SHORT);
                            }
                            toast.show();
                        }
                    }
                }


            }
        });

        emoticonButton = rootLayout.findViewById(R.id.btn_insert_emoticon);
        // Stops listening and the animation if the speech panel is open, then opens the emoji
        // popup.
        emoticonButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!SpeechPanel.closed) {
                    speechPanel.resetState();
                    speechActive = false;
                    speechRecognizer.stopListening();
                    speechProgressView.stop();
                    SpeechPanel.closed = true;
                }
                showEmojiPopup();
            }
        });

        themeButton = rootLayout.findViewById(R.id.btn_theme);
        themeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!SpeechPanel.closed) {
                    speechPanel.resetState();
                    speechActive = false;
                    speechPanel.dismiss();
                    SpeechPanel.closed = true;

                }
                Intent intent = new Intent(getApplicationContext(), SettingDashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


        // Ignored in numeric and email fields. When the speech panel is open the first tap only
        // closes it; otherwise the tap switches language and relabels the button with the other
        // language.
        languageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!numericField && !emailField) {

                    if (!SpeechPanel.closed) {
                        speechPanel.resetState();
                        speechActive = false;
                        speechPanel.dismiss();
                        SpeechPanel.closed = true;
                    } else {
                        if (languageIndex == 1) {
                            switchToArabic(-14);
                            languageButton.setText(R.string.eng_ime);

                        } else {
                            if (vibrateEnabled) vibrate();
                            if (soundEnabled) playClickSound((char) -15);
                            switchToEnglish(-15);
                            languageButton.setText(R.string.label_arabic);

                        }
                    }
                }
            }
        });

        return inputRootView;
    }

    /**
     * Each call re-prepares and resizes the popup to the root layout and installs its listeners
     * again.
     */
    public void showEmojiPopup() {

        emojiPopup.prepare();
        emojiPopup.setBackgroundDrawable(null);
        emojiPopup.setSize(rootLayout.getWidth(), rootLayout.getHeight());
        emojiPopup.show();
        emojiPopup.setOnEmojiSelectedListener(new EmojiGridView.OnEmojiSelectedListener() {
            @Override
            public void onEmojiSelected(Emoji emoji) {
                if (emoji == null) return;
                if (vibrateEnabled) vibrate();
                if (soundEnabled) playClickSound(1);

                // The pending word is committed together with the emoji, replacing the composing
                // region, so "hi" plus an emoji becomes "hi" followed by the emoji with the word
                // kept once.
                getCurrentInputConnection().commitText(composingWord + emoji.getEmoji(), 1);
                composingWord.setLength(0);

            }
        });

        emojiPopup.setOnEmojiDeleteListener(new EmojiPopup.OnEmojiDeleteListener() {
            @Override
            public void onDelete(View view) {
                // Mirrors onKey's Delete handling: the field text decides English shift, and a
                // delete is sent only for a non-empty field or when the text cannot be read.
                try {
                    String s = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
                    int length = s.length();
                    if (languageIndex == 1) {
                        if (!emailField) {
                            if (length > 0) {
                                try {
                                    keyboardView.setShifted(false);
                                } catch (Exception e) {
                                    keyboardView.setShifted(true);
                                }
                            } else {
                                keyboardView.setShifted(true);
                            }

                        }
                    }

                    if (!s.equals("")) {
                        handleDelete(Keyboard.KEYCODE_DELETE);
                    }
                } catch (Exception x) {
                    handleDelete(Keyboard.KEYCODE_DELETE);
                }
            }
        });


        emojiPopup.setOnEmojiPageListener(new EmojiPopup.OnEmojiPageListener() {

            @Override
            public void onPageStart() {

            }

            @Override
            public void onPageChanged(int currentPage) {
            }
        });

    }

    /**
     * A 70 ms vibration; from API 26 it uses a one-shot VibrationEffect at default amplitude,
     * earlier versions the duration-only call.
     */
    @SuppressLint("MissingPermission")
    public void vibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            vibrator.vibrate(VibrationEffect.createOneShot(70, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(70);
        }
    }

    /**
     * Plays the standard key-click effect at volume 0.5 whatever value is passed in.
     */
    public void playClickSound(Object o) {
        AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audio.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
    }

    /**
     * Only used in fullscreen mode: the completion array is kept for pickSuggestion's index, and
     * the texts of its non-null entries are collected to decide whether the candidates view is
     * shown.
     */
    @Override
    public void onDisplayCompletions(CompletionInfo[] infos) {
        if (fullscreenInput) {
            completionInfos = infos;
            if (completionInfos == null) {
                updateCandidateVisibility(null, null, false, false);
            } else {
                List<String> suggestions = new ArrayList<String>();
                for (CompletionInfo info : completionInfos) {
                    String candidate = (info != null) ? info.getText().toString() : null;
                    if (candidate != null) {
                        suggestions.add(candidate);
                    }
                }
                updateCandidateVisibility(suggestions, null, true, true);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Before the input view is built the popups are null; the resulting exception is
        // swallowed.
        try {
            if (emojiPopup.isShowing()) {
                emojiPopup.dismiss();
            }
            if (speechPanel.isShowing()) {
                speechPanel.dismiss();
            }
        } catch (NullPointerException n) {
        } catch (Exception e) {
            e.printStackTrace();
        }


        InputConnection ic = getCurrentInputConnection();
        // A pending word is committed as typed outside email fields so it survives the
        // configuration change; composingWord itself is left unchanged.
        if (composingWord.length() <= 0) {
            try {
                hideSuggestions();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (!emailField) {
            showSuggestions();
            if (ic != null)
                ic.commitText(composingWord, 1);
        } else {
            hideSuggestions();
        }

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Commits the pending word, the top recognition result and a trailing space, so "hello"
     * pending plus result "world" gives "helloworld "; an empty result list makes get(0) throw.
     */
    public void commitSpeechResult(Bundle b) {
        List<String> suggestions = b.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        InputConnection ic = getCurrentInputConnection();
        ic.commitText(composingWord + suggestions.get(0) + " ", 1);
        composingWord.setLength(0);
        speechActive = false;
    }

    /**
     * Connects the panel's progress animation to the recognizer and sets the panel status text on
     * ready, result and error events, committing results through commitSpeechResult.
     */
    public void startSpeechRecognition() {


        speechProgressView = speechPanel.progressView;
        speechProgressView.setSpeechRecognizer(speechRecognizer);
        speechProgressView.setRecognitionListener(new RecognitionListenerAdapter() {
            @Override
            public void onReadyForSpeech(Bundle params) {

                speechPanel.showListening();
                if (languageIndex == 0) {
                    speechPanel.showStatus(false, getResources().getString(R.string.listn_fa));
                } else {
                    speechPanel.showStatus(false, getResources().getString(R.string.listn));
                }
                speechActive = false;
            }

            @Override
            public void onResults(Bundle results) {
                commitSpeechResult(results);
                speechProgressView.setRecognitionListener(null);
                if (languageIndex == 0) {
                    speechPanel.showStatus(false, getResources().getString(R.string.press_listn_fa));
                } else {
                    speechPanel.showStatus(false, getResources().getString(R.string.press_listn));
                }
                speechPanel.setMicEnabled(true);
            }

            @Override
            public void onError(int errorCode) {

                speechPanel.setMicEnabled(false);

                if (languageIndex == 0) {
                    speechPanel.showStatus(true, getResources().getString(R.string.error_recogniz_fa));
                } else {
                    speechPanel.showStatus(true, getResources().getString(R.string.error_recogniz));
                }
            }

            @Override
            public void onEvent(int eventType, Bundle b) {
                super.onEvent(eventType, b);
            }


        });

        speechProgressView.setColors(new int[]{
                ContextCompat.getColor(this, R.color.bg_color2),
                ContextCompat.getColor(this, R.color.bg_color4),
                ContextCompat.getColor(this, R.color.bg_color5),
                ContextCompat.getColor(this, R.color.bg_color8),
                ContextCompat.getColor(this, R.color.bg_color10)
        });

        // Five bar heights, one per colour set above.
        speechProgressView.setBarMaxHeightsInDp(new int[]{20, 24, 18, 23, 16});
        speechProgressView.setCircleRadiusInDp(4);
        speechProgressView.setSpacingInDp(5);
        speechProgressView.setIdleStateAmplitudeInDp(4);
        speechProgressView.setRotationRadiusInDp(10);


        // Asks for free-form recognition with at most three results; English uses en-US, while the
        // Arabic path needs a network connection and otherwise shows a toast, marks the panel
        // closed and returns without listening.
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent
                .putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getApplicationContext().getPackageName());
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, "free_form");
        speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);


        if (languageIndex != 0) {
            speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
            speechPanel.showMessage(getResources().getString(R.string.Eng_message));
        } else {

            if (isNetworkAvailable()) {

                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "ar-SA");
                speechPanel.showMessage(getResources().getString(R.string.farsi_message));
            } else {
                Toast toast = null;
                if (englishEnabled) {
                    toast = Toast.makeText(appContext, R.string.net_required_fa, Toast.LENGTH_SHORT);
                } else {
                    toast = Toast.makeText(appContext, R.string.net_required, Toast.LENGTH_SHORT);
                }
                toast.show();
                SpeechPanel.closed = true;
                return;
            }

        }

        // The panel is shown before listening starts, and the animation is stopped and played
        // again so it starts from its initial state.
        setupSpeechPanel();
        speechRecognizer.startListening(speechIntent);
        speechProgressView.stop();
        speechProgressView.play();
    }

    /**
     * Sizes the panel to the root layout minus the ad view and menu heights, shows it and installs
     * its button listeners again on every start.
     */
    private void setupSpeechPanel() {

        speechPanel.prepare();
        speechPanel.setBackgroundDrawable(null);
        speechPanel.setSize(rootLayout.getWidth(), rootLayout.getHeight()
                - (adView.getHeight() + menuLayout.getHeight()));
        speechPanel.show();

        speechPanel.setOnSpaceClickListener(new SpeechPanel.OnSpaceClickListener() {
            @Override
            public void onSpaceClick(View view) {
                // Space, '.' and ',' go through handleKeyPress so the composing word is finished
                // first.
                if (view != null) handleKeyPress(' ');
            }
        });

        speechPanel.setOnPeriodClickListener(new SpeechPanel.OnPeriodClickListener() {
            @Override
            public void onPeriodClick(View view) {
                if (view != null) handleKeyPress('.');
            }
        });

        speechPanel.setOnCommaClickListener(new SpeechPanel.OnCommaClickListener() {
            @Override
            public void onCommaClick(View view) {
                if (view != null) handleKeyPress(',');
            }
        });
        // Mirrors onKey's Delete handling: the field text decides English shift, and a delete is
        // sent only for a non-empty field or when the text cannot be read.
        speechPanel.setOnDeleteClickListener(new SpeechPanel.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(View view) {
                try {
                    String s = getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0).text.toString();
                    int length = s.length();
                    if (languageIndex == 1) {
                        if (!emailField) {
                            if (length > 0) {
                                try {
                                    keyboardView.setShifted(false);
                                } catch (NullPointerException ne) {
                                    keyboardView.setShifted(true);
                                } catch (Exception e) {
                                    keyboardView.setShifted(true);
                                }
                            } else {
                                keyboardView.setShifted(true);
                            }

                        }
                    }

                    if (!s.equals("")) {
                        handleDelete(Keyboard.KEYCODE_DELETE);
                    }
                } catch (Exception x) {
                    handleDelete(Keyboard.KEYCODE_DELETE);
                }
            }
        });

        speechPanel.setOnEnterClickListener(new SpeechPanel.OnEnterClickListener() {

            @Override
            public void onEnterClick(View view) {
                // Enter from the panel goes through handleEnterKey so the editor's action (Go,
                // Search, Send, Next, Done) still applies.
                handleEnterKey('\n');
            }
        });

        speechPanel.setOnEmptyActionListener(new SpeechPanel.OnEmptyActionListener() {
        });

        // Keeps SpeechPanel.closed in step with the panel's own listening state; stopping also
        // stops the recognizer and the animation.
        speechPanel.setOnListeningStateListener(new SpeechPanel.OnListeningStateListener() {
            @Override
            public void onStart(int state) {
                SpeechPanel.closed = false;
            }

            @Override
            public void onStop() {
                speechRecognizer.stopListening();
                speechProgressView.stop();
                SpeechPanel.closed = true;
            }
        });

    }


    /**
     * Adapter for the suggestion bar; it keeps the list it is given rather than a copy, so
     * clearItems empties that same list. The context and drawable arguments are not stored.
     */
    public class SuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<String> items;

        private int textColor;

        SuggestionAdapter(List<String> items, Context context, Drawable btnDrawable, int textColor) {
            this.items = items;
            this.textColor = textColor;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SuggestionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_country, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SuggestionHolder) {
                ((SuggestionHolder) holder).wordView.setTextColor(textColor);
                ((SuggestionAdapter.SuggestionHolder) holder).wordView.setText(items.get(position));
            }
        }

        class SuggestionHolder extends RecyclerView.ViewHolder {
            TextView wordView;

            SuggestionHolder(View itemView) {
                super(itemView);

                wordView = itemView.findViewById(R.id.words);
                // A tap on a row picks that position through pickCompletion, which commits the
                // suggestion followed by a space.
                wordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        suggestionSelected = true;
                        pickCompletion(SuggestionAdapter.SuggestionHolder.this.getAdapterPosition());
                    }
                });
            }

        }

        /**
         * Empties the shared list and redraws, so the old adapter shows nothing before a new one
         * is set.
         */
        public void clearItems() {
            items.clear();
            notifyDataSetChanged();
        }

    }


    /**
     * Opens the settings dashboard from the service, which needs FLAG_ACTIVITY_NEW_TASK, passing
     * false under the key named by the mainAct string resource.
     */
    public void openSettings() {
        Intent i = new Intent(KeyboardInputMethodService.this, SettingDashboardActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra(getResources().getString(R.string.mainAct), false);
        startActivity(i);
    }

    @Override
    public void onDestroy() {
        // Releases the recognizer created in onCreate; it can be null only if onCreate never ran.
        if (speechRecognizerToDestroy != null) {
            speechRecognizerToDestroy.destroy();
        }
        super.onDestroy();
    }

    /**
     * Listener set on the recognizer in onCreate; it tracks whether speech is in progress through
     * speechActive and updates the panel's status text.
     */
    protected class SpeechResultListener implements RecognitionListener {


        @Override
        public void onReadyForSpeech(Bundle params) {
            Log.d("Recognition", "onReadyForSpeech");
        }

        @Override
        public void onBeginningOfSpeech() {
            if (languageIndex == 0) {
                speechPanel.showStatus(false, getResources().getString(R.string.listn_fa));
            } else {
                speechPanel.showStatus(false, getResources().getString(R.string.listn));
            }
            speechActive = true;
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {

        }

        @Override
        public void onEndOfSpeech() {

            speechActive = false;
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {

        }

        /**
         * Any recognition error stops the animation and closes the panel.
         */
        @Override
        public void onError(int error) {
            speechProgressView.stop();
            speechPanel.dismiss();
        }

        /**
         * Commits the top result and a space directly, without the pending composingWord that
         * commitSpeechResult prepends; an empty result list makes get(0) throw.
         */
        @Override
        public void onResults(Bundle results) {
            ArrayList<String> suggestions = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            InputConnection ic = getCurrentInputConnection();
            ic.commitText(suggestions.get(0) + " ", 1);
            speechActive = false;
        }
    }



}
