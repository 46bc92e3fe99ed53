/*
 * A popup whose content is built in code by the first prepare: an emoji grid filling the height
 * above a full-width delete button. show places it at the bottom of the root view's window and
 * then calls onPageStart. The delete button forwards to its listener only when one is set.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.emojicon;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.emojicon.model.EmojiSettings;

/**
 * A popup over the keyboard with the emoji grid and a delete key, tinted after the keyboard theme.
 */
public class EmojiPopup extends PopupWindow {

    private final View rootView;
    private final Context context;
    private EmojiGridView gridView;
    private OnEmojiDeleteListener deleteListener;
    private OnEmojiPageListener pageListener;

    public EmojiPopup(View rootView, Context context) {
        super(context);
        this.rootView = rootView;
        this.context = context;
    }

    /**
     * Builds the content once; later calls only re-tint it for the current theme.
     */
    public void prepare() {
        if (gridView == null) {
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            gridView = new EmojiGridView(context);
            // Height 0 with weight 1 gives the grid all the space the delete button leaves.
            content.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            Button delete = new Button(context);
            delete.setText("⌫");
            // The delete listener is read at click time, so it may be set before or after prepare.
            delete.setOnClickListener(view -> {
                if (deleteListener != null) {
                    deleteListener.onDelete(view);
                }
            });
            content.addView(delete, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            setContentView(content);
        }
        // Runs on every call, unlike the build above, so a changed EmojiSettings.theme shows from
        // the next prepare on.
        getContentView().setBackgroundColor(EmojiSettings.panelColor(EmojiSettings.theme));
    }

    public void setSize(int width, int height) {
        setWidth(width);
        setHeight(height);
    }

    public void show() {
        showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // onPageStart follows showAtLocation; nothing in this class calls onPageChanged.
        if (pageListener != null) {
            pageListener.onPageStart();
        }
    }

    public void setOnEmojiSelectedListener(EmojiGridView.OnEmojiSelectedListener listener) {
        // Passes straight to the grid, so prepare must have run first, or gridView is still null.
        gridView.setOnEmojiSelectedListener(listener);
    }

    public void setOnEmojiDeleteListener(OnEmojiDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setOnEmojiPageListener(OnEmojiPageListener listener) {
        this.pageListener = listener;
    }

    public interface OnEmojiDeleteListener {
        void onDelete(View view);
    }

    public interface OnEmojiPageListener {
        void onPageStart();

        void onPageChanged(int currentPage);
    }
}
