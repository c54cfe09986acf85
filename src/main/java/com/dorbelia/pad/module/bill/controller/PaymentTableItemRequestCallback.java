/*
 * Lets a payment table row binding send a request action with any arguments to its handler and
 * receive an Object result.
 */
package com.dorbelia.pad.module.bill.controller;

import com.dorbelia.pad.module.bill.viewbinding.PadBillDetailPaymentTableItemViewBinding;

public interface PaymentTableItemRequestCallback {

    Object dispatchRequest(PadBillDetailPaymentTableItemViewBinding.REQUEST_ACTION action, Object... args);
}
