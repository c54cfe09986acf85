/*
 * Fills list rows for dated volume or container-count figures, and every row uses the mode chosen
 * at construction. getView inflates or recycles a row, keeps its TextViews in a VolumeViewHolder
 * tag, and writes the date title plus two multi-line texts built from resource format strings.
 * Volume mode shows initial, out and total volume, with any extra container volume, then in and
 * adjusted volume. Count mode shows initial, consumed and total count, with any amortization
 * count, then added and adjusted count.
 */
package com.dorbelia.mobile.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.bean.WMSVolumeContainerItemBean;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.text.DecimalFormat;
import java.util.List;

public class VolumeContainerAdapter extends BaseAdapter {

    List<WMSVolumeContainerItemBean> items;

    Context context;

    /**
     * Shared by all rows: at most six decimals, trailing zeros dropped and no grouping, so 12.3400
     * prints as 12.34.
     */
    public DecimalFormat quantityFormat = new DecimalFormat("############0.######");

    /**
     * Set by the constructor and read only in getView, so every row takes the same branch.
     */
    boolean volumeMode = true;

    public VolumeContainerAdapter(List<WMSVolumeContainerItemBean> items, Context context, boolean volumeMode) {
        this.items = items;
        this.context = context;
        this.volumeMode = volumeMode;
    }

    @Override
    public int getCount() {
        // A null list reports as empty, while getItem and getView index the list without that
        // check.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they track a row's place rather than its bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View result;
        VolumeViewHolder holder;

        // Reuse depends on convertView carrying a VolumeViewHolder tag, which holds only for views
        // this adapter inflated.
        if (null == convertView) {
            holder = new VolumeViewHolder();
            result = LayoutInflater.from(context).inflate(R.layout.wms_volume_container_item, null);
            holder.title = (TextView) result.findViewById(R.id.tv_title);
            holder.firstLine = (TextView) result.findViewById(R.id.tv_1_1);
            holder.secondLine = (TextView) result.findViewById(R.id.tv_1_2);
            result.setTag(holder);
        } else {
            result = convertView;
            holder = (VolumeViewHolder) result.getTag();
        }

        WMSVolumeContainerItemBean item = items.get(position);
        holder.title.setText("日期:" + item.getChargeDate());
        StringBuilder firstLineBuilder = new StringBuilder();
        StringBuilder secondLineBuilder = new StringBuilder();

        // The branch picks both the getters and the format resources, and each format fills one
        // placeholder. If a getter returns a null object, DecimalFormat.format throws
        // IllegalArgumentException.
        if (volumeMode) {

            // 体积模式
            firstLineBuilder
                    .append(String.format(context.getString(R.string.wms_initialVolume_format)
                            , quantityFormat.format(item.getInitialVolume())))
                    .append("\n")
                    .append(String.format(context.getString(R.string.wms_totalOutVolume_format)
                            , quantityFormat.format(item.getTotalOutVolume())))
                    .append("\n")
                    .append(String.format(context.getString(R.string.wms_totalVolume_format)
                            , quantityFormat.format(item.getTotalVolume())));

            // The extra volume goes in parentheses right after the total, on the same line. An
            // extra of 0.3 makes the total line end with (0.3).
            if (BigDecimalUtils.hasValue(item.getExtraContainerVolume())) {
                String extraVolume = quantityFormat.format(item.getExtraContainerVolume());
                firstLineBuilder.append("(").append(extraVolume).append(")");
            }

            secondLineBuilder
                    .append(String.format(context.getString(R.string.wms_totalInVolume_format)
                            , quantityFormat.format(item.getTotalInVolume())))
                    .append("\n")
                    .append(String.format(context.getString(R.string.wms_fix_volume_format)
                            , quantityFormat.format(item.getAdjustVolume())));


        } else {

            // 数量模式
            firstLineBuilder
                    .append(String.format(context.getString(R.string.wms_initialCount_format)
                            , quantityFormat.format(item.getInitialCount())))
                    .append("\n")
                    .append(String.format(context.getString(R.string.wms_consumedCount_format)
                            , quantityFormat.format(item.getConsumedCount())))
                    .append("\n")
                    .append(String.format(context.getString(R.string.wms_totalCount_format)
                            , quantityFormat.format(item.getTotalCount())));


            // The amortization text has its own format resource and is appended with no newline,
            // so it continues the total count line.
            if (BigDecimalUtils.hasValue(item.getAmortizationCount())) {
                firstLineBuilder.append(String.format(context.getString(R.string.wms_day_cal_count_desc)
                        , quantityFormat.format(item.getAmortizationCount())));

            }

            secondLineBuilder
                    .append(String.format(context.getString(R.string.wms_addedCount_format)
                            , quantityFormat.format(item.getAddedCount())))
                    .append("\n")
                    .append(String.format(context.getString(R.string.wms_fix_count_format)
                            , quantityFormat.format(item.getAdjustCount())));

        }

        holder.firstLine.setText(firstLineBuilder.toString());
        holder.secondLine.setText(secondLineBuilder.toString());
        return result;
    }


    static class VolumeViewHolder {
        TextView title;
        TextView firstLine;
        TextView secondLine;

    }
}
