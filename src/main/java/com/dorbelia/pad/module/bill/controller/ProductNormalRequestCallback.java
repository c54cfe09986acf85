/*
 * Lets the normal product binding of a bill detail send a request action with any arguments and
 * receive an Object result.
 */
package com.dorbelia.pad.module.bill.controller;

import com.dorbelia.pad.module.bill.viewbinding.PadBillDetailProductNormalViewBinding;

public interface ProductNormalRequestCallback {

    Object dispatchRequest2(PadBillDetailProductNormalViewBinding.REQUEST_ACTION action,Object... args);
}
