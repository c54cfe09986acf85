/*
 * Static helpers for money and quantity values, many of them further names for a few core methods:
 * nullToZero, toBigDecimal(String), the two compare overloads, stripTrailingZeros and
 * format(DecimalFormat, Number). Because each number goes through nullToZero or a null check, a
 * null number never throws and acts as 0 in tests, comparisons and formatting.
 * formatDecimal(BigDecimal), and formatAmount with nullAsZero false, give an empty string for null
 * instead. Comparisons use compareTo, so 1.0 and 1.00 are equal.
 */
package com.zalvania.base.widget.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Description：金额、数量的 BigDecimal 判空、比较、格式化。
 * null 一律按 0 处理；比较时两边都先转成非空值。
 */
public class BigDecimalUtils {

    /**
     * Pattern text for format(String, Number). Each 0 always prints a digit, while each # prints
     * one only when it is not a trailing zero. So for 1.5, 0.00 gives 1.50 and 0.## gives 1.5; for
     * 2, 0.## gives 2.
     */
    public static final String AMOUNT_FORMAT = "0.00";
    public static final String NUMBER_FORMAT = "0.##";
    public static final String PRICE_MODE = "0.##";
    public static final String VOLUME_MODE = "0.###";
    public static final String DEFAULT_PATTERN = "0.####";
    /**
     * These formatters round half-even, DecimalFormat's default, so 2.345 shows as 2.34 and 2.355
     * as 2.36. This differs from the half-up rounding used in compare with a scale. Their symbols
     * come from the default locale.
     */
    public static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.00");

    /**
     * amountFormat is the one used by format(BigDecimal), both single-argument formatAmount
     * overloads and formatInput.
     */
    public static final DecimalFormat amountFormat = new DecimalFormat("0.00");
    public static final DecimalFormat moneyFormat = new DecimalFormat("0.00");
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Up to four decimals, with trailing zeros dropped: 1.5000 shows as 1.5.
     */
    public static final DecimalFormat quantityFormat = new DecimalFormat("0.####");
    public static final DecimalFormat qtyFormat = new DecimalFormat("0.####");
    public static final DecimalFormat numberFormat = new DecimalFormat("0.##");

    // ---- null -> 0 ----

    public static BigDecimal nullToZero(BigDecimal value) {
        // The core of the null handling; a non-null value comes back as the same instance.
        return value == null ? BigDecimal.ZERO : value;
    }

    /**
     * From here through t, each method only returns nullToZero(value).
     */
    public static BigDecimal orZero(BigDecimal value) {
        return nullToZero(value);
    }

    public static BigDecimal valueOrZero(BigDecimal value) {
        return nullToZero(value);
    }

    public static BigDecimal zeroIfNull(BigDecimal value) {
        return nullToZero(value);
    }

    public static BigDecimal safeValue(BigDecimal value) {
        return nullToZero(value);
    }

    public static BigDecimal toSafeValue(BigDecimal value) {
        return nullToZero(value);
    }

    public static BigDecimal nonNull(BigDecimal value) {
        return nullToZero(value);
    }

    public static BigDecimal toNonNull(BigDecimal value) {
        return nullToZero(value);
    }

    public static BigDecimal toDecimal(BigDecimal value) {
        return nullToZero(value);
    }

    public static BigDecimal normalize(BigDecimal value) {
        return nullToZero(value);
    }

    public static BigDecimal t(BigDecimal value) {
        return nullToZero(value);
    }

    /**
     * doubleValue can lose precision, so 0.1 becomes the nearest double; null gives 0.0.
     */
    public static double toDouble(BigDecimal value) {
        return nullToZero(value).doubleValue();
    }

    /**
     * Never null: null becomes 0L, and longValue drops any fraction, so 3.9 gives 3.
     */
    public static Long toLong(Number value) {
        return value == null ? 0L : value.longValue();
    }

    // ---- 文本 -> BigDecimal（去掉千分位；空或非法为 0） ----

    public static BigDecimal toBigDecimal(String text) {
        if (TextUtils.isEmpty(text)) {
            return BigDecimal.ZERO;
        }
        try {
            // Commas are removed anywhere before trimming. So 1,234.50 with spaces around it gives
            // 1234.50 and keeps scale 2. Text the constructor rejects, such as abc or 1 234 with
            // an inner space, gives 0.
            return new BigDecimal(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal toBigDecimal(BigDecimal value) {
        return nullToZero(value);
    }

    public static BigDecimal toBigDecimal(Number value) {
        // Built from toString, so a Double 0.1 becomes exactly 0.1 rather than the long binary
        // value that new BigDecimal(double) would give.
        return value == null ? BigDecimal.ZERO : new BigDecimal(value.toString());
    }

    /**
     * parse, parseDecimal and parseAmount are all toBigDecimal(String).
     */
    public static BigDecimal parse(String text) {
        return toBigDecimal(text);
    }

    public static BigDecimal parseDecimal(String text) {
        return toBigDecimal(text);
    }

    public static BigDecimal parseAmount(String text) {
        return toBigDecimal(text);
    }

    // ---- 判断 ----

    public static boolean isZero(BigDecimal value) {
        // signum ignores scale, so 0.00 counts as zero, and so does null.
        return nullToZero(value).signum() == 0;
    }

    /**
     * True when value equals the given zero under compare; isZero(null, null) is true.
     */
    public static boolean isZero(BigDecimal value, BigDecimal zero) {
        return compare(value, zero) == 0;
    }

    /**
     * isNullOrZero, isZeroOrNull and isEmptyOrZero are all isZero.
     */
    public static boolean isNullOrZero(BigDecimal value) {
        return isZero(value);
    }

    public static boolean isZeroOrNull(BigDecimal value) {
        return isZero(value);
    }

    public static boolean isEmptyOrZero(BigDecimal value) {
        return isZero(value);
    }

    /**
     * From here through checkAmount, each method negates isZero, so a negative value counts: -5
     * gives true.
     */
    public static boolean isNotZero(BigDecimal value) {
        return !isZero(value);
    }

    public static boolean isNonZero(BigDecimal value) {
        return !isZero(value);
    }

    public static boolean hasNonZero(BigDecimal value) {
        return !isZero(value);
    }

    public static boolean hasValue(BigDecimal value) {
        return !isZero(value);
    }

    public static boolean hasAmount(BigDecimal value) {
        return !isZero(value);
    }

    public static boolean isValid(BigDecimal value) {
        return !isZero(value);
    }

    public static boolean checkAmount(BigDecimal value) {
        return !isZero(value);
    }

    /**
     * Stricter than checkAmount because it needs a value above zero, so -5 and null give false.
     */
    public static boolean isValidAmount(BigDecimal value) {
        return isPositive(value);
    }

    public static boolean isPositive(BigDecimal value) {
        return nullToZero(value).signum() > 0;
    }

    public static boolean isNegative(BigDecimal value) {
        return nullToZero(value).signum() < 0;
    }

    /**
     * Null counts as 0, so it passes; isNotPositive and isLessOrEqualZero below are the same test.
     */
    public static boolean isNonPositive(BigDecimal value) {
        return nullToZero(value).signum() <= 0;
    }

    public static boolean isNotPositive(BigDecimal value) {
        return isNonPositive(value);
    }

    public static boolean isLessOrEqualZero(BigDecimal value) {
        return isNonPositive(value);
    }

    public static boolean isNonNegative(BigDecimal value) {
        return nullToZero(value).signum() >= 0;
    }

    // ---- 比较 ----

    public static int compare(BigDecimal a, BigDecimal b) {
        // compareTo ignores scale: 2.0 and 2.00 compare as 0, though BigDecimal.equals would call
        // them different.
        return nullToZero(a).compareTo(nullToZero(b));
    }

    /** 按 scale 位小数四舍五入后比较 */
    public static int compare(BigDecimal a, BigDecimal b, int scale) {
        // Both sides are rounded first. With scale 2, 1.005 and 1.01 both round to 1.01, and 1.004
        // and 1.0 both become 1.00, so each pair compares equal.
        return nullToZero(a).setScale(scale, RoundingMode.HALF_UP)
                .compareTo(nullToZero(b).setScale(scale, RoundingMode.HALF_UP));
    }

    /**
     * isEqual, isEqualTo and isSameValue are one test.
     */
    public static boolean isEqual(BigDecimal a, BigDecimal b) {
        return compare(a, b) == 0;
    }

    public static boolean isEqualTo(BigDecimal a, BigDecimal b) {
        return compare(a, b) == 0;
    }

    public static boolean isSameValue(BigDecimal a, BigDecimal b) {
        return compare(a, b) == 0;
    }

    public static boolean equalsWithScale(BigDecimal a, BigDecimal b, int scale) {
        return compare(a, b, scale) == 0;
    }

    /**
     * isNotEqual and compareAmount below are one test.
     */
    public static boolean isNotEqual(BigDecimal a, BigDecimal b) {
        return compare(a, b) != 0;
    }

    /** 两个金额不相等 */
    public static boolean compareAmount(BigDecimal a, BigDecimal b) {
        return compare(a, b) != 0;
    }

    /** 第一个金额大于第二个 */
    public static boolean compareAmounts(BigDecimal a, BigDecimal b) {
        return compare(a, b) > 0;
    }

    /** 第一个金额大于第二个 */
    public static boolean checkAmounts(BigDecimal a, BigDecimal b) {
        return compare(a, b) > 0;
    }

    /**
     * Without a scale, greaterThan, isGreater, isGreaterThan, compareAmounts and checkAmounts are
     * one test. The scaled overloads round first, so greaterThan(1.004, 1.0, 2) is false.
     */
    public static boolean greaterThan(BigDecimal a, BigDecimal b) {
        return compare(a, b) > 0;
    }

    public static boolean greaterThan(BigDecimal a, BigDecimal b, int scale) {
        return compare(a, b, scale) > 0;
    }

    public static boolean isGreater(BigDecimal a, BigDecimal b) {
        return compare(a, b) > 0;
    }

    public static boolean isGreaterThan(BigDecimal a, BigDecimal b) {
        return compare(a, b) > 0;
    }

    public static boolean isGreaterThan(BigDecimal a, BigDecimal b, int scale) {
        return compare(a, b, scale) > 0;
    }

    public static boolean greaterThanScaled(BigDecimal a, BigDecimal b, int scale) {
        return compare(a, b, scale) > 0;
    }

    /**
     * The greater-or-equal tests; isNotLessThan with a scale is the same as isGreaterOrEqual with
     * one.
     */
    public static boolean greaterOrEqual(BigDecimal a, BigDecimal b) {
        return compare(a, b) >= 0;
    }

    public static boolean isGreaterOrEqual(BigDecimal a, BigDecimal b) {
        return compare(a, b) >= 0;
    }

    public static boolean isGreaterOrEqual(BigDecimal a, BigDecimal b, int scale) {
        return compare(a, b, scale) >= 0;
    }

    public static boolean isGreaterOrEqualScaled(BigDecimal a, BigDecimal b, int scale) {
        return compare(a, b, scale) >= 0;
    }

    public static boolean isNotLessThan(BigDecimal a, BigDecimal b, int scale) {
        return compare(a, b, scale) >= 0;
    }

    /**
     * The less-than tests, plain and scaled, mirror the greater-than ones.
     */
    public static boolean lessThan(BigDecimal a, BigDecimal b) {
        return compare(a, b) < 0;
    }

    public static boolean isLess(BigDecimal a, BigDecimal b) {
        return compare(a, b) < 0;
    }

    public static boolean isLessThan(BigDecimal a, BigDecimal b) {
        return compare(a, b) < 0;
    }

    public static boolean isLessThan(BigDecimal a, BigDecimal b, int scale) {
        return compare(a, b, scale) < 0;
    }

    public static boolean lessThanScaled(BigDecimal a, BigDecimal b, int scale) {
        return compare(a, b, scale) < 0;
    }

    /**
     * The less-or-equal tests. With scale 2, the values 1.004 and 1.0 pass in either order,
     * because both become 1.00.
     */
    public static boolean lessOrEqual(BigDecimal a, BigDecimal b) {
        return compare(a, b) <= 0;
    }

    public static boolean isLessOrEqual(BigDecimal a, BigDecimal b) {
        return compare(a, b) <= 0;
    }

    public static boolean isLessOrEqual(BigDecimal a, BigDecimal b, int scale) {
        return compare(a, b, scale) <= 0;
    }

    public static boolean isLessOrEqualScaled(BigDecimal a, BigDecimal b, int scale) {
        return compare(a, b, scale) <= 0;
    }

    // ---- 去零、取整 ----

    /** 去掉末尾的 0，整数不变成科学计数（10 -> 10，不是 1E+1） */
    public static BigDecimal stripTrailingZeros(BigDecimal value) {
        BigDecimal stripped = nullToZero(value).stripTrailingZeros();
        // setScale(0) needs no rounding mode here, since raising a negative scale to 0 only
        // appends zeros.
        return stripped.scale() < 0 ? stripped.setScale(0) : stripped;
    }

    /**
     * stripZeros, trimZeros and formatNumber all call stripTrailingZeros; formatNumber returns a
     * BigDecimal, not text.
     */
    public static BigDecimal stripZeros(BigDecimal value) {
        return stripTrailingZeros(value);
    }

    public static BigDecimal trimZeros(BigDecimal value) {
        return stripTrailingZeros(value);
    }

    public static BigDecimal formatNumber(BigDecimal value) {
        return stripTrailingZeros(value);
    }

    /** 四位小数四舍五入，去掉末尾的 0 */
    public static BigDecimal round(BigDecimal value) {
        // 1.23456 becomes 1.2346, and 2.50000 becomes 2.5.
        return stripTrailingZeros(nullToZero(value).setScale(4, RoundingMode.HALF_UP));
    }

    // ---- 格式化 ----

    public static String format(BigDecimal value) {
        // Null prints as 0.00; other values get two decimals with amountFormat's half-even
        // rounding.
        return amountFormat.format(nullToZero(value));
    }

    public static String format(String pattern, Number value) {
        // A new formatter is made on each call; an invalid pattern makes the DecimalFormat
        // constructor throw.
        return format(new DecimalFormat(pattern), value);
    }

    public static String format(DecimalFormat format, Number value) {
        // Null is formatted as 0, so with the pattern 0.00 it prints 0.00. A BigDecimal is
        // formatted from its exact value, not through a double.
        return format.format(value == null ? BigDecimal.ZERO : value);
    }

    public static String format(BigDecimal value, DecimalFormat format, boolean nullAsZero) {
        return formatAmount(value, format, nullAsZero);
    }

    public static String formatAmount(BigDecimal value) {
        return format(value);
    }

    public static String formatAmount(String text) {
        // Parsed as in toBigDecimal(String), so 1,234.5 prints as 1234.50 and unreadable text as
        // 0.00.
        return formatAmount(toBigDecimal(text));
    }

    /** nullAsZero 为 false 时 null 显示为空 */
    public static String formatAmount(BigDecimal value, DecimalFormat format, boolean nullAsZero) {
        // Only null is affected; a zero value still prints through the format, for example as
        // 0.00.
        if (value == null && !nullAsZero) {
            return "";
        }
        return format(format, value);
    }

    public static String formatDecimal(BigDecimal value, DecimalFormat format, boolean nullAsZero) {
        return formatAmount(value, format, nullAsZero);
    }

    public static String formatDecimal(BigDecimal value) {
        // toPlainString never uses exponent form: 1.500 gives 1.5, and 100 gives 100.
        return value == null ? "" : stripTrailingZeros(value).toPlainString();
    }

    public static String formatDecimal(String text) {
        return formatNumberText(text);
    }

    /**
     * toDisplayString and formatWeight are both formatDecimal(BigDecimal).
     */
    public static String toDisplayString(BigDecimal value) {
        return formatDecimal(value);
    }

    public static String formatWeight(BigDecimal value) {
        return formatDecimal(value);
    }

    /** 数字文本去掉末尾的 0；不是数字的原样返回 */
    public static String formatNumberText(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            // 1,200.50 gives 1200.5; text that fails to parse comes back unchanged, commas
            // included.
            return stripTrailingZeros(new BigDecimal(text.replace(",", "").trim())).toPlainString();
        } catch (NumberFormatException e) {
            return text;
        }
    }

    /** 输入的金额文本，两位小数显示 */
    public static String formatInput(String text) {
        // Unlike formatNumberText, empty or unreadable text gives 0.00 here rather than the text
        // itself.
        return amountFormat.format(toBigDecimal(text));
    }

    /**
     * formatBalance and formatQty both hand over to format(format, value), so null prints as 0 in
     * that pattern.
     */
    public static String formatBalance(BigDecimal value, DecimalFormat format) {
        return format(format, value);
    }

    public static String formatQty(BigDecimal value, DecimalFormat format) {
        return format(format, value);
    }
}
