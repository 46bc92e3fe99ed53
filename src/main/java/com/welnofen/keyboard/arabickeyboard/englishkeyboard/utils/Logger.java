/*
 * Writes messages and errors to the Android log at debug level, putting the same prefix before
 * every tag so the app's entries can be found together.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logging utility class
 */
public class Logger {

    /**
     * Renders the throwable's full printed stack trace, causes included, into one string.
     */
    private static String stackTraceOf(Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        throwable.printStackTrace(pw);
        return sw.getBuffer().toString();
    }

    /** Default log function */
    public static void log(String tag, String message) {
        Log.d("pakplagetypelog_" + tag, message);
    }
    public static void logError(String category, String description, Exception e) {
        // Errors also go out at debug level, with the description and the trace joined by a colon.
        Log.d("pakplagetypelog_" + category, description + ": " + stackTraceOf(e));
    }
}
