/*
 * Delivery detail screen built on BillDetailActivity. It supplies its own layout, a
 * BillDetailAdapter that sends amount, top, bottom, product-total and product callbacks back to
 * this activity, the sales/purchase bottom operation binding and the normal product presenter. All
 * three are built over the inherited dataModel.
 */
package com.dorbelia.mobile.bill;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.adapter.BillAdapterApi;
import com.dorbelia.mobile.bill.adapter.BillDetailAdapter;
import com.dorbelia.mobile.bill.callback.BillLoadView;
import com.dorbelia.mobile.bill.databinding.product.ProDetailProductsNormalDataBinding;
import com.dorbelia.mobile.bill.databinding.product.ProDetailView;
import com.dorbelia.mobile.bill.viewbinding.operate.SalesPurchaseDetailBottomOperateVBinding;

public class DeliveryDetailActivity3 extends BillDetailActivity {

    @Override
    protected int getLayoutId9() {
        return R.layout.activity_delivery_detail3;
    }

    @Override
    public BillAdapterApi createAdapter() {
        // Each setter receives this activity, so every callback kind the adapter raises is handled
        // by this class or by BillDetailActivity.
        return BillDetailAdapter.create(this, dataModel)
                .setAmtCallback(this)
                .setTopCallback(this)
                .setBottomCallback(this)
                .setProductTotalCallback(this)
                .setProductCallback(this);
    }

    @Override
    public BillLoadView createOperateBinding() {
        return SalesPurchaseDetailBottomOperateVBinding.create(this, this, dataModel);
    }

    @Override
    public ProDetailView createProductBinding() {
        return ProDetailProductsNormalDataBinding.newInstance(this, this, dataModel);
    }
}
