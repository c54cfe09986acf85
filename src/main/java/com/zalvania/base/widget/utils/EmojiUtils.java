package com.zalvania.base.widget.utils;

/**
 * Description：表情符号检查
 */
public class EmojiUtils {

    /** 含有表情符号（补充平面字符、杂项符号与装饰符号、变体选择符）时为 true */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (cp >= 0x1F000 || (cp >= 0x2600 && cp <= 0x27BF) || cp == 0xFE0F || cp == 0x200D) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }
}
