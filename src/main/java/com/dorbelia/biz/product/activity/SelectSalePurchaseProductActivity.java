/*
 * Runs the product picker for sales, purchase and purchase-apply orders. It can narrow the list to
 * products with a transaction record for a client. onCreate reads the "orderType" and "clientId"
 * extras, initFilterViews sets up a title toggle that flips transactionRecordFlag and reloads the
 * list. Each onFilterReset then copies the order type, that flag and the client id into the
 * product query.
 */
package com.dorbelia.biz.product.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.biz.product.bean.ProdQueryVO;
import com.zalvania.base.bean.prod.ProdTypeQueryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;

/**
 * 销售单 采购单 采购申请单
 */
public class SelectSalePurchaseProductActivity extends BaseSelectProductActivity {


    /**
     * Holds the "clientId" extra; 0 means no client was passed, so the query gets no client
     * filter.
     */
    protected long clientId;

    @Override
    protected void onFilterReset() {
        stateFilter = getString(R.string.yes);
        super.onFilterReset();
        // When deal records are enabled, the query's order type mirrors the screen's type for
        // these three values only; any other type leaves it unset.
        if (!dealRecordDisabled) {
            if ("sales".equals(orderType)) {
                ((ProdQueryVO) queryParams).setOrderType("sales");
            } else if ("purchase".equals(orderType)) {
                ((ProdQueryVO) queryParams).setOrderType("purchase");
            } else if ("purchaseApply".equals(orderType)) {
                ((ProdQueryVO) queryParams).setOrderType("purchaseApply");
            }
        }

        ((ProdQueryVO) queryParams).setBuyFlag(transactionRecordFlag);
        // setBuyFlag is applied even when deal records are disabled, carrying whatever
        // transactionRecordFlag currently holds.
        if (clientId != 0L) {
            ((ProdQueryVO) queryParams).setClientId(clientId);
        }
    }

    @Override
    protected void initFilterViews() {
        super.initFilterViews();
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        // The toggle is set up only when the owner's product-type flag is off and deal records are
        // enabled. Its starting value comes from shouldShowDealRecord.
        if (!(ownerVO.getOwnerItemVO().isProductTypeFlag())) {
            if (!dealRecordDisabled) {
                transactionRecordFlag = shouldShowDealRecord();
                slideTitleView.setContentVisiblity(true);
                slideTitleView.setContentTextColor(R.color.color_00A6F5);
                // A false flag shows the transaction-record text, and a true flag shows the "all"
                // text.
                slideTitleView.setContent(!transactionRecordFlag ? getString(R.string.transaction_record) : getString(R.string.all));
                slideTitleView.setContentDrawableRight(ResourceUtils.getAppDrawable(R.mipmap.process_order_change));
                slideTitleView.setContentListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each click inverts the flag and refreshes the label to match;
                        // onFilterReset passes the new value to setBuyFlag.
                        transactionRecordFlag = !transactionRecordFlag;
                        slideTitleView.setContent(!transactionRecordFlag ? getString(R.string.transaction_record) : getString(R.string.all));

                        searchFlag = false;
                        reloadList();
                    }
                });
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent fromIntent = getIntent();
        orderType = fromIntent.getStringExtra("orderType");
        // 0L is the default when no client extra is present.
        clientId = fromIntent.getLongExtra("clientId", 0L);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected ProdTypeQueryVO buildTypeQuery() {
        ProdTypeQueryVO prodTypeQueryVO = new ProdTypeQueryVO();
        // Requests top-level categories in one page of up to 5000 entries.
        prodTypeQueryVO.setPageNum(0);
        prodTypeQueryVO.setPageSize(5000);
        prodTypeQueryVO.setParentId(0L);
        if ("sales".equals(orderType)) {
            prodTypeQueryVO.setCanSale(true);
        } else if ("purchase".equals(orderType) || "purchaseApply".equals(orderType)) {
            prodTypeQueryVO.setCanPurchase(true);
        }

        prodTypeQueryVO.setShowDefaultType(true);
        // Categories are limited to branchId only in branch mode, and only when it is nonzero and
        // not the main branch.
        if (ProdOwnerManager.isBranchModel() && ParseUtils.unboxLong(branchId) != 0 && ParseUtils.unboxLong(branchId) != OwnerVO.getOwnerVO().getMainBranchId()) {
            prodTypeQueryVO.setBranchId(branchId);
        }
        return prodTypeQueryVO;
    }

}
