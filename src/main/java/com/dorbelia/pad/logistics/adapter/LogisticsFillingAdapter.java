/*
 * Restyles logistics destination rows for tablet into three states: unavailable, selected, or
 * normal. The state comes from the row's availability strings and from the parent's selectedId.
 * Each row is produced by the parent's getView and then recoloured through its ViewHolder tag, and
 * rows without a holder are returned as the parent built them.
 */
package com.dorbelia.pad.logistics.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dorbelia.mobile.adapter.logistic.LogisticDestinationAdapter;
import com.dorbelia.pad.R;
import com.zalvania.base.common.bean.LogisticsIntelligentFillingVO;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.util.List;

/**
 * 物流信息填单-目的地选择
 */
public class LogisticsFillingAdapter extends LogisticDestinationAdapter {

    public LogisticsFillingAdapter(Context context, int resource, List<LogisticsIntelligentFillingVO> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        LogisticDestinationAdapter.ViewHolder holder = (LogisticDestinationAdapter.ViewHolder) view.getTag();
        if (holder != null) {
            // A row is unavailable when either the station or the delivery flag is exactly the
            // string "false". Empty or any other value counts as available. This branch is checked
            // first, so an unavailable row never shows the selected icon even when its id matches.
            if ((!SerializeUtils.isEmpty(dataList.get(position).getStationAvail()) && "false".equals(dataList.get(position).getStationAvail())) ||
                    (!SerializeUtils.isEmpty(dataList.get(position).getDeliveryAvail()) && "false".equals(dataList.get(position).getDeliveryAvail()))) {
                holder.ivStatus.setVisibility(View.VISIBLE);
                holder.ivStatus.setImageResource(R.mipmap.icon_station_no_delivery);
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.common_edittext_hint));
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.common_edittext_hint));
            } else if (!TextUtils.isEmpty(selectedId) && !"0".equals(selectedId) && selectedId.equals(String.valueOf(dataList.get(position).getDatasetId()))) {
                holder.ivStatus.setVisibility(View.VISIBLE);
                holder.ivStatus.setImageResource(R.mipmap.icon_selected);
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.main_blue_day));
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.main_blue_day));
            } else {
                // Every state sets both the icon visibility and the text colours, so recycled rows
                // keep no styling from an earlier state.
                holder.ivStatus.setVisibility(View.GONE);
                holder.tvTitle.setTextColor(context.getResources().getColor(R.color.color_444444));
                holder.tvContent.setTextColor(context.getResources().getColor(R.color.color_555555));
            }
        }
        return view;
    }


}
