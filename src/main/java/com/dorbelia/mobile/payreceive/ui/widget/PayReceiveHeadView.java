/*
 * Shows a vertical pair of text lines: the unpaid amount and the advance amount of a ClientAmt,
 * each with a caption, the currency symbol from CurrencyUtils and the amount. setGatheringMode
 * chooses client (receipt) or supplier (payment) captions, but the text changes only on the next
 * updateHead call.
 */
package com.dorbelia.mobile.payreceive.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Head of the receipt/payment bill: the client's (or supplier's) unpaid amount and advance
 * amount, labelled for receipts or payments.
 */
public class PayReceiveHeadView extends LinearLayout {

    private final TextView unpaidText;
    private final TextView advanceText;
    /**
     * Groups thousands and keeps two decimals, e.g. 1234.5 is shown as 1,234.50.
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
    /**
     * Starts with the client (receipt) captions until setGatheringMode(false) is called.
     */
    private boolean gatheringMode = true;

    public PayReceiveHeadView(Context context) {
        this(context, null);
    }

    public PayReceiveHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        unpaidText = new TextView(context);
        advanceText = new TextView(context);
        addView(unpaidText);
        addView(advanceText);
    }

    public void setGatheringMode(boolean gatheringMode) {
        this.gatheringMode = gatheringMode;
    }

    public void updateHead(ClientAmt clientAmt) {
        // A null ClientAmt leaves whatever text was shown before.
        if (clientAmt == null) {
            return;
        }
        String symbol = CurrencyUtils.getCurrencySymbol(getContext());
        unpaidText.setText(getContext().getString(gatheringMode ? R.string.caption_str_client_unreceivables_amt
                : R.string.str_supplier_unreceivables_amt) + " " + symbol + format(clientAmt.unpaidAmt));
        advanceText.setText(getContext().getString(gatheringMode ? R.string.caption_str_client_prereceivables_amt
                : R.string.caption_str_supplier_prereceivables_amt) + " " + symbol + format(clientAmt.advanceAmt));
    }

    private String format(BigDecimal amt) {
        // A null amount is printed as 0.00 instead of failing.
        return decimalFormat.format(amt == null ? BigDecimal.ZERO : amt);
    }
}
