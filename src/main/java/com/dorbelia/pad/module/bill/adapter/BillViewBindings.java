/*
 * Extends the bill adapter API with two factories the pad bill screen needs: one creates the
 * normal product row binding and one inflates the payment binding, each under a given parent.
 */
package com.dorbelia.pad.module.bill.adapter;

import android.view.ViewGroup;

import com.dorbelia.mobile.bill.adapter.BillAdapterApi;
import com.dorbelia.pad.module.bill.viewbinding.PadBillDetailPaymentViewBinding;
import com.dorbelia.pad.module.bill.viewbinding.PadBillDetailProductNormalViewBinding;

public interface BillViewBindings extends BillAdapterApi {

    PadBillDetailProductNormalViewBinding createProductBinding(ViewGroup parent);

    PadBillDetailPaymentViewBinding inflatePayment(ViewGroup parent);
}
