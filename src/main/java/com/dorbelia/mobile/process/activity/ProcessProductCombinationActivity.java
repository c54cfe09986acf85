/*
 * Shows the child lines of a composite order line, each with its name and an editable quantity.
 * The line arrives through TransferStore, put there by buildIntent and read in onCreate, and edits
 * go straight into the child objects it holds. confirm hands the same line back through
 * TransferStore and returns its quantity, remark and index in PrintDataManager's current order as
 * extras.
 */
package com.dorbelia.mobile.process.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.transfer.TransferStore;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The child items of a composite product line (its decompdDetail), opened from a bill line's child menu. Each child's
 * quantity can be changed; confirming hands the line back through TransferStore with RESULT_OK, with its quantity,
 * remark and position in the current order for the delivery/receive screens.
 */
public class ProcessProductCombinationActivity extends Activity {

    /**
     * The line object taken from TransferStore; confirm passes this same object back, not a copy.
     */
    private OrderDetailVO detail;
    /**
     * Holds the same child objects as detail's decompdDetail list, so a quantity typed into a row
     * changes the child inside detail itself.
     */
    private final List<OrderDetailVO> children = new ArrayList<>();

    public static Intent buildIntent(Context context, OrderDetailVO detail) {
        // The line must be stored before the activity starts, because onCreate reads it back from
        // the store and finishes at once if nothing is there.
        TransferStore.getInstance(true).putData(detail);
        return new Intent(context, ProcessProductCombinationActivity.class);
    }

    public static Intent createIntent(Context context, OrderDetailVO detail) {
        // Does the same as buildIntent.
        return buildIntent(context, detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_process_product_combination);
        detail = TransferStore.getInstance(false).getData(OrderDetailVO.class);
        // Without a stored line there is nothing to show, so the screen closes without setting a
        // result.
        if (detail == null) {
            finish();
            return;
        }
        // A null child list leaves the screen with no rows.
        if (detail.getDecompdDetail() != null) {
            children.addAll(detail.getDecompdDetail());
        }
        ((ListView) findViewById(R.id.lv_combination)).setAdapter(new ChildAdapter());
        findViewById(R.id.btn_combination_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    void confirm() {
        Intent data = new Intent();
        if (detail.getLocalUseQty() != null) {
            // toPlainString writes no exponent, e.g. 1E+3 is sent as "1000"; a null quantity
            // leaves the extra out.
            data.putExtra("delivery_count", detail.getLocalUseQty().toPlainString());
        }
        data.putExtra("remark", detail.getRemark());
        OrderVO order = PrintDataManager.getInstance().getOrder();
        if (order != null && order.getDetails() != null) {
            // indexOf gives -1 when the line is not in the current order, and Math.max turns that
            // into 0, so a missing line reports position 0; without an order or details the extra
            // is left out.
            data.putExtra("position", Math.max(0, order.getDetails().indexOf(detail)));
        }
        // Puts the edited line back in the store so the caller can read it together with the
        // result.
        TransferStore.getInstance(true).putData(detail);
        setResult(RESULT_OK, data);
        finish();
    }

    private class ChildAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return children.size();
        }

        @Override
        public OrderDetailVO getItem(int position) {
            return children.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on each call instead of reusing convertView, so each row gets
            // exactly one TextWatcher; reusing rows would pile up watchers that write into other
            // children.
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_process_product_combination, parent, false);
            final OrderDetailVO child = getItem(position);
            // The name is empty when the child has no unit or no attribute object.
            String name = child.getProdDimUnitVO() != null && child.getProdDimUnitVO().getProdDimAttrVO() != null
                    ? child.getProdDimUnitVO().getProdDimAttrVO().getProdName() : "";
            ((TextView) row.findViewById(R.id.tv_combination_name)).setText(name);
            EditText qty = row.findViewById(R.id.et_combination_qty);
            // The text is set before the watcher is added, so filling in the row does not write
            // back into the child.
            qty.setText(child.getLocalUseQty() == null ? "" : child.getLocalUseQty().toPlainString());
            qty.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Text that is not a number, such as "" or "-", raises
                        // NumberFormatException and sets the quantity to zero, so clearing the
                        // field stores 0, not null.
                        child.setLocalUseQty(new BigDecimal(s.toString()));
                    } catch (NumberFormatException e) {
                        child.setLocalUseQty(BigDecimal.ZERO);
                    }
                }
            });
            return row;
        }
    }
}
