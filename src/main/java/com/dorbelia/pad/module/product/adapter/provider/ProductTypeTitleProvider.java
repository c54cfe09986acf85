/*
 * Binds the view-type-0 title rows by casting the node to ProductsTypeTitle and showing its title
 * in tv_title; any other node type passed here throws ClassCastException.
 */
package com.dorbelia.pad.module.product.adapter.provider;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.adapter.ProductsTypeAdapter;

public class ProductTypeTitleProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.prod_layout_type_item_title;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, com.chad.library.adapter.base.entity.node.BaseNode item) {
        ProductsTypeAdapter.ProductsTypeTitle title = (ProductsTypeAdapter.ProductsTypeTitle) item;
        baseViewHolder.setText(R.id.tv_title, title.getTitle());
    }
}
