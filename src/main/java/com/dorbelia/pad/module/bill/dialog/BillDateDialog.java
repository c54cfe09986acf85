/*
 * Replaces the inherited delivery dialog's handling of a click on the delivery-date row with a pad
 * date picker; every other click goes to the parent unchanged.
 */
package com.dorbelia.pad.module.bill.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.dorbelia.mobile.view.dialog.DeliveryReceivingDialog;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.zalvania.base.widget.utils.KeyboardUtils;

import java.util.Date;

public class BillDateDialog extends DeliveryReceivingDialog {

    public BillDateDialog(Context context) {
        super(context);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_delivery_date) {
            KeyboardUtils.hideKeyboard((Activity) context);
            // The picker opens 500 ms after the keyboard hide call, posted through a Handler on
            // the calling thread's looper, and its title depends on deliveryBean.isSales().
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PadDialogFactory.createPickerDialog(context, deliveryBean.isSales() ? getContext().getString(R.string.order_delivery_date)
                            : getContext().getString(R.string.no_order_delivery_date), view.findViewById(R.id.tv_delivery_date), new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date v, View vv) {
                            // The chosen Date goes to the parent's onDateSelected with an empty
                            // string as the first argument.
                            onDateSelected("", v);
                        }
                    }, new boolean[]{true, true, true, true, false, false}, null).show();
                }
            }, 500);

        } else {
            super.onClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
