/*
 * Binds each CommonSearchBean to one row of the item_common_search_type layout, showing its name
 * as a label whose text color and background reflect whether the bean is checked.
 */
package com.zalvania.base.view.search;

import android.content.Context;
import android.widget.TextView;

import com.zalvania.base.R;
import com.zalvania.base.view.recyclerview.BalanceViewHolder;
import com.zalvania.base.view.recyclerview.BaseRecyclerAdapter;

import java.util.List;

public class CommonSearchAdapter extends BaseRecyclerAdapter<CommonSearchBean> {


    public CommonSearchAdapter(Context context, List<CommonSearchBean> datas) {
        super(context, datas, R.layout.item_common_search_type);
    }

    @Override
    public void onBindViewHolder(BalanceViewHolder holder, int position) {
        CommonSearchBean typeBean = getItem(position);
        TextView tvSearchType = holder.getView(R.id.tv_common_search_type);
        tvSearchType.setText(typeBean.name);
        // Checked beans get white text on the filled blue background and unchecked ones get the
        // color_26B3F6 text on the outlined background. Both branches set both properties because
        // a recycled holder still carries the styling of the row it showed before.
        if (typeBean.isChecked) {
            tvSearchType.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
            tvSearchType.setBackgroundResource(R.drawable.bg_blue_radius_15);
        } else {
            tvSearchType.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_26B3F6));
            tvSearchType.setBackgroundResource(R.drawable.bg_blue_empty_radius_15);
        }
    }
}
