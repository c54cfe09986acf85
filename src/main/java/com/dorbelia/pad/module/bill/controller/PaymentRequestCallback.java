/*
 * Lets the bill payment view binding send a request action with any arguments to a handler and
 * receive an Object result.
 */
package com.dorbelia.pad.module.bill.controller;

import com.dorbelia.pad.module.bill.viewbinding.PadBillDetailPaymentViewBinding;

public interface PaymentRequestCallback {

    Object dispatchRequest4(PadBillDetailPaymentViewBinding.REQUEST_ACTION action, Object... args);
}
