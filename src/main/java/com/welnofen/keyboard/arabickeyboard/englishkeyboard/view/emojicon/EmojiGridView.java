/*
 * Fills an eight-column grid with eighty emoji, one per code point, each drawn as a white, centred
 * 24sp TextView. A tap passes that cell's Emoji to the one listener, if one is set.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.emojicon;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.emojicon.model.Emoji;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the emoticons block (U+1F600..U+1F64F); a tap hands the emoji to the listener.
 */
public class EmojiGridView extends GridView {

    private OnEmojiSelectedListener listener;

    public EmojiGridView(Context context) {
        super(context);
        setNumColumns(8);
        setGravity(Gravity.CENTER);
        List<Emoji> emojis = new ArrayList<>();
        for (int codePoint = 0x1F600; codePoint <= 0x1F64F; codePoint++) {
            // Character.toChars gives a surrogate pair for these code points, so each emoji string
            // is two chars long.
            emojis.add(new Emoji(new String(Character.toChars(codePoint))));
        }
        // Resource id 0 is never inflated, because getView builds its own TextViews.
        setAdapter(new ArrayAdapter<Emoji>(context, 0, emojis) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused when it is a TextView, and all of its styling is set
                // again on each bind.
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
                view.setText(getItem(position).getEmoji());
                view.setTextSize(24);
                view.setTextColor(Color.WHITE);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        setOnItemClickListener((parent, view, position, id) -> {
            // With no listener set, the tap is dropped.
            if (listener != null) {
                listener.onEmojiSelected((Emoji) parent.getItemAtPosition(position));
            }
        });
    }

    public void setOnEmojiSelectedListener(OnEmojiSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnEmojiSelectedListener {
        void onEmojiSelected(Emoji emoji);
    }
}
