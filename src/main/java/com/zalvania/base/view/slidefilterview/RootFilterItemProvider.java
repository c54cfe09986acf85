/*
 * Renders a filter group header for a SelectItemModel and lets a click on it toggle the group's
 * expansion. The arrow appears only for groups with more than six children.
 */
package com.zalvania.base.view.slidefilterview;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvania.base.R;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.widget.utils.ParseUtils;

public class RootFilterItemProvider extends BaseFilterItemProvider {
    @Override
    public int getItemViewType() {
        // Must equal the value getItemType returns for a SelectItemModel with any other key.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.slide_filter_root;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode item) {
        SelectItemModel model = (SelectItemModel) item;
        holder.setText(R.id.tv_filter_header, model.getName());

        // The arrow is hidden for six or fewer children, matching onClick, which toggles only
        // larger groups. It shows the up image when the group is expanded and the down image when
        // it is collapsed.
        holder.getView(R.id.iv_filter_more).setVisibility(model.getChildNode() != null && model.getChildNode().size() > 6 ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_filter_more).setBackground(getContext().getResources().
                getDrawable(model.isExpanded() ? R.mipmap.uparrow : R.mipmap.downarrow));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        SelectItemModel model = (SelectItemModel) data;
        // Returns early for a missing model, or when ParseUtils reports the child list as empty,
        // before the size check reads that list.
        if (model == null || ParseUtils.isEmptyList(model.getChildNode())) {
            return;
        }

        // only groups with more than six children can be expanded or collapsed
        if (model.getChildNode().size() > 6) {
            getAdapter().expandOrCollapse(position);
        }
    }
}
