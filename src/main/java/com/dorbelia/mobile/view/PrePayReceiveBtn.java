package com.dorbelia.mobile.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Shows a client's advance (pre-received from a customer, pre-paid to a vendor) and the debt
 * still owed, on a bill screen.
 */
public class PrePayReceiveBtn extends LinearLayout {
    private final TextView advanceText;
    private final TextView debtText;

    public PrePayReceiveBtn(Context context) {
        this(context, null);
    }

    public PrePayReceiveBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        advanceText = new TextView(context);
        debtText = new TextView(context);
        addView(advanceText);
        addView(debtText);
    }

    /**
     * receiveOrder: a customer's bill (advance received) rather than a vendor's (advance paid).
     * A null amount shows as 0.
     */
    public void setAmounts(boolean receiveOrder, BigDecimal advanceAmt, BigDecimal debtAmt) {
        String advanceLabel = getContext().getString(receiveOrder ? R.string.advanced_receive_amt : R.string.advance_pay_amt);
        advanceText.setText(advanceLabel + ": " + format(advanceAmt));
        debtText.setText(getContext().getString(R.string.cumulative_amount_arrears) + ": " + format(debtAmt));
    }

    private static String format(BigDecimal amount) {
        return (amount == null ? BigDecimal.ZERO : amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
