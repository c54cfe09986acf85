package com.zalvania.base.view.slidefilterview;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zalvania.base.R;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SelectRangeItemModel;
import com.zalvania.base.view.slideview.SlideRangeView2;

public class MoneyFilterItemProvider extends BaseFilterItemProvider {
    @Override
    public int h() {
        // Must equal the value k1 returns for the "moneyRange" key.
        return 4;
    }

    @Override
    public int i() {
        return R.layout.slide_filter_item_money;
    }

    @Override
    public void a(BaseViewHolder holder, com.chad.library.adapter.base.f.c.b_2 item) {
        SelectItemModel model = (SelectItemModel) item;
        SlideRangeView2 rangeView = holder.findView(R.id.slide_filter_item_range);
        rangeView.setup(model.getName(), "" ,"", "");
        // Items keyed "moneyRange" must be SelectRangeItemModel, or this cast fails.
        rangeView.setSelectRangeItemModel((SelectRangeItemModel) model);
    }
}
