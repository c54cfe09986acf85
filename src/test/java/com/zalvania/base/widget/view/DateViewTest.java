/*
 * Shows DateView cutting a date-time string to the precision each setter asks for, and falling
 * back to its default text when given null.
 */
package com.zalvania.base.widget.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateViewTest {

    @Test
    public void dateIsShownToTheAskedPrecisionOrTheDefaultText() {
        DateView view = new DateView(RuntimeEnvironment.getApplication());
        // The seconds are dropped.
        view.setTextHourMin("2024-05-06 07:08:09");
        assertEquals("2024-05-06 07:08", view.getText().toString());
        // Only the year and month stay.
        view.setTextMonth("2024-05-06");
        assertEquals("2024-05", view.getText().toString());
        // The default text must be set before the null value arrives.
        view.setDefaultText("~");
        view.setTextHourMinSec(null);
        assertEquals("~", view.getText().toString());
    }
}
