/*
 * Fills the first brace-delimited placeholder in a string: "Hi {0}, {1}" with "A" becomes "Hi A,
 * {1}", braces included in what is replaced. Empty source or replacement returns the source
 * unchanged.
 */
package com.zalvania.base.widget.utils;

import android.text.TextUtils;

public class PlaceholderUtils {

    public static String replaceFirstPlaceholder(String sourceString, String replacement) {
        if (TextUtils.isEmpty(sourceString) || TextUtils.isEmpty(replacement)) {
            return sourceString;
        }

        String pattern = "\\{[^}]*\\}";
        // replaceFirst reads $ and backslash in the replacement as group references and escapes.
        return sourceString.replaceFirst(pattern, replacement);
    }

}
