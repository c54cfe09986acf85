/*
 * Provides the spacer row type in the filter list. It inflates the same layout as the grid header,
 * binds no content, and only passes the group's isShow flag to ViewUtils.toggleViewSize.
 */
package com.dorbelia.pad.widget.dialog.adapter.filter;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.adapter.PadFilterAdapter;
import com.zalvania.base.widget.utils.ViewUtils;

public class FilterSpaceAdapter extends BaseItemProvider<PadFilterAdapter.FilterType> {

    @Override
    public void convert(BaseViewHolder holder, PadFilterAdapter.FilterType filterType) {
        if (filterType.isShow()) {
            ViewUtils.toggleViewSize(holder.itemView, true);
        } else {
            ViewUtils.toggleViewSize(holder.itemView, false);
        }
    }

    @Override
    public int getItemViewType() {
        // View type 2 lets a FilterType entry stand for an empty spacer row.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pad_layout_filter_recyclerview_headl_view;
    }
}
