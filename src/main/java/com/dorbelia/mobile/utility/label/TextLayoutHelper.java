/*
 * Splits label strings into at most two lines each and gives every line an x and a y, returning
 * TextItem objects whose total height measureTotalHeight sums. Width is counted in units: CJK,
 * full-width and general punctuation characters take two, all others one. Lines stack downward
 * from lineTop with a gap of 5. The gap is counted over the whole result list, so the lines of all
 * input strings share one column. The single instance is created lazily on first getInstance call,
 * with no synchronization.
 */
package com.dorbelia.mobile.utility.label;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TextLayoutHelper {

    private static TextLayoutHelper instance;

    public static TextLayoutHelper getInstance() {
        if (instance == null) {
            instance = new TextLayoutHelper();
        }
        return instance;
    }

    private TextItem createTextItem(String text, float oneLineChars, int textCharNum, int lineHeight, int lineTop, int lineMode) {
        int lineLeft;
        // lineMode 为 0 时水平居中
        if (lineMode == 0) {
            // Centering treats one unit as half a line height wide, so (free units × lineHeight /
            // 2) is the free width, and dividing by 2 again splits it evenly. Example:
            // oneLineChars 25, 10 units and lineHeight 20 give (25-10)*20/4 = 75.
            lineLeft = (int) ((oneLineChars - textCharNum) * lineHeight / 2.0f / 2.0f);
        } else {
            lineLeft = 0;
        }
        return new TextItem(lineLeft, lineTop, text, lineHeight);
    }

    private int countUnits(String text) {
        int units = 0;
        if (!TextUtils.isEmpty(text)) {
            for (char c : text.toCharArray()) {
                if (isWideChar(c)) {
                    units += 2;
                } else {
                    units += 1;
                }
            }
        }
        return units;
    }

    /**
     * Width comes from the Unicode block, not from the code point itself. Curly quotes and dashes
     * in General Punctuation therefore also count as two units.
     */
    private boolean isWideChar(char c) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
        return block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
                block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
                block == Character.UnicodeBlock.GENERAL_PUNCTUATION;
    }


    /**
     * 按照最多显示两行对内容进行拆分
     */
    public List<TextItem> layoutLines(List<String> texts, int lineHeight, int lineWidth, int lineTop, int lineMode) {
        //最多显示两行，每行最多占 maxOneLineUnits 个西欧字符（中文字符相当于两个西欧字符）
        int maxOneLineUnits = lineWidth / lineHeight * 2;
        //一行能容纳的西欧字符宽度（不取整）
        float oneLineChars = lineWidth * 1.0f / lineHeight * 2;
        // maxOneLineUnits divides before doubling, so lineWidth 250 and lineHeight 20 give 24
        // while oneLineChars is 25. Each input text yields one or two items; the second ends in
        // "..." only when the remainder after the first line exceeds a full line of units.
        List<TextItem> result = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            String text = texts.get(i);
            int units = countUnits(text);
            if (units > maxOneLineUnits) {
                int subCnt = 0;
                int subCntBackup = 0;
                int subCnt2 = 0;
                // subCnt2 and subCntBackup trail one step behind subCnt. When subCnt first reaches
                // the limit, they hold the units and the last index of the prefix that fits.
                // Example: a limit of 24 with all-wide text reaches 24 at index 11, so the first
                // line is indices 0 to 10, which is 22 units.
                for (int i3 = 0; i3 < text.toCharArray().length; i3++) {
                    char c = text.charAt(i3);
                    subCnt += isWideChar(c) ? 2 : 1;
                    if (subCnt >= maxOneLineUnits) {
                        //一行放不下的文本，剩余部分放到第二行
                        int startY = lineTop + result.size() * lineHeight + result.size() * 5;
                        TextItem textItem = null;
                        String text2 = text.substring(0, subCntBackup + 1);
                        // subCnt2 is exactly the unit width of text2, which createTextItem uses
                        // for centering.
                        textItem = createTextItem(text2, oneLineChars, subCnt2, lineHeight, startY, lineMode);

                        result.add(textItem);
                        break;
                    }
                    subCnt2 += isWideChar(c) ? 2 : 1;
                    subCntBackup = i3;
                }

                // If the rest after the first line fits within maxOneLineUnits, it becomes the
                // second line whole.
                if (units - subCnt2 <= maxOneLineUnits) {
                    text = text.substring(subCntBackup + 1);
                    int startY = lineTop + result.size() * lineHeight + result.size() * 5;
                    TextItem textItem = null;

                    textItem = createTextItem(text, oneLineChars, countUnits(text), lineHeight, startY, lineMode);

                    result.add(textItem);
                } else {
                    // The count starts at 3 to reserve room for the "..." suffix.
                    int subCnt1 = 3;
                    text = text.substring(subCntBackup + 1);
                    for (int i1 = 0; i1 < text.toCharArray().length; i1++) {
                        char c = text.charAt(i1);
                        subCnt1 += isWideChar(c) ? 2 : 1;
                        if (subCnt1 >= maxOneLineUnits) {
                            //第二行截断，末尾加省略号
                            int startY = lineTop + result.size() * lineHeight + result.size() * 5;
                            TextItem textItem = null;
                            // Continuing the all-wide example with a limit of 24, subCnt1 reaches
                            // 25 at index 10. subCntBackup is then 9, so ten characters (20 units)
                            // plus "..." are kept.
                            String text2 = text.substring(0, subCntBackup + 1) + "...";
                            textItem = createTextItem(text2, oneLineChars, countUnits(text2), lineHeight, startY, lineMode);

                            result.add(textItem);
                            break;
                        }
                        subCntBackup = i1;
                    }
                }
            } else {
                // Text within the limit becomes a single line. This includes null or empty text,
                // which countUnits counts as 0.
                int startY = lineTop + result.size() * lineHeight + result.size() * 5;
                TextItem textItem;
                textItem = createTextItem(text, oneLineChars, units, lineHeight, startY, lineMode);
                result.add(textItem);
            }
        }
        return result;
    }


    /**
     * Adds each item's height plus a gap of 5 between neighbours: three items of height 20 give 60
     * + 10 = 70. An empty list gives -5.
     */
    public int measureTotalHeight(List<TextItem> texts) {
        int total = 0;
        for (TextItem item : texts) {
            total += item.getHeight();
        }
        total += (texts.size() - 1) * 5;
        return total;
    }
}
