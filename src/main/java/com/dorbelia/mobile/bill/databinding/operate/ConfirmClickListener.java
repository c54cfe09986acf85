/*
 * Handles the confirm button of the zero-price prompt by passing the task's prepared request list
 * and order action to executeOrderRequests, going ahead despite the warning.
 */
package com.dorbelia.mobile.bill.databinding.operate;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final PriceCheckTask owner;

    ConfirmClickListener(PriceCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.outer.executeOrderRequests(owner.owner.orderAction, owner.requests);
    }
}
