/*
 * Converts doubles and BigDecimals into plain decimal strings or BigDecimals with at most 2, 4 or
 * 6 fraction digits, using three shared DecimalFormat instances with US symbols so the dot
 * separator always parses back through the BigDecimal string constructor. The BigDecimal helpers
 * build on the string helpers, which all funnel into formatNumber. That method picks a pattern by
 * digit count, may switch the shared instance to HALF_UP rounding, and turns formatting exceptions
 * into "0".
 */
package com.dorbelia.biz.product.util;

import com.zalvania.base.widget.utils.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DecimalFormatUtil {
    private static final String TAG = "f";
    /**
     * The # patterns drop trailing zeros, so 3.10 becomes "3.1" and 5.0 becomes "5". These
     * instances are static and shared by every caller, so a rounding mode set on one of them stays
     * in effect for later calls.
     */
    protected static DecimalFormat decimalFormat4 = new DecimalFormat("0.####", new DecimalFormatSymbols(Locale.US));
    protected static DecimalFormat decimalFormat6 = new DecimalFormat("0.######", new DecimalFormatSymbols(Locale.US));

    protected static DecimalFormat decimalFormat2 = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US));

    public static BigDecimal toBigDecimal(double d) {
        return new BigDecimal(formatSixDecimals(d));
    }

    public static BigDecimal toBigDecimalWithDigits(double d, int digits) {
        return new BigDecimal(formatWithDigits(d, digits));
    }

    /**
     * With keepMode true, formatNumber leaves the shared instance's current rounding mode alone
     * instead of forcing HALF_UP.
     */
    public static BigDecimal toBigDecimalWithRounding(double d, int digits, boolean keepMode) {
        return new BigDecimal(formatNumber(d, digits, keepMode));
    }

    /**
     * This formats directly with the six-digit instance without going through formatNumber, so it
     * rounds with whatever mode that instance currently holds.
     */
    public static BigDecimal roundToSixDecimals(BigDecimal bigDecimal) {
        return new BigDecimal(decimalFormat6.format(bigDecimal));
    }

    /**
     * A digit count other than 2, 4 or 6, such as 3, falls back to six decimals here, whereas
     * formatNumber falls back to two.
     */
    public static BigDecimal roundToDigits(BigDecimal bigDecimal, int digits) {
        DecimalFormat decimalFormat = decimalFormat6;

        switch (digits) {
            case 2:
                decimalFormat = decimalFormat2;
                break;
            case 4:
                decimalFormat = decimalFormat4;
                break;
            case 6:
                decimalFormat = decimalFormat6;
                break;
            default:
                break;
        }

        return new BigDecimal(decimalFormat.format(bigDecimal));
    }

    public static String formatSixDecimals(Object number) {
        return formatNumber(number, 6, false);
    }

    public static String formatWithDigits(Object number, int digits) {
        return formatNumber(number, digits, false);
    }

    public static String formatNumber(Object number, int digits, boolean keepMode) {
        DecimalFormat decimalFormat;
        switch (digits) {
            case 2:
                decimalFormat = decimalFormat2;
                break;
            case 4:
                decimalFormat = decimalFormat4;
                break;
            case 6:
                decimalFormat = decimalFormat6;
                break;
            default:
                decimalFormat = decimalFormat2;
                break;
        }
        // With keepMode false, 0.125 at two digits gives "0.13", where DecimalFormat's default
        // HALF_EVEN would give "0.12". The mode is set on the shared instance and is not restored
        // afterwards.
        if (!keepMode) {
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        }
        try {
            return decimalFormat.format(number);
        } catch (Exception e) {
            LogUtils.logTaggedEvent(TAG, "error = " + e.toString());
            return "0";
        }
    }
}
