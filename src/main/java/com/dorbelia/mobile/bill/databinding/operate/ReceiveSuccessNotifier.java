/*
 * Runnable posted 50 ms after a successful reject-accept response; it reports
 * purchaseApply_receive_success, with the callback's extra string, to the binding's response
 * handler.
 */
package com.dorbelia.mobile.bill.databinding.operate;

class ReceiveSuccessNotifier implements Runnable {

    final PurchaseApplyResponseCallback owner;

    ReceiveSuccessNotifier(PurchaseApplyResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.binding.billResponseHandler.onBottomOperateResponse(ProDetailBottomOperateDatabinding.RESPONSE_ACTION.purchaseApply_receive_success, owner.extra);
    }
}
