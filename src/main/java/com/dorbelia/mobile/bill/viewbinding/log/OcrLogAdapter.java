/*
 * Renders OCR change-log entries in a list: each row shows the entry's change brief as its title,
 * its creator, its creation date with time of day, and a fixed modification tip. Items are read by
 * position from the inherited dataList, and row views are recycled through the base adapter's
 * ViewHolder, which is kept in the view tag.
 */
package com.dorbelia.mobile.bill.viewbinding.log;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.bean.order2.OrderPurchaseApplyLogVO;
import com.zalvania.base.widget.view.DateView;
import com.zalvania.logistics.R;
import com.zalvania.logistics.ui.adapter.BaseListAdapter;

import java.util.List;

public class OcrLogAdapter extends  BaseListAdapter<OrderPurchaseApplyLogVO> {
    public OcrLogAdapter(Context context, List<OrderPurchaseApplyLogVO> data){
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseListAdapter.ViewHolder holder;
        // A new row is inflated and its child views are looked up once. A recycled view already
        // carries its holder in the tag, so later binds skip the findViewById calls.
        if (convertView == null) {
            holder = new BaseListAdapter.ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ocr_log, null);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.log_title);
            holder.tvName = (TextView) convertView.findViewById(R.id.name);
            holder.dateView = (DateView) convertView.findViewById(R.id.tv_date);
            holder.ivRightArrow = (ImageView) convertView.findViewById(R.id.iv_right_arrow);
            holder.tvUpdateTip = (TextView) convertView.findViewById(R.id.tv_update_tip);
            convertView.setTag(holder);
        } else {
            holder = (BaseListAdapter.ViewHolder) convertView.getTag();
        }

        holder.ivRightArrow.setVisibility(View.VISIBLE);

        // A null change brief or a null creator is shown as an empty string.
        holder.tvTitle.setText(dataList.get(position).getChangeBrief() == null ? "" : dataList.get(position).getChangeBrief());
        holder.tvName.setText(dataList.get(position).getCreateBy() != null ? dataList.get(position).getCreateBy() : "");
        holder.dateView.setTextHourMinSec(dataList.get(position).getCreateDate());

        holder.tvUpdateTip.setText(context.getString(R.string.modify_tip));
        holder.ivRightArrow.setVisibility(View.GONE);

        return convertView;
    }

}
