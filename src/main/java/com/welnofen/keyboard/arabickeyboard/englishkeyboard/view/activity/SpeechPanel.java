/*
 * A popup for voice input whose views are built in code by the first prepare and shown at the
 * bottom of the anchor's window. Each key tap goes to the matching listener, or is dropped when
 * none is set. show reports onStart(0) and the dismiss listener reports onStop, so the two calls
 * bracket each showing. resetState, showListening, showStatus, showMessage and setMicEnabled use
 * views made in prepare, so prepare must run before any of them.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.zagum.speechrecognitionview.RecognitionProgressView;
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.emojicon.model.EmojiSettings;

/**
 * The voice input panel shown over the keyboard: the recogniser's progress view, a status line,
 * a language message and the keys space, period, comma, enter and delete. Dismissing it stops
 * listening through the listening-state listener.
 */
public class SpeechPanel extends PopupWindow {

    /**
     * Shared by every panel: false while a panel is open.
     */
    public static boolean closed = true;

    /**
     * Also the built-once flag: prepare returns at once while this is non-null.
     */
    public RecognitionProgressView progressView;
    private final View anchor;
    private final Context context;
    private final int theme;
    private final String language;
    private TextView statusView;
    private TextView messageView;
    private OnSpaceClickListener spaceListener;
    private OnPeriodClickListener periodListener;
    private OnCommaClickListener commaListener;
    private OnEnterClickListener enterListener;
    private OnDeleteClickListener deleteListener;
    private OnListeningStateListener listeningStateListener;

    public SpeechPanel(View anchor, Context context, int theme, String language) {
        super(context);
        this.anchor = anchor;
        this.context = context;
        this.theme = theme;
        this.language = language;
        // Set in the constructor so every dismissal, by the user or by code, reports onStop. The
        // listener is read when the dismissal happens, so one set after construction still gets
        // the call.
        setOnDismissListener(() -> {
            if (listeningStateListener != null) {
                listeningStateListener.onStop();
            }
        });
    }

    /**
     * Builds the content once, in the colours of the keyboard theme.
     */
    public void prepare() {
        // A second call leaves the first build's views and key handlers in place.
        if (progressView != null) {
            return;
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(EmojiSettings.panelColor(theme));
        // The language text fills the top line, which showMessage can later replace.
        messageView = addText(content, language);
        progressView = new RecognitionProgressView(context);
        // Height 0 with weight 1 gives the progress view all the height left by the two text lines
        // and the key row.
        content.addView(progressView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        statusView = addText(content, "");
        LinearLayout keys = new LinearLayout(context);
        // Each key reads its listener field on click, not when the key is built, so setters called
        // after prepare still take effect.
        addKey(keys, "space", view -> {
            if (spaceListener != null) spaceListener.onSpaceClick(view);
        });
        addKey(keys, ".", view -> {
            if (periodListener != null) periodListener.onPeriodClick(view);
        });
        addKey(keys, ",", view -> {
            if (commaListener != null) commaListener.onCommaClick(view);
        });
        addKey(keys, "⏎", view -> {
            if (enterListener != null) enterListener.onEnterClick(view);
        });
        addKey(keys, "⌫", view -> {
            if (deleteListener != null) deleteListener.onDeleteClick(view);
        });
        content.addView(keys);
        setContentView(content);
    }

    private TextView addText(LinearLayout parent, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        parent.addView(view);
        return view;
    }

    private void addKey(LinearLayout parent, String label, View.OnClickListener listener) {
        Button key = new Button(context);
        key.setText(label);
        key.setOnClickListener(listener);
        // Width 0 with weight 1 splits the row into five equal key widths.
        parent.addView(key, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void show() {
        // Placed at the bottom of the anchor's window with no offset; onStart is called with 0
        // only after the window is shown.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        if (listeningStateListener != null) {
            listeningStateListener.onStart(0);
        }
    }

    /**
     * Back to the idle look: no status and no animation.
     */
    public void resetState() {
        statusView.setText("");
        progressView.stop();
    }

    public void showListening() {
        // Enables and undims the progress view before starting its animation, undoing an earlier
        // setMicEnabled(false).
        setMicEnabled(true);
        progressView.play();
    }

    public void showStatus(boolean error, String status) {
        // The colour is set on every call, so a plain status after an error turns back to white.
        statusView.setTextColor(error ? Color.RED : Color.WHITE);
        statusView.setText(status);
    }

    public void showMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Dims the progress view while the recogniser can't be used.
     */
    public void setMicEnabled(boolean enabled) {
        progressView.setEnabled(enabled);
        // Alpha 0.4 is the dimmed look; 1 restores full opacity.
        progressView.setAlpha(enabled ? 1f : 0.4f);
    }

    public void setOnSpaceClickListener(OnSpaceClickListener listener) {
        spaceListener = listener;
    }

    public void setOnPeriodClickListener(OnPeriodClickListener listener) {
        periodListener = listener;
    }

    public void setOnCommaClickListener(OnCommaClickListener listener) {
        commaListener = listener;
    }

    public void setOnEnterClickListener(OnEnterClickListener listener) {
        enterListener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        deleteListener = listener;
    }

    public void setOnEmptyActionListener(OnEmptyActionListener listener) {
    }

    public void setOnListeningStateListener(OnListeningStateListener listener) {
        listeningStateListener = listener;
    }

    public interface OnSpaceClickListener {
        void onSpaceClick(View view);
    }

    public interface OnPeriodClickListener {
        void onPeriodClick(View view);
    }

    public interface OnCommaClickListener {
        void onCommaClick(View view);
    }

    public interface OnEnterClickListener {
        void onEnterClick(View view);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View view);
    }

    /**
     * A marker with no callbacks.
     */
    public interface OnEmptyActionListener {
    }

    /**
     * onStart receives 0 from show; onStop comes from the dismiss listener.
     */
    public interface OnListeningStateListener {
        void onStart(int state);

        void onStop();
    }
}
