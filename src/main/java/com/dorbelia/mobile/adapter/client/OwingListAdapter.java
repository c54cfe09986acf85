/*
 * Shows one row per arrears entry, with three currency amounts and the branch name: received or
 * paid, written off, and initial arrears. The received and write-off fields become clickable and
 * tinted when their amount is non-zero and the item's branch differs from the owner's main branch.
 * Both fields are tagged with their item, so the caller's listener can read it from the clicked
 * view. The client type given at construction only switches the wording of the received amount.
 */
package com.dorbelia.mobile.adapter.client;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.client.ClientOwningListItem;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 挂账列表
 */

public class OwingListAdapter extends BaseAdapter {
    /** 应收账款列表 */
    List<ClientOwningListItem> items;
    /**
     * Used for the string resources and the currency symbol.
     */
    Activity activity;
    /**
     * "customer" selects the received-amount wording; any other value, including null, selects the
     * paid-amount wording.
     */
    String clientType; // 客户类型
    /**
     * Shared by the received and write-off views of every row; it receives the clicked view, whose
     * tag holds that row's item.
     */
    View.OnClickListener clickListener;

    /**
     * Plain decimal text with exactly two fraction digits, at least one integer digit and no
     * grouping, e.g. 1234.5 becomes "1234.50".
     */
    DecimalFormat format = new DecimalFormat("################0.00");

    public OwingListAdapter(List<ClientOwningListItem> items, String clientType,
                            Activity act, View.OnClickListener listener) {
        this.items = items;
        this.clientType = clientType;
        this.activity = act;
        this.clickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OwingItemHolder holder;
        if (convertView == null) {
            holder = new OwingItemHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.owing_list_item, null);

            holder.amountReceivedView = convertView.findViewById(R.id.tv_amount_received);
            holder.writeOffView = convertView.findViewById(R.id.tv_write_off);
            holder.owingPayView = convertView.findViewById(R.id.tv_owning_pay);
            holder.branchNameView = convertView.findViewById(R.id.tv_branch_name);

            convertView.setTag(holder);
        } else {
            holder = (OwingItemHolder)convertView.getTag();
        }

        ClientOwningListItem item = (ClientOwningListItem)getItem(position);
        String formatString;
        if ("customer".equals(clientType)) {
            formatString = activity.getString(R.string.fmt_amount_received_format);
        } else {
            formatString = activity.getString(R.string.fmt_amount_padi_format);
        }
        holder.amountReceivedView.setText(String.format(formatString,
                CurrencyUtils.getCurrencySymbol(activity),
                format.format(item.getPaidAmt())));

        holder.writeOffView.setText(String.format(activity.getString(R.string.str_write_off_format),
                CurrencyUtils.getCurrencySymbol(activity),
                format.format(item.getWriteOffAmt())));

        holder.owingPayView.setText(String.format(activity.getString(R.string.fmt_amount_owing),
                CurrencyUtils.getCurrencySymbol(activity),
                format.format(item.getInitialArrears())));

        // The tags let the shared listener find which item's amount was tapped.
        holder.amountReceivedView.setTag(item);
        holder.writeOffView.setTag(item);

        //实收点击
        if (BigDecimalUtils.isNotZero(item.getPaidAmt())
                && item.getBranchId()!=(OwnerVO.getOwnerVO().getMainBranchId().longValue())) {
            // The field is clickable only when something was received and the entry belongs to a
            // branch other than the main branch, so a non-zero amount on the main branch stays
            // plain.
            holder.amountReceivedView.setOnClickListener(clickListener);
            holder.amountReceivedView.setTextColor(parent.getContext().getResources().getColor(R.color.color_00A6F5));
        } else {
            // The listener and color must be cleared here because a recycled row may still hold
            // the clickable state of a previous item.
            holder.amountReceivedView.setOnClickListener(null);
            holder.amountReceivedView.setTextColor(parent.getContext().getResources().getColor(R.color.color_333333));
        }

        //核销点击
        if (BigDecimalUtils.isNotZero(item.getWriteOffAmt())
                && item.getBranchId()!=(OwnerVO.getOwnerVO().getMainBranchId().longValue())) {
            // The same rule as for the received field, applied to the write-off amount.
            holder.writeOffView.setOnClickListener(clickListener);
            holder.writeOffView.setTextColor(parent.getContext().getResources().getColor(R.color.color_00A6F5));
        } else {
            holder.writeOffView.setOnClickListener(null);
            holder.writeOffView.setTextColor(parent.getContext().getResources().getColor(R.color.color_333333));
        }

        holder.branchNameView.setText(item.getBranchName());
        return convertView;
    }

    /**
     * Views of one row; the three amount fields use the library's ThousandsTextView.
     */
    static class OwingItemHolder {
        /** 实收账款 */
        ThousandsTextView amountReceivedView;
        /** 欠款 */
        ThousandsTextView owingPayView;
        /** 核销 */
        ThousandsTextView writeOffView;
        /** 门店名称 */
        TextView branchNameView;
    }
}
