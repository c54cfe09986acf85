/*
 * Checks small parsing helpers: ParseUtils number parsing with caller defaults, DateUtils2 day
 * counts, DateUtils date display under the owner's date format, and StringUtils.removePrefix.
 */
package com.zalvania.base.widget.utils;

import static org.junit.Assert.assertEquals;

import com.zalvania.base.common.bean.crm.owner.OwnerOtherVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ParseUtilsTest {

    @Test
    public void numbersParseWithTheirDefaults() {
        // A parenthesised unit after the number is ignored.
        assertEquals(12.5, ParseUtils.parseDouble("12.5(kg)", -1), 0);
        // Text that starts with a parenthesis yields the default -1.
        assertEquals(-1, ParseUtils.parseDouble("(3)", -1), 0);
        // Decimal text isn't read as an int, so the default 7 comes back.
        assertEquals(7, ParseUtils.parseInt("1.0", 7));
        // A null Long compares equal to zero.
        assertEquals(true, ParseUtils.equalLong(null, 0L));
    }

    @Test
    public void daysBetweenUnreadableDatesIsZero() {
        // An empty first date gives 0 days rather than an exception.
        assertEquals(0, DateUtils2.daysBetweenDates("", "2026-12-25"));
        // A second date in day.month.year form can't be read, so the result is 0 as well.
        assertEquals(0, DateUtils2.daysBetweenDates("2026-12-01", "25.12.2026"));
        // From the 1st to the 25th of the same month gives 25 minus 1, so 24 days.
        assertEquals(24, DateUtils2.daysBetweenDates("2026-12-01", "2026-12-25"));
    }

    @Test
    public void aDayFirstShortYearDateKeepsItsDayAndYear() {
        OwnerVO owner = new OwnerVO();
        OwnerOtherVO other = new OwnerOtherVO();
        // The format string is used exactly as given, and the date code reads it through the
        // static OwnerVO set below.
        other.setDateFormat("DDMMYYH");
        owner.setOwnerOtherVO(other);
        OwnerVO.setOwnerVO(owner);
        try {
            // Input already in day-month-short-year form comes back unchanged.
            assertEquals("30-08-19", DateUtils.formatDefaultDate(RuntimeEnvironment.getApplication(), "30-08-19"));
        } finally {
            // The owner is static, so it is cleared in finally to keep it out of other tests.
            OwnerVO.setOwnerVO(null);
        }
    }

    @Test
    public void onlyTheLeadingDialingPrefixIsStripped() {
        // Only the leading 86 goes; the 86 further on in the number stays.
        assertEquals("13886008612", StringUtils.removePrefix("8613886008612", "86"));
    }
}
