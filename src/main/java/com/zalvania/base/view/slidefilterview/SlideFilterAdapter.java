package com.zalvania.base.view.slidefilterview;

import com.zalvania.base.bean.NumSubSelectItemModel;
import com.zalvania.base.bean.SelectItemModel;
import com.zalvania.base.bean.SubSelectItemModel;

import java.util.List;

/**
 * Every registered provider's h() value must match a value k1 returns, or its rows are never used.
 */
public class SlideFilterAdapter extends SlideFilterBaseAdapter {
    public SlideFilterAdapter() {
        super();
        p1(new RootFilterItemProvider());
        p1(new QuickFilterItemProvider());
        p1(new DateFilterItemProvider());
        p1(new MoneyFilterItemProvider());
        p1(new NumFilterItemProvider());

        q1(new SubFilterItemProvider());
    }

    @Override
    protected int k1(List<? extends com.chad.library.adapter.base.f.c.b_2> data, int position) {
        com.chad.library.adapter.base.f.c.b_2 item = data.get(position);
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
        // -1 matches none of the registered providers.
        return -1;
    }
}
