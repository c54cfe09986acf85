package com.zalvania.base.widget.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.zalvania.base.R;
import com.zalvania.base.util.AppContextHolder2;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {
    private static final String[][] charPairs = new String[][]{
            {"", ""}, {"", ""}, {"", ""}, {"", ""},
            {"", ""}, {"", ""}, {"", ""}, {"", ""},
            {"", ""}, {"", ""}, {"", ""}, {"", ""},
            {"", ""}, {"", ""}, {"", ""}, {"", ""},
            {"", ""}, {"", ""}, {"", ""}, {"", ""},
            {"", ""}, {"", ""}, {"", ""}, {"", ""},
            {"", ""}, {"", ""}, {"", ""}, {"", ""},
            {"", ""}, {"", ""}, {"", ""}, {"", ""},
            {"", ""}, {"", ""}, {"", ""},
    };
    private static final int[] digitWeights = new int[]{};
    private static final int[] letterWeights = new int[]{};

    public static boolean isFullMatch(String str) {
        String regex = "";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    public static boolean isExactMatch(String str) {
        String regexStr = "";
        return Pattern.compile(regexStr).matcher(str).matches();
    }

    public static boolean checkPhoneNumber(String number, String idd) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        int countryCode;
        long numberValue;
        try {
            countryCode = Integer.valueOf(idd);
            numberValue = Long.valueOf(number);
        } catch (Exception e) {
            return false;
        }
        Phonenumber.PhoneNumber p = new Phonenumber.PhoneNumber();
        p.setCountryCode(countryCode);
        p.setNationalNumber(numberValue);
        return phoneUtil.isValidNumber(p);
    }

    /**
     * 判断是否是字符串是否为空
     */
    public static boolean isBlank(String str) {
        return (str == null || str.trim().length() == 0);
    }

    public static boolean matchesEntirely(String input) {
        String regexStr = "";
        Pattern p = Pattern.compile(regexStr);
        Matcher m = p.matcher(input);
        return m.matches();
    }

    // 为空、含汉字或字母、或匹配规则时返回 true
    public static boolean containsLetterOrMatch(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        for (int i = 0; i < str.length(); i++) {
            char charA = str.charAt(i);
            if (charA > 0x4E00 && charA <= 0x9FA5) {
                Log.i("TAG", "" + charA);
                return true;
            }
            if (Character.isLetter(charA)) {
                Log.i("TAG", "" + charA);
                return true;
            }
        }
        String regex = "";
        Matcher m = Pattern.compile(regex).matcher(str);
        if (m.find()) {
            Log.i("TAG", "" + str);
            return true;
        } else {
            return false;
        }
    }

    // 校验密码并提示：为空返回ILLEGAL_NULL，长度不符或含空格返回ILLEGAL_LONG_LIMIT，否则返回空字符串
    public static String checkPassword(Activity context, String password, boolean sign) {
        Context applicationContext = context;
        if (context == null) {
            applicationContext = AppContextHolder2.getInstance().getCurrentContext().getApplicationContext();
        } else {
            if (context.isDestroyed() || context.isFinishing()) {
                applicationContext = AppContextHolder2.getInstance().getCurrentContext().getApplicationContext();
            }
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShortToast(applicationContext, ResourceUtils.getString(applicationContext, R.string.password_not_null));
            return "ILLEGAL_NULL";
        }
        if (password.length() >= 6 && password.length() <= 20 && password.indexOf(" ") <= -1) {
            if (hasInvalidPasswordChars(password)) {
                ToastUtils.showShortToast(applicationContext, ResourceUtils.getString(applicationContext, R.string.password_not_cn_special_symbol));
                return "";
            } else {
                return "";
            }
        } else {
            if (sign) {
                ToastUtils.showShortToast(applicationContext, ResourceUtils.getString(applicationContext, R.string.password_long_limit_6_20_not_space));
            }
            return "ILLEGAL_LONG_LIMIT";
        }
    }

    public static boolean isPasswordValid(Activity context, String password) {
        if ("".equals(checkPassword(context, password, true))) {
            return true;
        } else {
            return false;
        }
    }

    public static String trimByMode(String value, int isTrim) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        switch (isTrim) {
            case 1:
                value = value.trim().replaceAll("", "");
                break;
            case 2:
                // 2:去除两头空格
                value = value.trim();
                break;
            case 3:
            default:
                // 3: 保留所有
                break;
        }
        return value;
    }

    public static String removePrefix(String value, String mIDD) {
        if (value == null || value.length() == 0 ||
                mIDD == null || mIDD.length() == 0) {
            return value;
        } else if (value.startsWith(mIDD)) {
            return value.substring(mIDD.length());
        }
        return value;
    }

    public static String listToString(List<String> list) {
        if (list != null && list.size() > 0) {
            return list.toString().replaceAll("", "");
        }
        return null;
    }

    public static String stripPatterns(String str) {
        if (str.indexOf("") > 0) {
            return str.replaceAll("", "").replaceAll("", "");
        }
        return str;
    }

    public static String convertToDefaultCharset(String string) {
        return convertCharset(string, "");
    }

    public static String convertCharset(String string, String toCharset) {
        if (string != null) {
            byte[] strBytes = string.getBytes();
            try {
                return new String(strBytes, toCharset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String truncateAfterMarker(String value, int flag) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        if (value.startsWith("")) {
            if (value.length() == 1) {
                return "";
            }
            value = "" + value;
        }
        if (value.contains("")) {
            int lenth = value.length();
            int itemp = value.indexOf("");
            if (lenth - itemp > flag + 1) {
                value = value.substring(0, itemp + flag + 1);
            }
        }
        return value;
    }

    public static String formatNumber(String value, int flag) {
        String tempValue = truncateAfterMarker(value, flag + 1);
        if (!TextUtils.isEmpty(tempValue)) {
            try {
                double tempDouble = Double.valueOf(tempValue);
                return String.format("" + flag + "", tempDouble);
            } catch (NumberFormatException e) {
                return "";
            }
        }
        return "";
    }

    /**
     * 比较两个字符串的大小
     */
    private static int compareFrom(String oneStr, String twoStr, int pos) {
        byte oneByte = oneStr.getBytes()[pos];
        byte twoByte = twoStr.getBytes()[pos];
        if (charTypeRank(oneByte) > charTypeRank(twoByte)) {
            return 1;
        } else if (charTypeRank(oneByte) < charTypeRank(twoByte)) {
            return -1;
        } else {
            // 比较的字符类型相同
            if (oneByte > twoByte) {
                return 1;
            } else if (oneByte < twoByte) {
                return -1;
            }
        }
        int nextPos = pos + 1;
        int length = oneStr.getBytes().length;
        int lengthb = twoStr.getBytes().length;
        if (pos == length - 1) // 字符串1搜索完毕，说明完全相等
        {
            if (length == lengthb) {
                return 0;
            } else {
                return -1;
            }
        }
        if (pos == lengthb - 1) {
            return 1;
        }
        return compareFrom(oneStr, twoStr, nextPos);
    }

    /**
     * 比较两个字符串的大小
     */
    public static int compareStrings(String oneStr, String twoStr) {
        if (TextUtils.isEmpty(oneStr)) {
            if (TextUtils.isEmpty(twoStr)) {
                return 0;
            }
            return -1;
        }
        if (TextUtils.isEmpty(twoStr)) {
            return 1;
        }
        if (oneStr.equals(twoStr)) {
            return 0;
        }
        return compareFrom(oneStr, twoStr, 0);
    }

    public static boolean containsInvalidXmlChar(String xmlChars) {
        int length = xmlChars.length();
        char ch;
        for (int i = 0; i < length; i++) {
            ch = xmlChars.charAt(i);
            if (!isValidXmlChar(ch)) {
                return true;
            }
        }
        return false;
    }

    public static String generateRandomCode() {
        SecureRandom rnd = new SecureRandom();
        String digitChars = "123456789";

        String upperChar = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

        String letters = "abcdefghijklmnopqrstuvwxyz";

        String extraChars = "";
        String allChars = digitChars + upperChar + letters + extraChars;
        StringBuffer buf = new StringBuffer();
        buf.append(upperChar.charAt(rnd.nextInt(upperChar.length())));
        for (int i = 0; i < 8; i++) {
            buf.append(allChars.charAt(rnd.nextInt(allChars.length())));
        }
        buf.append(digitChars.charAt(rnd.nextInt(digitChars.length())));

        return buf.toString();
    }

    public static String getEditableText(Editable editable) {
        if (editable == null) {
            return null;
        }
        String result = editable.toString();
        return result.replace("", "");
    }

    public static boolean equalsNullAsEmpty(String oldStr, String newStr) {
        String old = oldStr != null ? oldStr : "";
        String now = newStr != null ? newStr : "";
        return old.equals(now);
    }

    public static String removeLineBreaks(String value) {
        if (TextUtils.isEmpty(value)) {
            return value;
        }
        if (value.contains("")) {
            value = value.replaceAll("", "");
        }
        if (value.contains("\n")) {
            value = value.replaceAll("\n", "");
        }
        return value;
    }

    public static String trimFully(String value) {
        value = trimByMode(value, 1);
        return value;
    }

    public static String defaultIfEmpty(String oldStr) {
        return TextUtils.isEmpty(oldStr) ? "" : oldStr;
    }

    public static String fallbackIfEmpty(String oldStr) {
        return TextUtils.isEmpty(oldStr) ? "" : oldStr;
    }

    public static float measureTextWidth(Context context, String text, int textSize) {
        TextPaint textPaintTemp = new TextPaint();
        textPaintTemp.setTextSize(context.getResources().getDisplayMetrics().scaledDensity * textSize);
        return textPaintTemp.measureText(text);
    }

    public static boolean containsMatchIgnoreCase(String str) {
        String regEx = "";
        Pattern p = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean findsInTrimmed(String str) {
        return Pattern.compile("").matcher(str.trim()).find();
    }

    public static boolean containsMatch(String str) {

        return Pattern.compile("").matcher(str).find();
    }

    public static boolean hasInvalidPasswordChars(String password) {
        String regex = "";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(password);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean matchesWhole(String str) {
        return Pattern.compile("").matcher(str).matches();
    }

    /** True for text that reads as a decimal number. */
    public static boolean isNumber(String str) {
        if (isEmpty(str)) {
            return false;
        }
        try {
            new java.math.BigDecimal(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean findsInTrimmedIgnoreCase(String str) {
        return Pattern.compile("", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE).matcher(str.trim()).find();
    }

    public static boolean isCompleteMatch(String str) {
        return Pattern.compile("").matcher(str).matches();
    }

    public static boolean matchesWhenNotEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        String result = "";
        return Pattern.matches(result, str);
    }

    public static boolean matchesCompletely(String str) {

        return Pattern.compile("").matcher(str).matches();
    }

    private static int charTypeRank(int byteValue) {
        if (byteValue >= 48 && byteValue <= 57) {// 数字优先
            return 1;
        }
        if (byteValue >= 'a' && byteValue <= 'z') {// 小写字母次之
            return 2;
        }
        if (byteValue >= 'A' && byteValue <= 'Z') {// 大写字母再次之
            return 3;
        }
        return 0;
    }

    /**
     * 检测字符是否是合法的XML字符.
     *
     * @param ch 要检测的字符
     * @return <code>true</code> if the character is valid
     */
    private static boolean isValidXmlChar(char ch) {
        return (
                (ch == 0)
                        || (ch == 9)
                        || (ch == 10)
                        || (ch == 13)
                        || ((ch >= 0x20) && (ch <= 0xD7FF))
                        || ((ch >= 0xE000) && (ch <= 0xFFFD))
                        || ((ch >= 0x10000) && (ch <= 0x10FFFF)));
    }

    // The forms in which callers name the checks above.

    public static String checkPasswordNoRegex(Activity context, String password, boolean sign) {
        return checkPassword(context, password, sign);
    }

    public static boolean equalsNullSafe(String oldStr, String newStr) {
        return equalsNullAsEmpty(oldStr, newStr);
    }

    public static String editableToString(Editable editable) {
        return getEditableText(editable);
    }

    public static String formatDecimal(String value, int flag) {
        return formatNumber(value, flag);
    }

    public static boolean isValidPhoneNumber(String number, String idd) {
        return checkPhoneNumber(number, idd);
    }

    public static boolean containsChineseOrLetter(String str) {
        return containsLetterOrMatch(str);
    }

    public static boolean hasSpecialCharTrimmed(String str) {
        return findsInTrimmed(str);
    }

    public static boolean containsSymbol(String str) {
        return containsMatch(str);
    }

    public static boolean hasInvalidChars(String str) {
        return hasInvalidPasswordChars(str);
    }

    public static boolean isValidCode(String str) {
        return matchesWhenNotEmpty(str);
    }

    public static boolean isEmail(String str) {
        return matchesWhenNotEmpty(str);
    }

    public static boolean isValidFormat(String str) {
        return matchesWhole(str);
    }

    public static boolean isUsername(String str) {
        return isCompleteMatch(str);
    }

    public static boolean isValidName(String str) {
        return matchesWhenNotEmpty(str);
    }

    public static boolean isMobileNumber(String str) {
        return matchesWhenNotEmpty(str);
    }

    public static boolean isPhoneNumber(String str) {
        return matchesWhenNotEmpty(str);
    }
}
