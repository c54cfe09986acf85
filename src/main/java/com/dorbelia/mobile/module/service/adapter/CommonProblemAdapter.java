package com.dorbelia.mobile.module.service.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.HelpHttpResult;

/**
 * The common problems of the service tab, one title per row; the row's layout is given by the
 * screen.
 */
public class CommonProblemAdapter extends BaseQuickAdapter<HelpHttpResult, BaseViewHolder> {

    public CommonProblemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpHttpResult item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
