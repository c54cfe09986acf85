/*
 * Shows each help entry's title as a list row whose background, title colour and arrow icon switch
 * between two looks depending on whether the entry is checked; the row layout is passed to the
 * parent adapter's constructor.
 */
package com.dorbelia.pad.module.user.fragment.service.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.bean.me.HelpHttpResult;
import com.dorbelia.mobile.module.service.adapter.CommonProblemAdapter;
import com.dorbelia.pad.R;

public class HelpAdapter2 extends CommonProblemAdapter {

    public HelpAdapter2() {
        super(R.layout.pad_item_help);
    }

    /**
     * Both branches set all three views, so a recycled row never keeps the background, colour or
     * icon of the entry it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, final HelpHttpResult item) {
        helper.setText(R.id.tv_title, item.getTitle());
        if (item.isChecked()) {
            helper.setBackgroundResource(R.id.ll_title, R.drawable.ate_select_item_hornor_bg);
            helper.setTextColorRes(R.id.tv_title, R.color.white);
            helper.setImageResource(R.id.iv_title, R.drawable.pad_list_expand);
        } else {
            helper.setBackgroundResource(R.id.ll_title, R.drawable.blue_dark_stroke_white_bg);
            helper.setTextColorRes(R.id.tv_title, R.color.app_three_text_color);
            helper.setImageResource(R.id.iv_title, R.drawable.pad_list_shrink);
        }
    }
}
