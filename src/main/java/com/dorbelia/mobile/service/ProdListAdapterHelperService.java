/*
 * Supplies the product list adapter with its row holder. Each call wraps the given root view in a
 * new OrderProductHelper.ProductRowHolder, which serves as the ProductListViewHolder. init does
 * nothing.
 */
package com.dorbelia.mobile.service;

import android.view.View;

import com.dorbelia.biz.product.adapter.ProductListViewHolder;
import com.dorbelia.biz.product.service.IProdListAdapterHelperService;
import com.dorbelia.mobile.activity.traditional.OrderProductHelper;

public class ProdListAdapterHelperService implements IProdListAdapterHelperService {


    @Override
    public void init() {

    }

    @Override
    public ProductListViewHolder createViewHolder(View root) {
        return new OrderProductHelper.ProductRowHolder(root);
    }

}
