/*
 * Builds styled text for Android views. It adds letter spacing made of scaled no-break spaces, and
 * foreground colors on a range, after a keyword, on every keyword occurrence or on toolbar menu
 * titles. It also applies FontManager's getBebasFontWrapper plus black to the whole text or to
 * number characters only. Colors come from a Context's resources, and the font methods take the
 * current activity from AppContextHolder.
 */
package com.zalvania.base.widget.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;

import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

public class SpanUtils {
    /**
     * Inserts a no-break space after every character and gives each inserted space a ScaleXSpan of
     * scaleX, so the factor sets the gap width: "ab" becomes "a", space, "b", space. Text shorter
     * than two characters comes back without spaces.
     */
    public static Spannable applyScaleSpacing(CharSequence test, float scaleX, int start, int end) {
        if (test == null) {
            return null;
        }
        if(test.length() < 2) {
            if (test instanceof Spannable) {
                return (Spannable) test;
            } else {
                return new SpannableString(test);
            }
        }

        // A SpannableStringBuilder argument is changed in place and returned; any other text is
        // copied first.
        Spannable spannable;
        if (test instanceof SpannableStringBuilder) {
            spannable = (SpannableStringBuilder) test;
        } else {
            spannable = new SpannableStringBuilder(test);
        }

        int i = test.length();
        // Walking from the end keeps lower indices valid, because each insert shifts only the text
        // to its right, and spans already set move with their spaces.
        while (i >= 1) {
            ((SpannableStringBuilder) spannable).insert(i, "\u00A0");
            spannable.setSpan(new ScaleXSpan(scaleX), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            i--;
        }

        return spannable;

    }

    /**
     * start and end must lie within the text, or setSpan throws IndexOutOfBoundsException.
     */
    public static SpannableString colorRange(Context context, CharSequence text, int colorRes, int start, int end) {
        SpannableString spannableStyle = new SpannableString(text);
        spannableStyle.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStyle;
    }

    /**
     * Colors from just after the first occurrence of keyWord to the end, so "Total: 12" with
     * "Total:" colors " 12"; text without the keyword comes back unstyled.
     */
    public static SpannableString colorAfterKeyword(Context context, CharSequence text, int colorRes, String keyWord) {
        SpannableString spannableStyle = new SpannableString(text);
        if (!TextUtils.isEmpty((text)) && text.toString().contains(keyWord)) {
            spannableStyle.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), text.toString().indexOf(keyWord) + keyWord.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableStyle;
    }

    public static SpannableString colorAllOccurrences(Context context, CharSequence text, String keyWord, int colorRes) {
        List<Integer> position = new ArrayList<>();
        int start = 0;
        CharSequence remaining = text;
        // Each pass adds the keyword's index in the full text and keeps only the rest after the
        // match, so matches don't overlap: "a-b-c" with "-" gives positions 1 and 3.
        while(remaining.toString().contains(keyWord)) {
            start += remaining.toString().substring(0, remaining.toString().indexOf(keyWord) + keyWord.length()).length();
            position.add(start - keyWord.length());
            remaining = remaining.toString().substring(remaining.toString().indexOf(keyWord) + keyWord.length());
        }

        SpannableString spannableStyle = new SpannableString(text);
        if (position.size() != 0) {
            for (int i : position) {
                spannableStyle.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), i, i + keyWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableStyle;
    }

    public static SpannableStringBuilder applyToolbarMenuSpans(Context context,CharSequence toolbarText, List<ToolbarMenu> menus) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(toolbarText == null ? "" : toolbarText);

        if (toolbarText != null && menus != null) {
            for(ToolbarMenu menu : menus) {
                // Set the color of the menu title text.
                if (TextUtils.isEmpty(menu.getTitle())) {
                    continue;
                }

                // Only the last occurrence of a title is styled, so in "Save  Save" it is the one
                // at index 6; titles that aren't found are skipped.
                int start = toolbarText.toString().lastIndexOf(menu.getTitle());
                if (start < 0) {
                    continue;
                }
                int end = menu.getTitle().length() + start;
                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(menu.getColor())), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                if (menu.getClickableSpan() != null) {
                    spannable.setSpan(menu.getClickableSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        return spannable;

    }

    /**
     * Applies the font wrapper and black over the whole text and adds no click handling; empty or
     * null text gives an empty SpannableString.
     */
    public static SpannableString makeClickableText(String text) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        FontManager mFontManager = FontManager.getInstance(AppContextHolder.getInstance().getCurrentActivity());
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(mFontManager.getBebasFontWrapper(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Styles each digit, "-", "." and "," separately, so in "Qty: -12.5" only "-12.5" gets the
     * font and color.
     */
    public static SpannableString makeNumbersClickable(String text) {
        if (TextUtils.isEmpty(text)) {
            return new SpannableString("");
        }
        FontManager mFontManager = FontManager.getInstance(AppContextHolder.getInstance().getCurrentActivity());
        SpannableString spannable = new SpannableString(text);
        for (int i=0; i<text.length(); i++) {
            String c = String.valueOf(text.charAt(i));
            if (TextUtils.isDigitsOnly(c) || "-".equals(c) || ".".equals(c) || ",".equals(c)) {
                spannable.setSpan(mFontManager.getBebasFontWrapper(), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new ForegroundColorSpan(Color.BLACK), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    public static SpannableString makeConditionalClickable(boolean isClickable, String text) {
        return isClickable ? makeNumbersClickable(text) : new SpannableString(text);
    }
}
