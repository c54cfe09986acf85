/*
 * Fills list rows for daily charging records. getView inflates a row or reuses a recycled one, and
 * keeps the row's three TextViews in a ChargingViewHolder stored as the view's tag. The title
 * shows the charge date. The first text stacks volume, billing amount and actual rental amount,
 * and the second stacks container count and discount.
 */
package com.dorbelia.mobile.bill.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bill.bean.WMSChargingItemBean;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.text.DecimalFormat;
import java.util.List;

public class ChargingItemAdapter extends BaseAdapter {

    List<WMSChargingItemBean> items;

    Context context;

    /**
     * Money format: no grouping, at least one integer digit and always two decimals, so 3 prints
     * as 3.00. DecimalFormat rounds half-even by default.
     */
    DecimalFormat amountFormat = new DecimalFormat("################0.00");

    /**
     * Quantity format: up to six decimals with trailing zeros dropped, so 2.50 prints as 2.5 and 4
     * prints as 4. It is public and shared by all rows, so a change made elsewhere affects every
     * row bound afterwards.
     */
    public DecimalFormat quantityFormat = new DecimalFormat("############0.######");

    public ChargingItemAdapter(List<WMSChargingItemBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list reports as empty, but getItem and getView still index the list directly.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they follow a row's place in the list, not a particular bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View result;
        ChargingViewHolder holder;

        // Only a fresh inflate looks up the views. A recycled view must come from this adapter so
        // that its tag is a ChargingViewHolder.
        if (null == convertView) {
            holder = new ChargingViewHolder();
            result = LayoutInflater.from(context).inflate(R.layout.wms_list_item, null);
            holder.title = (TextView) result.findViewById(R.id.tv_title);
            holder.firstLine = (TextView) result.findViewById(R.id.tv_1_1);
            holder.secondLine = (TextView) result.findViewById(R.id.tv_1_2);
            result.setTag(holder);
        } else {
            result = convertView;
            holder = (ChargingViewHolder) result.getTag();
        }

        WMSChargingItemBean item = items.get(position);
        holder.title.setText("日期:" + item.chargeDate);
        StringBuilder secondLineBuilder = new StringBuilder();

        // Each resource string has one placeholder that takes the formatted number. Quantities use
        // quantityFormat and money uses amountFormat.
        String chargingVolume = String.format(context.getString(R.string.wms_charging_volume_format)
                , quantityFormat.format(BigDecimalUtils.safeValue(item.totalVolume)));
        String chargingOwn = String.format(context.getString(R.string.wms_charging_own_format)
                , amountFormat.format(BigDecimalUtils.safeValue(item.billingAmt)));
        String chargingReceive = String.format(context.getString(R.string.wms_charging_receive_format)
                , amountFormat.format(BigDecimalUtils.safeValue(item.actualRentalAmt)));
        String chargingtuoPan = String.format(context.getString(R.string.wms_charging_tuopan_format)
                , quantityFormat.format(BigDecimalUtils.safeValue(item.totalContainerCountByContainer)));
        String chargingDiscount = String.format(context.getString(R.string.wms_charging_discount_format)
                , amountFormat.format(BigDecimalUtils.safeValue(item.discountAmt)));

        secondLineBuilder
                .append(chargingtuoPan)
                .append("\n")
                .append(chargingDiscount);

        holder.firstLine.setText(chargingVolume + "\n" + chargingOwn + "\n" + chargingReceive);
        holder.secondLine.setText(secondLineBuilder.toString());


        return result;
    }

    static class ChargingViewHolder {
        TextView title;
        TextView firstLine;
        TextView secondLine;

    }
}
