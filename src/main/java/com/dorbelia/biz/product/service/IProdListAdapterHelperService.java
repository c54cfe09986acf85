/*
 * Contract for building a product list view holder around an item view, obtained through the
 * service locator.
 */
package com.dorbelia.biz.product.service;

import android.view.View;

import com.dorbelia.biz.product.adapter.ProductListViewHolder;
import com.zalvania.base.service.locator.ServiceInitializer;

public interface IProdListAdapterHelperService extends ServiceInitializer {
    ProductListViewHolder createViewHolder(View itemView);
}
