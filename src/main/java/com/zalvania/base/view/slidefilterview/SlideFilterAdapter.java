/*
 * Routes each node of the slide filter list to a row provider. Group headers and the quick-select,
 * date, money range and numeric range rows span the full grid width, while sub-item chips share
 * rows; getItemType maps SelectItemModel keys and node classes to the view type numbers.
 */
package com.zalvania.base.view.slidefilterview;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.zalvania.base.bean.NumSubSelectItemModel;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;

import java.util.List;

/**
 * Every registered provider's getItemViewType() value must match a value getItemType returns, or its rows are never used.
 */
public class SlideFilterAdapter extends SlideFilterBaseAdapter {
    /**
     * Providers added with addFullSpanNodeProvider take a whole grid row. Only the sub-item chips,
     * added with addNodeProvider, sit side by side.
     */
    public SlideFilterAdapter() {
        super();
        addFullSpanNodeProvider(new RootFilterItemProvider());
        addFullSpanNodeProvider(new QuickFilterItemProvider());
        addFullSpanNodeProvider(new DateFilterItemProvider());
        addFullSpanNodeProvider(new MoneyFilterItemProvider());
        addFullSpanNodeProvider(new NumFilterItemProvider());

        addNodeProvider(new SubFilterItemProvider());
    }

    /**
     * NumSubSelectItemModel is tested before SubSelectItemModel, so even if it is a subclass it
     * still gets 5. Keys are compared case-sensitively, so "datefilter" falls through to 0. Any
     * other node type gets -1, which no provider registered here handles.
     */
    @Override
    protected int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode item = data.get(position);
        if (item instanceof SelectItemModel) {
            SelectItemModel conv = (SelectItemModel) item;
            if ("quickFilter".equals(conv.getKey())) {
                return 2;
            } else if ("DateFilter".equals(conv.getKey())) {
                return 3;
            } else if ("moneyRange".equals(conv.getKey())) {
                return 4;
            }
            return 0;
        } else if (item instanceof NumSubSelectItemModel) {
            return 5;
        } else if (item instanceof SubSelectItemModel) {
            return 1;
        } 
        return -1;
    }
}
