/*
 * Lets the product detail order amount binding send a request action with any arguments and
 * receive an Object result.
 */
package com.dorbelia.pad.module.bill.controller;

import com.dorbelia.pad.module.bill.viewbinding.PadProDetailOrderAmtVBinding;

public interface ProDetailOrderAmtRequestCallback {

    Object dispatchRequest3(PadProDetailOrderAmtVBinding.REQUEST_ACTION action, Object... args);
}
