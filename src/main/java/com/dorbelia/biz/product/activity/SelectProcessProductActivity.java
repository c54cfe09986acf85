/*
 * Configures the shared product picker for process orders. onCreate fixes the order type to
 * "process" and reads the "process_flag" page number from the launching intent before the base
 * setup runs. That page number then decides which price views initFilterViews shows, and it is
 * forwarded on every product intent.
 */
package com.dorbelia.biz.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.biz.product.bean.ProdQueryVO;
import com.zalvania.base.bean.prod.ProdTypeQueryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.service.IOrderProductFLagsService;
import com.zalvania.base.widget.utils.ParseUtils;

public class SelectProcessProductActivity extends BaseSelectProductActivity {

    @Override
    protected void onFilterReset() {
        // stateFilter is set before super.onFilterReset so the base reset already sees the "yes"
        // state.
        stateFilter = getString(R.string.yes);
        super.onFilterReset();
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        // The order type is put on the product query only when the owner's product-type flag is
        // on; otherwise it stays unset.
        if (ownerVO.getOwnerItemVO().isProductTypeFlag()) {
            ((ProdQueryVO) queryParams).setOrderType("process");
        }
    }

    @Override
    protected void initFilterViews() {
        super.initFilterViews();

        // Page 2 hides the total-price and amount views, and page 1 shows them; any other page
        // number leaves them as they were.
        if (pageNumber == 2) {
            totalPriceTv.setVisibility(View.INVISIBLE);
            select_product_je.setVisibility(View.INVISIBLE);
            amt_log.setVisibility(View.INVISIBLE);
        } else if (pageNumber == 1) {
            totalPriceTv.setVisibility(View.VISIBLE);
            select_product_je.setVisibility(View.VISIBLE);
            amt_log.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Intent buildProductIntent(String prodId) {
        Intent intent = super.buildProductIntent(prodId);
        // Passes the page number on so the product screen opened from here gets the same
        // "process_flag" value.
        intent.putExtra("process_flag", pageNumber);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        fromType = "process";
        orderType = "process";
        // These fields are set before super.onCreate so the base setup already sees the process
        // type and page number.
        pageNumber = getIntent().getExtras().getInt("process_flag");
        super.onCreate(savedInstanceState);

        // In strict mode for this order type, the submit area is hidden.
        if (orderFlagsService.checkFlags(orderType, IOrderProductFLagsService.Setting_Flag.isStrictModeFlag)) {
            ll_submit.setVisibility(View.GONE);
        }

        Log.i("TAG", ">>>>>>>>>>>>>>>>>>>>>>>>  processFlag - " + pageNumber);
    }

    @Override
    protected ProdTypeQueryVO buildTypeQuery() {
        ProdTypeQueryVO prodTypeQueryVO = new ProdTypeQueryVO();
        // Requests top-level categories in a single page of up to 5000 entries. While orderType
        // stays "process", neither the canSale nor the canPurchase branch below applies.
        prodTypeQueryVO.setPageNum(0);
        prodTypeQueryVO.setPageSize(5000);
        prodTypeQueryVO.setParentId(0L);
        if ("sales".equals(orderType)) {
            prodTypeQueryVO.setCanSale(true);
        } else if ("purchase".equals(orderType)) {
            prodTypeQueryVO.setCanPurchase(true);
        }

        prodTypeQueryVO.setShowDefaultType(true);
        // A branch filter is added only in branch mode, when branchId unboxes to a nonzero value
        // that differs from the owner's main branch.
        if (ProdOwnerManager.isBranchModel() && ParseUtils.unboxLong(branchId) != 0 && ParseUtils.unboxLong(branchId) != OwnerVO.getOwnerVO().getMainBranchId()) {
            prodTypeQueryVO.setBranchId(branchId);
        }
        return prodTypeQueryVO;
    }
}
