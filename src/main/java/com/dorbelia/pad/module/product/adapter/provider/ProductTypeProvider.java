/*
 * Binds the view-type-1 rows of a node tree adapter: each row shows its ProductsType's name, shows
 * an arrow only for non-leaf types, and gets the selected colours when its adapter position
 * matches the adapter's selected position.
 */
package com.dorbelia.pad.module.product.adapter.provider;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.product.adapter.ProductsTypeAdapter;

public class ProductTypeProvider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // Differs from ProductTypeTitleProvider's 0, and the node adapter hands each item to the
        // provider whose type matches.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.prod_layout_type_item;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, com.chad.library.adapter.base.entity.node.BaseNode item) {
        // The item must be a ProductsType, and the cast needs getAdapter() to return a ProductsTypeAdapter.
        ProductsTypeAdapter.ProductsType type = (ProductsTypeAdapter.ProductsType) item;
        baseViewHolder.setText(R.id.tv_type, type.getProdTypeVO().getName());

        // The arrow marks types that have children.
        if (!type.getProdTypeVO().isLeaf()){
            baseViewHolder.getView(R.id.iv_arrow).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.getView(R.id.iv_arrow).setVisibility(View.GONE);
        }

        View rootView = baseViewHolder.getView(R.id.root);

        // The selected style comes from position alone, so a row picks up a new selection only
        // when it is bound again; both branches set the background and text colour, so a recycled
        // row never keeps the previous row's selected look.
        if(baseViewHolder.getAdapterPosition() == ((ProductsTypeAdapter) getAdapter()).getSelectedPosition()){
            baseViewHolder.getView(R.id.root).setBackgroundColor(rootView.getContext().getResources().getColor(R.color.continent_group_bg_selected));
            baseViewHolder.setTextColor(R.id.tv_type,rootView.getContext().getResources().getColor(R.color.base_color_primary));
        }else {
            baseViewHolder.getView(R.id.root).setBackgroundColor(Color.WHITE);
            baseViewHolder.setTextColor(R.id.tv_type,rootView.getContext().getResources().getColor(R.color.base_list_sub_text));
        }
    }
}
