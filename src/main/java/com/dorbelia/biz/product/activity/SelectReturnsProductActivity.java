/*
 * Runs the product picker for refund orders. The "orderType" extra ("salesRefund" or
 * "purchaseRefund") is mapped onto the underlying sales or purchase direction. That mapping
 * applies both to the product query on each filter reset and to the category query.
 */
package com.dorbelia.biz.product.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.biz.product.bean.ProdQueryVO;
import com.zalvania.base.bean.prod.ProdTypeQueryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.ParseUtils;

/**
 * 退货单
 */
public class SelectReturnsProductActivity extends BaseSelectProductActivity {
    @Override
    protected void onFilterReset() {
        super.onFilterReset();

        // The owner is taken from the cached-data service found through ServiceLocator.
        ICacheDataMgrService cacheDataMgrService = ServiceLocator.getInstance().getService(ICacheDataMgrService.class);
        OwnerVO ownerVO = cacheDataMgrService.getOwner();

        if (ownerVO.getOwnerItemVO().isProductTypeFlag()) {
            // A sales refund queries as "sales" and a purchase refund as "purchase"; any other
            // type leaves the query's order type unset.
            if ("salesRefund".equals(orderType)) {
                ((ProdQueryVO) queryParams).setOrderType("sales");
            } else if ("purchaseRefund".equals(orderType)) {
                ((ProdQueryVO) queryParams).setOrderType("purchase");
            }
        }
    }

    @Override
    protected Intent buildProductIntent(String prodId) {
        // Returns the base intent unchanged.
        return super.buildProductIntent(prodId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent fromIntent = getIntent();
        // orderType is read before super.onCreate so the base setup and the later query builders
        // see it.
        orderType = fromIntent.getStringExtra("orderType");
        super.onCreate(savedInstanceState);
    }


    @Override
    protected ProdTypeQueryVO buildTypeQuery() {
        ProdTypeQueryVO prodTypeQueryVO = new ProdTypeQueryVO();
        // Requests top-level categories in one page of up to 5000 entries.
        prodTypeQueryVO.setPageNum(0);
        prodTypeQueryVO.setPageSize(5000);
        prodTypeQueryVO.setParentId(0L);
        // Sales refunds list saleable categories and purchase refunds list purchasable ones; other
        // values set neither flag.
        if ("salesRefund".equals(orderType)) {
            prodTypeQueryVO.setCanSale(true);
        } else if ("purchaseRefund".equals(orderType)) {
            prodTypeQueryVO.setCanPurchase(true);
        }

        prodTypeQueryVO.setShowDefaultType(true);
        // Categories are scoped to branchId only in branch mode, and only when it is nonzero and
        // not the owner's main branch.
        if (ProdOwnerManager.isBranchModel() && ParseUtils.unboxLong(branchId) != 0 && ParseUtils.unboxLong(branchId) != OwnerVO.getOwnerVO().getMainBranchId()) {
            prodTypeQueryVO.setBranchId(branchId);
        }
        return prodTypeQueryVO;
    }

}
