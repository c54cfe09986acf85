/*
 * Checks the two text lines of the advance/debt button. setAmounts takes the bill side and the two
 * amounts. Each child TextView then shows its label string, a colon and the amount with two
 * decimal places.
 */
package com.dorbelia.mobile.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.dorbelia.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

/** The bill screens' advance/debt button: the label follows the bill side, amounts show two decimals. */
@RunWith(RobolectricTestRunner.class)
public class PrePayReceiveBtnTest {

    @Test
    public void customerBillsShowTheReceivedAdvanceAndVendorBillsThePaidOne() {
        Context context = RuntimeEnvironment.getApplication();
        PrePayReceiveBtn button = new PrePayReceiveBtn(context);

        // true is the customer side, so the first line uses the received-advance string; the null
        // debt still shows as 0.00.
        button.setAmounts(true, new BigDecimal("12.5"), null);
        assertEquals(context.getString(R.string.advanced_receive_amt) + ": 12.50", ((TextView) button.getChildAt(0)).getText().toString());
        assertEquals(context.getString(R.string.cumulative_amount_arrears) + ": 0.00", ((TextView) button.getChildAt(1)).getText().toString());

        // false is the vendor side, which uses the paid-advance string; 1 is padded to 1.00 and
        // 3.456 rounds to 3.46.
        button.setAmounts(false, BigDecimal.ONE, new BigDecimal("3.456"));
        assertEquals(context.getString(R.string.advance_pay_amt) + ": 1.00", ((TextView) button.getChildAt(0)).getText().toString());
        assertEquals(context.getString(R.string.cumulative_amount_arrears) + ": 3.46", ((TextView) button.getChildAt(1)).getText().toString());
    }
}
