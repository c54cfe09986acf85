/*
 * Receives payment responses, such as the loaded payment list, from PaymentDataBinding along with
 * their arguments.
 */
package com.dorbelia.pad.module.bill.response;

import com.dorbelia.pad.module.bill.databinding.PaymentDataBinding;

public interface PaymentResponseCallback {

    Object dispatchPaymentResponse(PaymentDataBinding.RESPONSE_ACTION action, Object... args);
}
