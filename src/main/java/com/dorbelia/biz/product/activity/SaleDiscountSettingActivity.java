/*
 * Sale discount settings for customers: the title and client type "customer" are set before the
 * base initData runs.
 */
package com.dorbelia.biz.product.activity;

import com.dorbelia.biz.product.R;

public class SaleDiscountSettingActivity extends BaseDiscountSettingActivity {

    @Override
    protected void onAdapterBound() {
        super.onAdapterBound();
        // canEdit and autoLoad come from the update and view discount permissions, checked after
        // binding and loading.
        canEdit = canSubmit("biz:prod:update:discount", null, false);
    }

    @Override
    protected void initData() {
        setTitleText(getString(R.string.sale_discount));
        clientType = "customer";
        super.initData();
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        autoLoad = canSubmit("biz:prod:view:discount", null, false);
    }
}
