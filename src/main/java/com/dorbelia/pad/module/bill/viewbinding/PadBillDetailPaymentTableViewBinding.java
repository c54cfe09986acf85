/*
 * Bill view holder for the payment table; its protected constructor passes null activity, view and
 * model to BaseBillViewHolder.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import com.dorbelia.mobile.bill.base.BaseBillViewHolder;

public class PadBillDetailPaymentTableViewBinding extends BaseBillViewHolder {
    @Override
    protected String initViewTag() {
        throw new AbstractMethodError();
    }

    protected PadBillDetailPaymentTableViewBinding() {
        super(null, null, null);
    }
}
