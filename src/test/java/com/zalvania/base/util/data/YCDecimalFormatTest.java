/*
 * Checks YCDecimalFormat's rounding by format type. Order counts and prices take their decimal
 * places from the CustomDigitsVO given to setOrderDecimalFormat, and plain amounts keep two
 * places. Each formatter is built fluently, with the type set before the digits, then fed
 * BigDecimal, String and double input. The expected strings show trailing zeros dropped, no
 * grouping and empty text for null.
 */
package com.zalvania.base.util.data;

import static org.junit.Assert.assertEquals;

import com.zalvania.base.common.bean.me.CustomDigitsVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class YCDecimalFormatTest {

    @Test
    public void orderQuantitiesAndPricesTakeTheOwnersDigits() {
        CustomDigitsVO digits = new CustomDigitsVO();
        // The digit counts are strings, and one VO serves both formatters: counts use the quantity
        // count (2) and prices the price count (3).
        digits.setQtyMinDigits("2");
        digits.setPriceMinDigits("3");
        YCDecimalFormat count = YCDecimalFormat.newInstance()
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(digits);
        YCDecimalFormat price = YCDecimalFormat.newInstance()
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE).setOrderDecimalFormat(digits);

        // At two places 1.235 becomes 1.24, so the half rounds up rather than being cut.
        assertEquals("1.24", count.format(new BigDecimal("1.235")));
        // String input is parsed too: 1.2345 at three places gives 1.235.
        assertEquals("1.235", price.format("1.2345"));
        // 12.0 prints as "12", with both the zero and the point removed.
        assertEquals("12", count.format(12.0));
        // no custom digits: six decimals
        assertEquals("0.123457", YCDecimalFormat.newInstance()
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).format(0.1234567));
    }

    @Test
    public void amountsKeepTwoDecimalsWithoutTrailingZerosOrGrouping() {
        YCDecimalFormat amount = new YCDecimalFormat().setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_NORMAL_AMOUNT);
        // 1234567.899 rounds to 1234567.90, then loses its trailing zero and gets no thousands
        // separator.
        assertEquals("1234567.9", amount.format(new BigDecimal("1234567.899")));
        // -0.005 becomes -0.01, so a negative half also rounds away from zero.
        assertEquals("-0.01", amount.format(new BigDecimal("-0.005")));
        // The casts pick the BigDecimal and Double overloads, and both turn null into empty text.
        assertEquals("", amount.format((BigDecimal) null));
        assertEquals("", amount.format((Double) null));
    }
}
