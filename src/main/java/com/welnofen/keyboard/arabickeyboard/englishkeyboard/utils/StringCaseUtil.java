package com.welnofen.keyboard.arabickeyboard.englishkeyboard.utils;

/**
 * Utility class for copying string case to different strings
 */
public class StringCaseUtil {

    /**
     * Copies the upper case letters
     * of {@code source} on {@code target} string
     */
    public static String copyCase(String source, String target) {
        StringBuilder resultAsBuilder = new StringBuilder(target);

        // Only the overlapping prefix is copied, and letters are never lowered. Example: ("Hello",
        // "world") gives "World".
        for (int i = 0; i < target.length() && i < source.length(); i++) {
            if (Character.isUpperCase(source.charAt(i))) {
                resultAsBuilder.setCharAt(i, Character.toUpperCase(resultAsBuilder.charAt(i)));
            }
        }
        return resultAsBuilder.toString();
    }
}
