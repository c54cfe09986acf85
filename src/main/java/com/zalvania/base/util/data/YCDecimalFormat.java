/*
 * Builds a new DecimalFormat on each call, with a fraction limit set by the chosen kind. Order
 * counts and prices read their digit string from CustomDigitsVO; amounts, discounts, loss rates
 * and tax rates allow 2 decimals, and every other kind allows 6. Input may be a BigDecimal, a
 * numeric string or a double, and null or blank input gives an empty string.
 */
package com.zalvania.base.util.data;

import com.zalvania.base.common.bean.me.CustomDigitsVO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats the numbers of orders and inputs: at most as many decimals as the value kind allows,
 * rounded half up, without trailing zeros and without grouping. Order quantities and prices take
 * their decimals from the owner's custom digits (CustomDigitsVO.qtyMinDigits / priceMinDigits,
 * "6" when not set).
 */
public class YCDecimalFormat {

    public enum TYPE_NUMBER_FORMATTER {
        TYPE_ORDER_COUNT, TYPE_ORDER_PRICE, TYPE_NORMAL_COUNT, TYPE_NORMAL_AMOUNT, TYPE_NORMAL_DISCOUNT,
        TYPE_LOSS_RATE, TYPE_CHILD_PRODUCT_RATIO, TYPE_NORMAL_UNIT_RATIO, TYPE_NORMAL_TAX_RATE
    }

    private static final int DEFAULT_DIGITS = 6;

    /**
     * Until setNumberFormatType is called, values format with up to 6 decimals.
     */
    private TYPE_NUMBER_FORMATTER type = TYPE_NUMBER_FORMATTER.TYPE_NORMAL_COUNT;
    private CustomDigitsVO customDigitsVO;

    public static YCDecimalFormat newInstance() {
        return new YCDecimalFormat();
    }

    public YCDecimalFormat setNumberFormatType(TYPE_NUMBER_FORMATTER type) {
        this.type = type;
        return this;
    }

    public YCDecimalFormat setOrderDecimalFormat(CustomDigitsVO customDigitsVO) {
        this.customDigitsVO = customDigitsVO;
        return this;
    }

    int getMaxDigits() {
        switch (type) {
            case TYPE_ORDER_COUNT:
                return customDigits(customDigitsVO == null ? null : customDigitsVO.getQtyMinDigits());
            case TYPE_ORDER_PRICE:
                return customDigits(customDigitsVO == null ? null : customDigitsVO.getPriceMinDigits());
            case TYPE_NORMAL_AMOUNT:
            case TYPE_NORMAL_DISCOUNT:
            case TYPE_LOSS_RATE:
            case TYPE_NORMAL_TAX_RATE:
                return 2;
            default:
                return DEFAULT_DIGITS;
        }
    }

    private static int customDigits(String digits) {
        try {
            // Example: " 3 " is trimmed to 3, while null, "" or "abc" fall back to 6.
            return digits == null || digits.isEmpty() ? DEFAULT_DIGITS : Integer.parseInt(digits.trim());
        } catch (NumberFormatException e) {
            return DEFAULT_DIGITS;
        }
    }

    public String format(BigDecimal value) {
        if (value == null) {
            return "";
        }
        // The pattern "0" has no grouping and no minimum fraction digits, so trailing zeros drop;
        // US symbols keep the point as separator whatever the device locale.
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setMaximumFractionDigits(getMaxDigits());
        // Example with 2 digits: 2.345 gives "2.35", 2.50 gives "2.5" and 0.5 gives "0.5".
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    public String format(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "";
        }
        // Text that is not a number comes back exactly as given, untrimmed.
        try {
            return format(new BigDecimal(value.trim()));
        } catch (NumberFormatException notANumber) {
            // the order line screen passes its search labels through the same format
            return value;
        }
    }

    public String format(double value) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1 instead of its binary
        // expansion.
        return format(BigDecimal.valueOf(value));
    }

    public String format(Double value) {
        return value == null ? "" : format(value.doubleValue());
    }
}
