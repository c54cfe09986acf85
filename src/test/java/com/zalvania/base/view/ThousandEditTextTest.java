/*
 * Covers thousands grouping on number entry. ThousandEditText shows grouped text while keeping the
 * raw number, regroups after each edit and can drop grouping. ThousandTextWatcherHost wraps a
 * plain EditText, formats strings directly and caps the integer digits.
 */
package com.zalvania.base.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThousandEditTextTest {

    @Test
    public void typedAmountGetsThousandsAndKeepsTheRawNumber() {
        ThousandEditText edit = new ThousandEditText(RuntimeEnvironment.getApplication());
        edit.setText("1234567.50");
        assertEquals("1,234,567.50", edit.getText().toString());
        // getOrigialText gives the number without separators, and the fraction's trailing zero is
        // kept.
        assertEquals("1234567.50", edit.getOrigialText().toString());
        // Appending to the shown Editable goes through the formatting again: the new digit joins
        // the fraction and the grouping stays.
        edit.getText().append("1");
        assertEquals("1,234,567.501", edit.getText().toString());
        // Switching grouping off rewrites the current text without separators at once.
        edit.setNeedThousands(false);
        assertEquals("1234567.501", edit.getText().toString());
    }

    @Test
    public void negativeAndNonNumericTextAndDigitLimit() {
        ThousandTextWatcherHost host = new ThousandTextWatcherHost(RuntimeEnvironment.getApplication(),
                new android.widget.EditText(RuntimeEnvironment.getApplication()));
        // The minus sign stays in front, and grouping counts only the digits.
        assertEquals("-12,345", host.formatText("-12345").toString());
        // Text that isn't a number comes back unchanged.
        assertEquals("abc", host.formatText("abc").toString());
        host.setInputLimit(4);
        // With a limit of four, the integer part 123456 keeps its first four digits, 1234, and the
        // fraction .5 stays.
        assertEquals("1,234.5", host.formatText("123456.5").toString());
    }
}
