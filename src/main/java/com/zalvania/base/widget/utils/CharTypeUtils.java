package com.zalvania.base.widget.utils;

/**
 * Description：字符类别
 */
public class CharTypeUtils {

    /** 0-9 */
    public static boolean isNumericChar(char c) {
        return c >= '0' && c <= '9';
    }
}
