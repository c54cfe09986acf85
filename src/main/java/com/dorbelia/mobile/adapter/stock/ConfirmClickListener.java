/*
 * Handles the confirm button of the average-cost dialog. It reads the trimmed text and rejects an
 * empty value or a lone sign. Anything else is parsed as a BigDecimal and handed to the adapter
 * after rounding through the adapter's six-decimal format. The dialog closes only when the update
 * call returns normally; otherwise a toast explains the problem and the dialog stays open.
 */
package com.dorbelia.mobile.adapter.stock;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;

class ConfirmClickListener implements View.OnClickListener {

    final AlertDialog dialog;

    final EditText input;
    final CostEditClickListener listener;

    ConfirmClickListener(CostEditClickListener listener, EditText input, AlertDialog dlg) {
        this.listener = listener;
        this.input = input;
        this.dialog = dlg;
    }

    @Override
    public void onClick(View v) {

        String costValue = input.getText().toString().trim();
        // A bare "-" or "+" passes the length check but is not a number, so it gets the same
        // empty-content warning as blank input.
        if (costValue.length() > 0 && !costValue.equals("-") && !costValue.equals("+")) {
            try {
                BigDecimal value = new BigDecimal(costValue);
                // Formatting and reparsing caps the value at six decimals with HALF_UP, e.g.
                // 1.23456789 becomes 1.234568, before it is stored at the row captured by the edit
                // listener.
                listener.adapter.updateAvgCost(listener.position, new BigDecimal(listener.adapter.format.format(value)));
            } catch (Exception e) {
                // Input that BigDecimal cannot parse, e.g. "1.2.3", is warned about and the dialog
                // stays open.
                ToastUtils.showShortToast(listener.adapter.context, listener.adapter.context.getString(R.string.str_please_input_number_type));
                return;
            }
            dialog.dismiss();
        } else {
            ToastUtils.showShortToast(listener.adapter.context, listener.adapter.context.getString(R.string.content_cant_none));
        }
    }
}
