/*
 * Loads a word list for auto-complete off the main thread and serves completions from it. The
 * first getInstance call builds the single instance and starts a background task. That task reads
 * the stream line by line, trims each line and inserts it into a fresh AutoCompleteWordModel. When
 * the task finishes, the filled model replaces mDictionary. Until then, complete queries the empty
 * model created with the object, and later getInstance calls return the same instance without
 * reading the stream they are given.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.Model;

import android.os.AsyncTask;

import androidx.annotation.Keep;

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.utils.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

/**
 * A dictionary for auto-complete
 */
@Keep
public class DictionaryModel {

    /**
     * Set by the first getInstance call and never cleared.
     */
    private static DictionaryModel instance = null;
    /**
     * Dictionary for auto-complete
     */
    public AutoCompleteWordModel mDictionary = new AutoCompleteWordModel();

    protected DictionaryModel(InputStream inputStream) {
        // Loading starts here, so the constructor returns before any word is inserted.
        new DictionaryLoadTask().execute(inputStream);
    }

    public static DictionaryModel getInstance(InputStream inputStream) {
        if (instance == null) {
            instance = new DictionaryModel(inputStream);
        }
        return instance;
    }

    public Collection<String> complete(String word) {
        // Uses whichever model mDictionary holds at call time, so results change once loading
        // completes.
        return mDictionary.autoComplete(word);
    }

    private class DictionaryLoadTask extends AsyncTask<InputStream, Void, AutoCompleteWordModel> {
        @Override
        public AutoCompleteWordModel doInBackground(InputStream... inputStream) {
            BufferedReader reader;
            try {
                reader = new BufferedReader(
                        new InputStreamReader(inputStream[0], StandardCharsets.UTF_8));
                String line;
                AutoCompleteWordModel autoCompleteWordModel = new AutoCompleteWordModel();
                while ((line = reader.readLine()) != null) {
                    // Each line is trimmed before insertion, so a blank line is inserted as an
                    // empty string.
                    autoCompleteWordModel.insert(line.trim());
                }
                return autoCompleteWordModel;
            } catch (Exception e) {
                // Any read failure is logged and yields an empty model, so words read before the
                // failure are dropped.
                Logger.logError(
                        DictionaryLoadTask.class.getName(),
                        "Cannot load auto-complete trie for English",
                        e);
                return new AutoCompleteWordModel();
            } finally {
                try {
                    // The stream is closed on both the success and the failure path, and a failing
                    // close is ignored.
                    inputStream[0].close();
                } catch (Exception ignored) {
                }
            }
        }

        @Override
        public void onPostExecute(AutoCompleteWordModel trie) {
            // Runs after doInBackground returns and swaps in the loaded model with one assignment.
            mDictionary = trie;
        }
    }
}
