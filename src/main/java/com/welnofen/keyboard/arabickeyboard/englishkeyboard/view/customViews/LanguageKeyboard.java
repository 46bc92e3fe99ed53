package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.customViews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;
import android.view.inputmethod.EditorInfo;

/**
 * A keyboard layout read from an xml resource whose enter key is labelled with the editor's action.
 */
public class LanguageKeyboard extends Keyboard {

    private Key enterKey;
    private CharSequence enterLabel;

    public LanguageKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    @Override
    protected Key createKeyFromXml(Resources res, Row parent, int x, int y, XmlResourceParser parser) {
        Key key = super.createKeyFromXml(res, parent, x, y, parser);
        if (key.codes != null && key.codes.length > 0 && key.codes[0] == '\n') {
            enterKey = key;
            enterLabel = key.label;
        }
        return key;
    }

    /**
     * Labels the enter key Go, Next, Search, Send or Done after the action in imeOptions; any
     * other action, or the no-enter-action flag, keeps the layout's own label.
     */
    public void applyOptions(Resources res, int options) {
        if (enterKey == null) {
            return;
        }
        CharSequence label = enterLabel;
        if ((options & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0) {
            switch (options & EditorInfo.IME_MASK_ACTION) {
                case EditorInfo.IME_ACTION_GO:
                    label = "Go";
                    break;
                case EditorInfo.IME_ACTION_NEXT:
                    label = "Next";
                    break;
                case EditorInfo.IME_ACTION_SEARCH:
                    label = "Search";
                    break;
                case EditorInfo.IME_ACTION_SEND:
                    label = "Send";
                    break;
                case EditorInfo.IME_ACTION_DONE:
                    label = "Done";
                    break;
                default:
                    break;
            }
        }
        enterKey.label = label;
    }
}
