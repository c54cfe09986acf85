/*
 * Sets up the shared in/out stocks layout as the stock out page. It matches the stock in page,
 * except that both controllers get inStock = false before binding.
 */
package com.dorbelia.mobile.module.business.stock.cargo.inout;

import android.os.Bundle;
import android.view.View;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.business.stock.cargo.controller.InOutStocksController;
import com.dorbelia.mobile.module.business.stock.cargo.controller.InOutStocksHeaderController;
import com.zalvania.base.frame.base.BaseFragment;

public class OutStocksFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_in_out_stocks;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        applyStockFlag();
    }

    private void applyStockFlag() {
        // Either controller may be absent from the layout, so each one is set up only when it is
        // found.
        InOutStocksHeaderController headerController = getPageByClass(InOutStocksHeaderController.class);
        if (headerController != null) {
            headerController.setInStock(false);
            headerController.readArguments(getArguments());
            headerController.bindViews();
        }

        InOutStocksController stocksController = getPageByClass(InOutStocksController.class);
        if (stocksController != null) {
            // Set before bindViews, so the adapter is built for stock out when it is created.
            stocksController.setInStock(false);
            stocksController.bindViews();
        }
    }
}
