/*
 * Callback for normal product view REQUEST_ACTION values, with varargs and an untyped Object
 * result.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductNormalViewBinding;

public interface BillProductCallback {

    Object onProductItemAction(BillDetailProductNormalViewBinding.REQUEST_ACTION action, Object... obj);
}
