/*
 * Renders a money range filter row with SlideRangeView2, giving it the model's name and handing it
 * the model as a SelectRangeItemModel.
 */
package com.zalvania.base.view.slidefilterview;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvania.base.R;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SelectRangeItemModel;
import com.zalvania.base.view.slideview.SlideRangeView2;

public class MoneyFilterItemProvider extends BaseFilterItemProvider {
    @Override
    public int getItemViewType() {
        // Must equal the value getItemType returns for the "moneyRange" key.
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.slide_filter_item_money;
    }

    @Override
    public void convert(BaseViewHolder holder, BaseNode item) {
        SelectItemModel model = (SelectItemModel) item;
        SlideRangeView2 rangeView = holder.findView(R.id.slide_filter_item_range);
        // Only the name is filled in, and the other three setup arguments are empty strings.
        rangeView.setup(model.getName(), "" ,"", "");
        // Every item routed to this provider must be a SelectRangeItemModel, or binding throws
        // ClassCastException.
        rangeView.setSelectRangeItemModel((SelectRangeItemModel) model);
    }
}
