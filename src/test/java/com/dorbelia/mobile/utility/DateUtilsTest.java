/*
 * Checks DateUtils.isBeforeToday against yesterday, today and tomorrow, and against unreadable
 * input.
 */
package com.dorbelia.mobile.utility;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The expected-delivery date rule: a day before today is refused, today and later are not. */
public class DateUtilsTest {
    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * Formats the current time plus the offset as yyyy-MM-dd in the default time zone.
     */
    private static String day(long offsetMillis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    @Test
    public void onlyDaysBeforeTodayAreBefore() {
        assertTrue(DateUtils.isBeforeToday(day(-DAY)));
        assertFalse(DateUtils.isBeforeToday(day(0)));
        assertFalse(DateUtils.isBeforeToday(day(DAY)));
    }

    @Test
    public void anUnreadableDateIsNotRefused() {
        // Unparseable text and null give false rather than an exception.
        assertFalse(DateUtils.isBeforeToday("not a date"));
        assertFalse(DateUtils.isBeforeToday(null));
    }
}
