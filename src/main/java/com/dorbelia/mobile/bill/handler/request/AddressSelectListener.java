/*
 * Callback for purchase-apply view REQUEST_ACTION values, taking varargs and returning an untyped
 * Object.
 */
package com.dorbelia.mobile.bill.handler.request;

import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductPurchaseApplyViewBinding;

public interface AddressSelectListener {
   Object onPurchaseApplyRequest(BillDetailProductPurchaseApplyViewBinding.REQUEST_ACTION action, Object... obj);
}
