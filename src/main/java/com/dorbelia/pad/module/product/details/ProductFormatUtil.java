/*
 * Number parsing and formatting helpers, plus builders of a "color@spec" tag key. The formatters
 * are public static instances shared by every caller. initFormats must run first: until then the
 * DecimalFormat fields round HALF_EVEN (the DecimalFormat default), and priceFormat and
 * countFormat lack the owner's digit settings.
 */
package com.dorbelia.pad.module.product.details;

import com.dorbelia.biz.product.bean.ProdDimVOSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class ProductFormatUtil {
    public static YCDecimalFormat countFormat = YCDecimalFormat.newInstance();
    public static YCDecimalFormat priceFormat = YCDecimalFormat.newInstance();
    /**
     * Keeps up to six fraction digits, with no grouping and no trailing zeros; after initFormats,
     * 1.2345675 becomes "1.234568".
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("############0.######");
    public static DecimalFormat moneyFormat = new DecimalFormat("################0.00");
    public static DecimalFormat plainFormat = new DecimalFormat("############0.######");

    /**
     * Null or non-numeric text yields "0". Once initFormats has set the 17-digit limit, values
     * with more integer digits lose their high-order digits.
     */
    public static String formatPlain(String text) {
        try {
            return plainFormat.format(new BigDecimal(text));
        } catch (Exception ignored) {
            return "0";
        }
    }

    /**
     * Returns ZERO for null or unparsable text, otherwise the value rounded to six decimals, so
     * "abc" gives 0 and "2.50" gives 2.5.
     */
    public static BigDecimal parseDecimal(String text) {
        try {
            return roundDecimal(new BigDecimal(text));
        } catch (Exception ignored) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal roundDecimal(BigDecimal value) {
        return new BigDecimal(decimalFormat.format(value));
    }

    public static String formatDecimal(BigDecimal value) {
        try {
            return decimalFormat.format(value);
        } catch (Exception ignored) {
            return "0";
        }
    }

    public static int parseIntOr(String text, int fallback) {
        try {
            return Integer.valueOf(text);
        } catch (Exception ignored) {
            return fallback;
        }
    }

    public static Long parseLongOr(String text, Long fallback) {
        try {
            return Long.valueOf(text);
        } catch (Exception ignored) {
            return fallback;
        }
    }

    /**
     * Both key builders produce "color@spec"; a null part is concatenated as the text "null".
     */
    public static String localTagKey(ProdDimVOSubmit dimVO) {
        return dimVO.getPadLocalColorTag() + "@" + dimVO.getPadLocalSpecTag();
    }

    public static String joinTags(String colorTag, String specTag) {
        return colorTag + "@" + specTag;
    }

    public static void initFormats() {
        priceFormat
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE)
                .setOrderDecimalFormat(OwnerVO.getOwnerVO().getOwnerBizVO().getCustomDigitsVO());
        countFormat
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(OwnerVO.getOwnerVO().getOwnerBizVO().getCustomDigitsVO());
        decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        moneyFormat.setRoundingMode(RoundingMode.HALF_UP);
        plainFormat.setRoundingMode(RoundingMode.HALF_UP);
        plainFormat.setMaximumIntegerDigits(17);
    }
}
