/*
 * Converts strings and boxed values to primitives with fallbacks instead of exceptions, plus small
 * list-size checks. Parse failures are swallowed and replaced by the caller's default, and null
 * boxed values unbox to zero or false.
 */
package com.zalvania.base.widget.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：常用的数字转换工具类
 */
public class ParseUtils {

    /**
     * String转double，括号及其后的内容会被忽略
     */
    public static double parseDouble(String value, double defValue) {
        if (TextUtils.isEmpty(value)) {
            return defValue;
        }
        double num = defValue;
        try {
            // Everything from the first opening parenthesis on is cut, so "12.5(kg)" parses to
            // 12.5, while "(3)" leaves an empty string whose parse fails and returns defValue.
            if (value.contains("(")) {
                int bracket = value.indexOf("(");
                value = value.substring(0, bracket);
            }
            num = Double.parseDouble(value);
        } catch (Exception e) {
        }
        return num;
    }

    /**
     * String转int
     */
    public static int parseInt(String value, int defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        }
        int num = defaultValue;
        try {
            // No bracket stripping or decimal handling here, so "12.0" fails and gives
            // defaultValue.
            num = Integer.parseInt(value);
        } catch (Exception e) {
        }
        return num;
    }

    /**
     * long值比较，null按0处理
     */
    public static boolean equalLong(Long value1, Long value2) {
        // Both sides go through unboxLong, so equalLong(null, 0L) is true.
        return unboxLong(value1) == unboxLong(value2);
    }

    public static boolean unboxBoolean(Boolean value) {
        return value == null ? false : value;
    }

    public static double unboxDouble(Double value) {
        return value == null ? 0 : value;
    }

    public static float unboxFloat(Float value) {
        return value == null ? 0f : value;
    }

    public static int unboxInt(Integer value) {
        return value == null ? 0 : value;
    }

    public static long unboxLong(Long value) {
        return value == null ? 0 : value;
    }

    /**
     * 字符转长整型，失败时返回默认值
     */
    public static Long parseLong(String value, Long defaultValue) {
        Long num = defaultValue;
        try {
            // A null value also makes Long.parseLong throw NumberFormatException, so null input
            // returns defaultValue, which may itself be null.
            num = Long.parseLong(value);
        } catch (Exception e) {
        }
        return num;
    }

    public static long parseLong(Long value) {
        return value == null ? 0L : value;
    }

    /**
     * Always returns at least three entries; null or empty input gives [0, 0, 0].
     */
    public static List<Long> splitToLongList(String prodInnercdes) {
        List<Long> result = new ArrayList<>();
        result.add(0L);
        result.add(0L);
        result.add(0L);
        if (TextUtils.isEmpty(prodInnercdes)) {
            return result;
        }
        // String.split drops trailing empty tokens, so "," yields a zero-length array and the
        // three zeros are kept; "5" becomes [5, 0, 0] and "1,2,3,4" keeps all four values. An
        // empty or non-numeric token in the middle, as in "1,,2", makes Long.valueOf throw
        // NumberFormatException to the caller.
        String[] prodInnercdeTemps = prodInnercdes.split(",");
        if (prodInnercdeTemps.length > 0) {
            result.clear();
            for (int i = 0; i < prodInnercdeTemps.length; i++) {
                result.add(Long.valueOf(prodInnercdeTemps[i]));
            }
            if (prodInnercdeTemps.length < 3) {
                for (int i = prodInnercdeTemps.length; i < 3; i++) {
                    result.add(0L);
                }
            }
        }
        return result;
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean hasMoreThanOne(List<?> list) {
        return list != null && list.size() > 1;
    }

    public static boolean hasExactlyOne(List<?> list) {
        return list != null && list.size() == 1;
    }

    /**
     * Unlike parseLong(String, Long), a failure is logged and null is the only fallback.
     */
    public static Long parseLongOrNull(String value) {
        if (TextUtils.isEmpty(value))
            return null;
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
