/*
 * Shows a merchant's accumulated debt and advance payment as one formatted line after a currency
 * symbol, or hides itself when neither applies. The constructor inflates the layout and fills in
 * the currency symbol once. setAmounts reads the owner's order preferences to decide which amounts
 * may appear and picks labels for sales or purchase context. It builds the text and the list of
 * formatted figures in the same order and passes both to the thousands-formatting text view.
 */
package com.dorbelia.pad.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class PadAmountMarkView extends LinearLayout {
    private AppCompatTextView currencyText;
    private ThousandsTextView thousandsText;

    public PadAmountMarkView(Context context) {
        this(context, null);
    }

    public PadAmountMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.pad_amount_mark_view, PadAmountMarkView.this);

        currencyText = findViewById(R.id.currency_text);
        thousandsText = findViewById(R.id.amount_text);
        currencyText.setText(CurrencyUtils.getCurrencySymbol(context));
    }

    public void setAmounts(OwnerVO ownerVO, boolean isSalesType, BigDecimal debtAmount, BigDecimal advanceAmount) {

        // Both amounts are allowed by default and are overridden only when the owner and its
        // preferences are present.
        boolean showSumDebt = true;    // 显示累计欠款（商户级别）
        boolean showAdvance = true; // 显示累计预付款（商户级别）
        if (ownerVO != null && ownerVO.getPreferencesVO() != null) {
            showSumDebt = ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getShowSumDebtFlag();
            showAdvance = ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getShowAdvanceFlag();
        }
        // Null amounts count as zero, so they fail the display checks below.
        if (advanceAmount == null) {
            advanceAmount = BigDecimal.ZERO;
        }
        if (debtAmount == null) {
            debtAmount = BigDecimal.ZERO;
        }

        String amountsDesc = "";
        List<String> amountsList = new ArrayList<>();
        // Debt is shown when it rounds to non-zero at two decimals, so negative values show too.
        // For example, 0.004 rounds to 0.00 and is hidden, while 0.005 becomes 0.01 and is shown.
        if (showSumDebt && debtAmount.setScale(2, RoundingMode.HALF_UP).doubleValue() != 0) {
            int debtTextId;
            if (isSalesType) {
                debtTextId = R.string.customer_product_total_debt_amount;
            } else {
                debtTextId = R.string.text_total_debt_amount;
            }
            amountsDesc += getContext().getString(debtTextId) +
                    CurrencyUtils.getCurrencySymbol(getContext()) +
                    BigDecimalUtils.decimalFormat.format(debtAmount);
            amountsList.add(BigDecimalUtils.decimalFormat.format(debtAmount));
        }
        // Advance is shown only when it rounds to a positive value. Its label depends on
        // isSalesType, and two leading spaces separate it from a debt entry.
        if (showAdvance && advanceAmount.setScale(2, RoundingMode.HALF_UP).doubleValue() > 0) {
            if (isSalesType) {
                amountsDesc += "  " + getContext().getString(R.string.text_order_advance_hint) +
                        CurrencyUtils.getCurrencySymbol(getContext()) +
                        BigDecimalUtils.decimalFormat.format(advanceAmount);
            } else {
                amountsDesc += "  " + getContext().getString(R.string.order_amount_amount_done) +
                        CurrencyUtils.getCurrencySymbol(getContext()) +
                        BigDecimalUtils.decimalFormat.format(advanceAmount);
            }
            amountsList.add(BigDecimalUtils.decimalFormat.format(advanceAmount));
        }
        // An empty description means neither amount qualified, so the whole view is hidden. trim
        // drops the leading spaces when only the advance is present.
        if (TextUtils.isEmpty(amountsDesc)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            thousandsText.setFormattedText(amountsDesc.trim(), amountsList.toArray(new String[0]));
        }
    }

    public interface AmountListener {
        void onAmountsChanged(BigDecimal advance, BigDecimal debt);
    }
}
