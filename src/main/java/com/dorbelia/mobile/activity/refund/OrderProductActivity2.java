/*
 * Keeps the parent order-line screen but, after its setup, labels the delivery-count column with
 * the return-quantity text.
 */
package com.dorbelia.mobile.activity.refund;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductInfoViewBinding;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;

public class OrderProductActivity2 extends OrderProductActivity<BaseOrderProductInfoViewBinding> {

    @Override
    protected void initViewsAndData() {
        super.initViewsAndData();
        binding.hideContinue();
        binding.setColumnText(getString(R.string.return_qty), BaseOrderProductViewBinding.DELIVERY_COUNT_CODE);
    }

}
