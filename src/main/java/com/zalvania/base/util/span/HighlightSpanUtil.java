/*
 * Walks the text from left to right, copying the plain text around each opening em tag and its
 * next closing em tag, and colouring the text copied from between them. Example: "a", then "bc"
 * inside the tags, then "d" gives "abcd" with "bc" coloured. A null text gives an empty result.
 */
package com.zalvania.base.util.span;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * Turns a search answer's highlighted text, where the server wraps each match in
 * &lt;em&gt;...&lt;/em&gt;, into a Spannable with the tags removed and the matches coloured.
 */
public class HighlightSpanUtil {

    private static final String START = "<em>";
    private static final String END = "</em>";

    public Spannable toSpannable(String text) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (text == null) {
            return builder;
        }
        int index = 0;
        while (index < text.length()) {
            int start = text.indexOf(START, index);
            int end = start < 0 ? -1 : text.indexOf(END, start + START.length());
            // An opening tag with no closing tag after it, like everything after the last pair, is
            // copied as is, tags included.
            if (start < 0 || end < 0) {
                builder.append(text.substring(index));
                break;
            }
            builder.append(text, index, start);
            int spanStart = builder.length();
            builder.append(text, start + START.length(), end);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF6A00")), spanStart, builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = end + END.length();
        }
        return builder;
    }
}
