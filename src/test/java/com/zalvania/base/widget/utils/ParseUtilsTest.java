package com.zalvania.base.widget.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParseUtilsTest {

    @Test
    public void numbersParseWithTheirDefaults() {
        assertEquals(12.5, ParseUtils.parseDouble("12.5(kg)", -1), 0);
        assertEquals(-1, ParseUtils.parseDouble("(3)", -1), 0);
        assertEquals(7, ParseUtils.parseInt("1.0", 7));
        assertEquals(true, ParseUtils.equalLong(null, 0L));
    }

    @Test
    public void daysBetweenUnreadableDatesIsZero() {
        assertEquals(0, DateUtils2.daysBetweenDates("", "2026-12-25"));
        assertEquals(0, DateUtils2.daysBetweenDates("2026-12-01", "25.12.2026"));
        assertEquals(24, DateUtils2.daysBetweenDates("2026-12-01", "2026-12-25"));
    }
}
