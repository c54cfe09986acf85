/*
 * Checks BigDecimalUtils' null-tolerant helpers, which read a null BigDecimal as zero. Also checks
 * its comparisons, which round both values to a scale first, and its parsing and formatting of
 * number text.
 */
package com.zalvania.base.widget.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BigDecimalUtilsTest {

    @Test
    public void nullCountsAsZeroInChecksAndComparisons() {
        assertEquals(BigDecimal.ZERO, BigDecimalUtils.nullToZero(null));
        assertTrue(BigDecimalUtils.isNullOrZero(null));
        // Zero with scale 2 still counts as zero, so the check compares values, not scales.
        assertTrue(BigDecimalUtils.isZero(new BigDecimal("0.00")));
        assertFalse(BigDecimalUtils.isPositive(null));
        assertTrue(BigDecimalUtils.isNegative(new BigDecimal("-0.01")));
        // A null left side is taken as zero, which is less than one.
        assertEquals(-1, BigDecimalUtils.compare(null, BigDecimal.ONE));
        // Unlike BigDecimal.equals, scale is ignored, so 1.50 equals 1.5.
        assertTrue(BigDecimalUtils.isEqual(new BigDecimal("1.50"), new BigDecimal("1.5")));
    }

    @Test
    public void scaledComparisonsRoundFirst() {
        // At two places 1.004 becomes 1.00, which equals 1.00.
        assertTrue(BigDecimalUtils.equalsWithScale(new BigDecimal("1.004"), new BigDecimal("1.00"), 2));
        // 0.004 rounds to 0.00 at two places, which is not greater than zero.
        assertFalse(BigDecimalUtils.greaterThanScaled(new BigDecimal("0.004"), BigDecimal.ZERO, 2));
        // 0.995 rounds up to 1.00 at two places, so it counts as at least one.
        assertTrue(BigDecimalUtils.isGreaterOrEqual(new BigDecimal("0.995"), BigDecimal.ONE, 2));
    }

    @Test
    public void textAndFormatting() {
        // The grouping comma is removed before parsing.
        assertEquals(new BigDecimal("1234.5"), BigDecimalUtils.toBigDecimal("1,234.5"));
        // Unparseable text gives zero rather than an exception.
        assertEquals(BigDecimal.ZERO, BigDecimalUtils.toBigDecimal("abc"));
        // Expects "10", not the exponent form "1E+1" that BigDecimal.stripTrailingZeros alone
        // prints for this value.
        assertEquals("10", BigDecimalUtils.stripTrailingZeros(new BigDecimal("10.00")).toString());
        assertEquals("2.5", BigDecimalUtils.formatNumberText("2.500"));
        // format pads to two places.
        assertEquals("3.00", BigDecimalUtils.format(new BigDecimal("3")));
        assertEquals("", BigDecimalUtils.formatAmount(null, BigDecimalUtils.amountFormat, false));
        // AMOUNT_FORMAT brings 1.234 to two places.
        assertEquals("1.23", BigDecimalUtils.format(BigDecimalUtils.AMOUNT_FORMAT, new BigDecimal("1.234")));
    }
}
