/*
 * Runs on the main thread with the request list built by OrderActionTask, and either executes the
 * list at once or first asks the user to confirm a zero-price warning.
 */
package com.dorbelia.mobile.bill.databinding.operate;

import android.text.TextUtils;
import android.view.Gravity;

import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.List;

class PriceCheckTask implements Runnable {
    final List requests;
    final OrderActionTask owner;

    PriceCheckTask(OrderActionTask owner, List requests) {
        this.owner = owner;
        this.requests = requests;
    }

    @Override
    public void run() {
        // The warning shows only when the bill model reports a non-empty price-zero message and
        // collectProdRows returns an empty list; otherwise the requests go straight to
        // executeOrderRequests.
        if (!TextUtils.isEmpty(owner.outer.billModel.getPriceZero())) {
            List<?> list = owner.outer.collectProdRows(owner.outer.billModel);
            if (ParseUtils.isEmptyList(list)) {
                DialogBuilder dialogBuilder = DialogBuilder
                        .newDialogBuilder()
                        .setMessage(owner.outer.billModel.getPriceZero())
                        .setDarker(true)
                        .setGravity(Gravity.CENTER)
                        .setOnClickNegativeListener(new CancelClickListener(this))
                        .setOnClickPositiveListener(new ConfirmClickListener(this));

                MessageDialogFactory.newDialog(owner.outer.activity, dialogBuilder).show();
                // Returning here leaves sending to the dialog: confirm executes this same list,
                // and cancel only dismisses the loading dialog.
                return;
            }
        }
        owner.outer.executeOrderRequests(owner.orderAction, requests);
    }

}
