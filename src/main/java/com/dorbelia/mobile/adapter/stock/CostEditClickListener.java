/*
 * Opens a dialog for editing one row's average cost when the row's cost view is tapped. The
 * listener captures the adapter, the row position and the cost read at bind time. It shows that
 * cost as the input hint and wires the confirm and cancel buttons to ConfirmClickListener and
 * CancelClickListener. Those listeners read the adapter and position back from this object.
 */
package com.dorbelia.mobile.adapter.stock;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorbelia.mobile.R;

import java.math.BigDecimal;

class CostEditClickListener implements View.OnClickListener {

    final BigDecimal avgCost;
    final int position;
    final StockCostAdapter adapter;

    CostEditClickListener(StockCostAdapter adapter, BigDecimal avgCost, int position) {
        this.adapter = adapter;
        this.avgCost = avgCost;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final AlertDialog dlg = new AlertDialog.Builder(adapter.context).create();

        // 自定义布局
        LayoutInflater flater = (LayoutInflater) adapter.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout linearLayout = (LinearLayout) flater.inflate(R.layout.input_deliveryqtynow_dialog, null);
        dlg.setView(linearLayout);
        // With cancelable off, back press and outside touches do not close the dialog, so closing
        // is left to the two button handlers.
        dlg.setCancelable(false);
        dlg.show();

        Window window = dlg.getWindow();
        // The content is set again after show(), and all views below are looked up on the window,
        // so the fields come from this fresh inflation rather than the linearLayout passed to
        // setView.
        window.setContentView(R.layout.input_deliveryqtynow_dialog);

        TextView title = (TextView) window.findViewById(R.id.title);
        title.setText(R.string.inventory_average_cost);

        final EditText costEdit = (EditText) window.findViewById(R.id.dialog_deliveryqtynow);
        // The hint uses the same six-decimal rounding and optional thousands formatting as the
        // list row, so the empty field displays the current cost.
        costEdit.setHint(adapter.formatDisplay(adapter.format.format(avgCost)));
        // Without the signed flag this keyboard offers digits and a decimal point only.
        costEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        Button okBtn = (Button) window.findViewById(R.id.confirm);
        Button cancelBtn = (Button) window.findViewById(R.id.cancel);
        okBtn.setOnClickListener(new ConfirmClickListener(this, costEdit, dlg));
        cancelBtn.setOnClickListener(new CancelClickListener(this,dlg));
    }
}
