/*
 * Adapts the product picker for requisition orders. It takes the order type and a warehouse id
 * from the launching intent, so that each filter reset restricts the product query to that
 * warehouse.
 */
package com.dorbelia.biz.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdQueryVO;
import com.zalvania.base.service.IOrderProductFLagsService;

/**
 * 领料单列表页
 */

public class SelectRequisitionProductActivity extends BaseSelectProductActivity {

    /**
     * Holds the "warehouseId" extra; it is 0 when the extra is absent, and then no warehouse
     * filter is applied.
     */
    private Long warehouseId;


    @Override
    protected void onFilterReset() {
        stateFilter =activity.getResources().getString(R.string.yes);
        super.onFilterReset();
        if(warehouseId!=0L){
            ((ProdQueryVO) queryParams).setWarehouseId(warehouseId);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent fromIntent = getIntent();
        if (fromIntent != null) {
            orderType = fromIntent.getStringExtra("orderType");
            warehouseId = fromIntent.getLongExtra("warehouseId",0);
        }
        // The extras are read before super.onCreate so the base setup already sees orderType.
        super.onCreate(savedInstanceState);

        if (orderFlagsService.checkFlags(orderType, IOrderProductFLagsService.Setting_Flag.isStrictModeFlag)) {
            ll_submit.setVisibility(View.GONE);
        }
        // The submit button is relabelled with the select-ok text for this screen.
        productSubmit.setText(getString(R.string.select_ok));

    }
}
