/*
 * Resolves colors, dimensions, drawables and strings, routing most lookups through
 * getResourcesSafely so that a null context, or an Activity that is finishing or destroyed, falls
 * back to the application's resources; the context-free overloads use the context held by
 * AppContextHolder. The other methods build spanned text in which numeric segments get
 * FontManager's Bebas font wrapper and a foreground color. setColoredText and setFormattedText
 * substitute arguments into a template and record each argument's range in a ResourceEntity. They
 * then pass the text and those ranges to the apply helpers, which add the spans and set the text
 * on the TextView.
 */
package com.zalvania.base.widget.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zalvania.base.frame.base.BaseApplication;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.view.ThousandsTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ResourceUtils {

    /**
     * Goes through getColor, so if AppContextHolder yields a null context, the BaseApplication
     * resources are used instead.
     */
    public static int getAppColor(int id) {
        return getColor(AppContextHolder.getInstance().getContext(), id);
    }

    public static int getColor(Context context, int id) {
        return getResourcesSafely(context).getColor(id);
    }

    /**
     * Precondition: context must be non-null, since this method and getDimensionPixelSize call
     * getResources on it directly instead of going through getResourcesSafely.
     */
    public static float getDimension(Context context, int id) {
        return context.getResources().getDimension(id);
    }

    public static int getDimensionPixelSize(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    public static Drawable getAppDrawable(int id) {
        return getDrawable(AppContextHolder.getInstance().getContext(), id);
    }

    /**
     * Same as getAppDrawable; this overload always resolves through the AppContextHolder context.
     */
    public static Drawable getDrawable(int id) {
        return getAppDrawable(id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return getResourcesSafely(context).getDrawable(id);
    }

    /**
     * Three cases. A null context gets the BaseApplication resources, and so does an Activity that
     * is finishing or already destroyed. Any other context, including a live Activity, returns its
     * own resources.
     */
    public static Resources getResourcesSafely(Context context) {
        if (context == null) {
            return BaseApplication.getInstance().getResources();
        } else if (context instanceof Activity) {
            // 已结束或销毁的Activity改用Application的资源
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return BaseApplication.getInstance().getResources();
            }
        }
        return context.getResources();
    }


    /**
     * Returns null when either list is null or empty or their sizes differ, so keys and values are
     * paired strictly by index. Each pair appends the key and then the value; only the key's range
     * gets the Bebas wrapper and black color, while the value stays unstyled.
     */
    public static SpannableStringBuilder buildPairedSpans(Context context, List<String> keyIds, List<String> valueIds) {
        if (CollectionUtils.isListNullOrEmpty(keyIds) || CollectionUtils.isListNullOrEmpty(valueIds) || keyIds.size() != valueIds.size()) {
            return null;
        }
        FontManager fontManager = FontManager.getInstance(context);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // start holds the builder length before the current key, which equals the total length of
        // all keys and values appended so far.
        int start = 0;
        for (int i = 0; i < keyIds.size(); i++) {
            String key = keyIds.get(i);
            // The first pair spans from 0, which is the value start holds at that point, so both
            // branches compute the same range.
            if (i == 0) {
                spannableStringBuilder.append(key);
                spannableStringBuilder.setSpan(fontManager.getBebasFontWrapper(), 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(valueIds.get(i));
                start = key.length() + valueIds.get(i).length();
            } else {
                spannableStringBuilder.append(key);
                spannableStringBuilder.setSpan(fontManager.getBebasFontWrapper(), start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.BLACK), start, start + key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(valueIds.get(i));
                // For keys "12","5" and values "h","m", the first pass spans 0..2 and sets start
                // to 3; the second spans 3..4 over "5" and moves start to 5, giving "12h5m".
                start += key.length() + valueIds.get(i).length();
            }
        }
        return spannableStringBuilder;
    }

    public static String getAppString(int id) {
        return getString(AppContextHolder.getInstance().getContext(), id);
    }

    /**
     * Alias of getAppString, resolved through the AppContextHolder context and getResourcesSafely.
     */
    public static String getString(int id) {
        return getAppString(id);
    }

    public static String getString(Context context, int id) {
        return getResourcesSafely(context).getString(id);
    }


    /**
     * The String array is passed as the format varargs, so each element becomes one argument: a
     * resource "%1$s of %2$s" with "3","10" yields "3 of 10".
     */
    public static String getFormattedString(Context context, int id, String... args) {
        return getResourcesSafely(context).getString(id, args);
    }

    /**
     * Empty or null input returns an empty SpannableString rather than null. Otherwise each
     * character that is a digit, '-' or '.' gets its own one-character font and color span, so
     * "-3.5 kg" styles indices 0 to 3 and leaves the rest. textColor is a color resource id,
     * resolved through context.getResources() directly, so context must be non-null.
     */
    public static SpannableString colorizeNumbers(Context context, String sourceText, int textColor) {
        if (TextUtils.isEmpty(sourceText)) {
            return new SpannableString("");
        }
        FontManager fontManager = FontManager.getInstance(context);
        SpannableString spannableString = new SpannableString(sourceText);
        for (int i = 0; i < sourceText.length(); i++) {
            // Characters are tested one at a time, so a run of digits gets consecutive
            // one-character spans rather than one span; TextUtils.isDigitsOnly accepts any Unicode
            // digit.
            String text = String.valueOf(sourceText.charAt(i));
            if (TextUtils.isDigitsOnly(text) || "-".equals(text) || ".".equals(text)) {
                spannableString.setSpan(fontManager.getBebasFontWrapper(), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(textColor)), i, i + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 以多样的方式，设置TextView的文案，例如字号、颜色
     *
     * @param colorId            字体显示的颜色
     * @param textView           要显示文本的 {@link TextView}
     * @param isNumberShowType   需要在数字特殊处理
     * @param formatTextResource 字符串或者格式化字符串, {@link String#format(String, Object...)} %s作为一个通配符号（同义于%1$s)
     */
    public static void setColoredText(int colorId, TextView textView, boolean isNumberShowType, String... formatTextResource) {
        // A null view or an empty argument list leaves the view untouched. Past these checks, the
        // whole view's text color is set from colorId before any number handling.
        if (textView == null) {
            return;
        }

        if (formatTextResource == null || formatTextResource.length == 0) {
            return;
        }
        // Used with String.matches, so the whole string must fit one alternative: a negative
        // decimal such as "-12.5", a plain one such as "12.5", or a comma-grouped one such as
        // "1,234.56". A string such as "12a" fails.
        String regexString = "-[0-9]+(\\.[0-9]+)?|[0-9]+(\\.[0-9]+)?|^-?\\d{1,3}([,]\\d{3})+(\\.[0-9]+)?";
        textView.setTextColor(getAppColor(colorId));
        if (isNumberShowType) {
            //格式化：111,111.11
            if (formatTextResource.length == 1) {
                if (formatTextResource[0].matches(regexString)) {
                    List<ResourceEntity> resourceEntityLinkedList = new ArrayList<>();
                    ResourceEntity resourceEntity = new ResourceEntity(formatTextResource[0], true);
                    resourceEntityLinkedList.add(resourceEntity);
                    applyNumberSpansToText(getAppColor(colorId), textView, formatTextResource[0], resourceEntityLinkedList, true);
                } else {
                    textView.setText(formatTextResource[0]);
                }
                return;
            }
            boolean hasNumberSpan = false;
            List<ResourceEntity> resourceEntityLinkedList = new ArrayList<>();
            // after collects the substituted text. Span positions for %s are read from after,
            // the others from formatTextResource[0].
            String after = formatTextResource[0];
            int placeholderSearchFrom = 0;
            for (int i = 1; i < formatTextResource.length; i++) {
                String childrenText = formatTextResource[i];
                ResourceEntity resourceEntity = new ResourceEntity();
                resourceEntity.setText(childrenText);
                resourceEntity.setLength(childrenText.length());
                // A lone "-" or "." argument also counts as numeric and gets the number styling.
                if (childrenText.matches(regexString) || "-".equals(childrenText) || ".".equals(childrenText)) {
                    resourceEntity.setNumType(true);
                    hasNumberSpan = true;
                }
                // findStr is the positional marker for this argument index, e.g. %2$s when i is 2.
                String findStr = ("%" + i) + "$s";
                // The mode is chosen from the original template, while after accumulates the
                // substitutions. placeholderSearchFrom moves past each inserted text, so a "%s"
                // inside an argument is not taken as the next placeholder.
                if (formatTextResource[0].contains("%s")) {
                    int placeholderPos = after.indexOf("%s", placeholderSearchFrom);
                    resourceEntity.setStartPos(placeholderPos >= 0 ? placeholderPos : formatTextResource[0].indexOf("%s"));
                    resourceEntity.setEndPos(resourceEntity.getStartPos() + childrenText.length());
                    if (placeholderPos >= 0) {
                        // For "Pay %s now, %s left" with "12.5","3", the first placeholder is at
                        // 4, giving range 4..8, and after becomes "Pay 12.5 now, %s left" with the
                        // search resuming at 8. The second placeholder is then found at 14, giving
                        // range 14..15.
                        after = after.substring(0, placeholderPos) + childrenText + after.substring(placeholderPos + 2);
                        placeholderSearchFrom = placeholderPos + childrenText.length();
                    }
                } else if (formatTextResource[0].contains(findStr)) {
                    resourceEntity.setStartPos(formatTextResource[0].indexOf(findStr));
                    resourceEntity.setEndPos(resourceEntity.getStartPos() + childrenText.length());
                    after = after.replace(findStr, childrenText);
                    // The template is overwritten with the partly substituted text, so the next
                    // marker's index accounts for earlier replacements. For "%1$s/%2$s" with
                    // "3","10", the first range is 0..1, then the template "3/%2$s" puts "10" at
                    // 2..4. This writes into the varargs array, so an array passed in explicitly
                    // is changed for the caller.
                    formatTextResource[0] = after;
                } else {
                    // With no placeholder, the segment is appended and its start is taken as the
                    // current text's length.
                    resourceEntity.setStartPos(after.length());
                    resourceEntity.setEndPos(resourceEntity.getStartPos() + childrenText.length());
                    after += childrenText;
                }
                resourceEntityLinkedList.add(resourceEntity);
            }
            // Number spans use the same resolved color that was set on the whole view above,
            // together with the Bebas font wrapper.
            applyNumberSpansToText(getAppColor(colorId), textView, after, resourceEntityLinkedList, hasNumberSpan);
        } else {
            // Without number handling, a single string is shown as it is, even if it contains
            // format markers.
            if (formatTextResource.length == 1) {
                textView.setText(formatTextResource[0]);
            }

            if (formatTextResource.length > 1) {
                // Only a template containing %s or %1$s is formatted. Otherwise every string, the
                // first included, is concatenated in order, so "Total:" and "5" give "Total:5".
                if (formatTextResource[0].contains("%s") || formatTextResource[0].contains("%1$s")) {
                    String[] remains = new String[formatTextResource.length - 1];
                    System.arraycopy(formatTextResource, 1, remains, 0, formatTextResource.length - 1);
                    textView.setText(String.format(formatTextResource[0], remains));
                } else {
                    StringBuffer strBuffer = new StringBuffer("");
                    for (String remain : formatTextResource) {
                        strBuffer.append(remain);
                    }
                    textView.setText(strBuffer.toString());
                }
            }
        }
    }

    /**
     * Each entity's range must lie within the text, or setSpan throws IndexOutOfBoundsException.
     * The text is set even when hasNumberSpan is false, just without spans.
     */
    private static void applyNumberSpans(final int colorValue, TextView textView, SpannableString spannableString, List<ResourceEntity> resourceEntityLinkedList, boolean hasNumberSpan) {
        if (hasNumberSpan) {
            FontManager fontManager = FontManager.getInstance(textView.getContext());
            for (ResourceEntity childrenText : resourceEntityLinkedList) {
                if (childrenText.isNumType()) {
                    spannableString.setSpan(fontManager.getBebasFontWrapper(), childrenText.getStartPos(), childrenText.getEndPos(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(colorValue), childrenText.getStartPos(), childrenText.getEndPos(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            // For a ThousandsTextView, a replacer is added on every call with number spans. It
            // matches only ForegroundColorSpans whose color equals colorValue and returns a fresh
            // span of that color, ignoring its arguments.
            if (textView instanceof ThousandsTextView) {
                ((ThousandsTextView) textView).addReplacer(new ThousandsTextView.SpanReplacer<ForegroundColorSpan>() {
                    @Override
                    public boolean matches(Object span) {
                        return span instanceof ForegroundColorSpan && ((ForegroundColorSpan) span).getForegroundColor() == colorValue;
                    }

                    @Override
                    public ForegroundColorSpan replace(Object replaceTextIsNull, int[] numSpan) {
                        return new ForegroundColorSpan(colorValue);
                    }
                });
            }
        }
        textView.setText(spannableString);
    }


    /**
     * Wraps the substituted text so that the entity ranges index into exactly that string.
     */
    private static void applyNumberSpansToText(final int colorValue, TextView textView, String text, List<ResourceEntity> resourceEntityLinkedList, boolean hasNumberSpan) {
        applyNumberSpans(colorValue, textView, new SpannableString(text), resourceEntityLinkedList, hasNumberSpan);
    }


    /**
     * Same span pass as applyNumberSpans, but with a fixed black color and no ThousandsTextView
     * replacer.
     */
    private static void applyDefaultNumberSpans(TextView textView, SpannableString spannableString, List<ResourceEntity> resourceEntityLinkedList, boolean hasNumberSpan) {
        if (hasNumberSpan) {
            FontManager fontManager = FontManager.getInstance(textView.getContext());
            for (ResourceEntity childrenText : resourceEntityLinkedList) {
                if (childrenText.isNumType()) {
                    spannableString.setSpan(fontManager.getBebasFontWrapper(), childrenText.getStartPos(), childrenText.getEndPos(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), childrenText.getStartPos(), childrenText.getEndPos(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        textView.setText(spannableString);
    }


    private static void applyDefaultNumberSpansToText(TextView textView, String text, List<ResourceEntity> resourceEntityLinkedList, boolean hasNumberSpan) {
        applyDefaultNumberSpans(textView, new SpannableString(text), resourceEntityLinkedList, hasNumberSpan);
    }


    /**
     * Same flow as setColoredText, except that the view's own text color is left unchanged and
     * number spans are black, applied through applyDefaultNumberSpans.
     */
    public static void setFormattedText(TextView textView, boolean isNumberShowType, String... formatTextResource) {
        if (textView == null) {
            return;
        }

        if (formatTextResource == null || formatTextResource.length == 0) {
            return;
        }
        String regexString = "-[0-9]+(.[0-9]+)?|[0-9]+(.[0-9]+)?|^-?\\d{1,3}([,]\\d{3})+(.[0-9]+)?";
        if (isNumberShowType) {
            //格式化：111,111.11
            if (formatTextResource.length == 1) {
                if (formatTextResource[0].matches(regexString)) {
                    List<ResourceEntity> resourceEntityLinkedList = new ArrayList<>();
                    ResourceEntity resourceEntity = new ResourceEntity(formatTextResource[0], true);
                    resourceEntityLinkedList.add(resourceEntity);
                    applyDefaultNumberSpansToText(textView, formatTextResource[0], resourceEntityLinkedList, true);
                } else {
                    textView.setText(formatTextResource[0]);
                }
                return;
            }
            boolean hasNumberSpan = false;
            List<ResourceEntity> resourceEntityLinkedList = new ArrayList<>();
            String after = formatTextResource[0];
            int placeholderSearchFrom = 0;
            for (int i = 1; i < formatTextResource.length; i++) {
                String childrenText = formatTextResource[i];
                ResourceEntity resourceEntity = new ResourceEntity();
                resourceEntity.setText(childrenText);
                resourceEntity.setLength(childrenText.length());
                if (childrenText.matches(regexString) || "-".equals(childrenText) || ".".equals(childrenText)) {
                    resourceEntity.setNumType(true);
                    hasNumberSpan = true;
                }
                String findStr = ("%" + i) + "$s";
                if (formatTextResource[0].contains("%s")) {
                    int placeholderPos = after.indexOf("%s", placeholderSearchFrom);
                    resourceEntity.setStartPos(placeholderPos >= 0 ? placeholderPos : formatTextResource[0].indexOf("%s"));
                    resourceEntity.setEndPos(resourceEntity.getStartPos() + childrenText.length());
                    if (placeholderPos >= 0) {
                        after = after.substring(0, placeholderPos) + childrenText + after.substring(placeholderPos + 2);
                        placeholderSearchFrom = placeholderPos + childrenText.length();
                    }
                } else if (formatTextResource[0].contains(findStr)) {
                    resourceEntity.setStartPos(formatTextResource[0].indexOf(findStr));
                    resourceEntity.setEndPos(resourceEntity.getStartPos() + childrenText.length());
                    after = after.replace(findStr, childrenText);
                    formatTextResource[0] = after;
                } else {
                    // Unlike setColoredText, which uses the length of after, this start is taken
                    // from the template's length.
                    resourceEntity.setStartPos(formatTextResource[0].length());
                    resourceEntity.setEndPos(resourceEntity.getStartPos() + childrenText.length());
                    after += childrenText;
                }
                resourceEntityLinkedList.add(resourceEntity);
            }
            applyDefaultNumberSpansToText(textView, after, resourceEntityLinkedList, hasNumberSpan);
        } else {
            if (formatTextResource.length == 1) {
                textView.setText(formatTextResource[0]);
            }

            if (formatTextResource.length > 1) {
                // String.format receives the String array as its varargs, one element for each
                // marker.
                if (formatTextResource[0].contains("%s") || formatTextResource[0].contains("%1$s")) {
                    String[] remains = new String[formatTextResource.length - 1];
                    System.arraycopy(formatTextResource, 1, remains, 0, formatTextResource.length - 1);
                    textView.setText(String.format(formatTextResource[0], remains));
                } else {
                    StringBuffer strBuffer = new StringBuffer("");
                    for (String remain : formatTextResource) {
                        strBuffer.append(remain);
                    }
                    textView.setText(strBuffer.toString());
                }
            }
        }
    }



    /**
     * 格式化文本中的一段文字及其在结果中的位置
     */
    public static class ResourceEntity implements Serializable {

        private String text;
        /**
         * startPos and endPos form the half-open span range [startPos, endPos) in the final
         * displayed text, not in the template.
         */
        private int startPos;
        private int endPos;
        /**
         * length is set only by the text-and-flag constructor or by setLength; the span code reads
         * startPos and endPos instead.
         */
        private int length;
        /**
         * Only entities with this flag set to true receive spans in the apply helpers.
         */
        private boolean isNumType;

        public ResourceEntity(String text) {
            this.text = text;
        }

        public ResourceEntity() {
        }

        /**
         * startPos is still 0 here, so endPos becomes the text length and the entity covers the
         * whole string, which is what the single-numeric-string paths rely on. Empty or null text
         * leaves the range at 0..0.
         */
        public ResourceEntity(String text, boolean isNumType) {
            this.text = text;
            this.isNumType = isNumType;
            if (!TextUtils.isEmpty(text)) {
                length = text.length();
                endPos = startPos + length;
            }
        }

        /**
         * Sets endPos from startPos plus the text length but leaves length at 0.
         */
        public ResourceEntity(String text, int startPos) {
            this.text = text;
            this.startPos = startPos;
            if (!TextUtils.isEmpty(text)) {
                this.endPos = startPos + text.length();
            }
        }


        public int getEndPos() {
            return endPos;
        }

        public int getLength() {
            return length;
        }

        public int getStartPos() {
            return startPos;
        }

        public String getText() {
            return text;
        }


        public boolean isNumType() {
            return isNumType;
        }

        public void setEndPos(int endPos) {
            this.endPos = endPos;
        }

        public void setLength(int length) {
            this.length = length;
        }

        public void setNumType(boolean numType) {
            isNumType = numType;
        }

        public void setStartPos(int startPos) {
            this.startPos = startPos;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

}
