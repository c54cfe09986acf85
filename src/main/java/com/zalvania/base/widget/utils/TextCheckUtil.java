/*
 * Tells whether a string holds only ASCII letters; null or empty gives false.
 */
package com.zalvania.base.widget.utils;

/**
 * Description：文本检查
 */
public class TextCheckUtil {

    /** 是否是英文字母（A-Z、a-z） */
    public static boolean isLetter(String text) {
        return text != null && text.matches("[A-Za-z]+");
    }
}
