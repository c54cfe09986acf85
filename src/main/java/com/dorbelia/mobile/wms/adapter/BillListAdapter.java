/*
 * Shows WMS bill entries as list rows and lets the user tick rows for payment. The adapter works
 * on the caller's list of WMSBillDetailVO. setAllChecked and setSelectMode write each item's
 * payCheck flag and then request a redraw. getView fills a recycled row through BillViewHolder. It
 * first restores default visibility and labels, then lets the amtType and payStatus branches
 * change them. Every row's checkbox shares one listener, which reads the row position from the
 * checkbox tag, notifies OnItemCheckListener, and then stores the new payCheck value on the item.
 */
package com.dorbelia.mobile.wms.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.wms.bean.WMSBillDetailVO;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * wms账单列表适配器
 */

public class BillListAdapter extends BaseAdapter {
    /**
     * At least one integer digit and exactly two decimals, with no grouping separators: 5 becomes
     * "5.00" and 1234.5 becomes "1234.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("################0.00");
    /**
     * Held by reference, so payCheck flags set here are written onto the caller's objects, and the
     * caller's changes show after notifyDataSetChanged.
     */
    private List<WMSBillDetailVO> items;
    private Context context;
    private boolean allChecked;
    /**
     * Decides in getView whether checkboxes are shown and wired to checkChangeListener.
     */
    private boolean selectMode;
    private OnItemCheckListener checkListener;

    public BillListAdapter(List<WMSBillDetailVO> itemEntities, Context context) {
        items = itemEntities;
        this.context = context;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setCheckListener(OnItemCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Overwrites every item's individual tick with the same value, so all rows drawn after the
     * redraw show it.
     */
    public void setAllChecked(boolean allChecked) {
        this.allChecked = allChecked;
        for (WMSBillDetailVO detailVO : items) {
            detailVO.setPayCheck(allChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * Leaving select mode clears every payCheck flag, so entering it again starts with nothing
     * ticked. Entering select mode keeps the flags the items already have.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        if (!selectMode) {
            for (WMSBillDetailVO detailVO : items) {
                detailVO.setPayCheck(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * One instance serves every row. It maps a checkbox back to its item only through the Integer
     * tag that getView sets before attaching it.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int index = (Integer) buttonView.getTag();
            if (checkListener != null) {
                // The callback runs before the item's flag is updated, so a listener reading
                // items.get(index).isPayCheck() still sees the previous state.
                checkListener.onItemChecked(index, isChecked);
            }
            items.get(index).setPayCheck(isChecked);
        }
    };

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillViewHolder holder = null;
        // Rows are inflated and their views looked up only once. A recycled row takes its holder
        // back from the view tag.
        if (convertView == null) {
            holder = new BillViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wms_bill_list, null);
            holder.titleView = convertView.findViewById(R.id.wms_item_title);
            holder.orderNumberView = convertView.findViewById(R.id.wms_item_order_number);
            holder.dateView = convertView.findViewById(R.id.wms_item_date);
            holder.cycleView = convertView.findViewById(R.id.wms_item_order_cycle);
            holder.moneyView = convertView.findViewById(R.id.wms_item_order_money);
            holder.unpaidView = convertView.findViewById(R.id.wms_item_unpaid);
            holder.statusView = convertView.findViewById(R.id.wms_item_status);
            holder.typeView = convertView.findViewById(R.id.wms_item_type);
            holder.stateView = convertView.findViewById(R.id.wms_item_state);
            holder.checkBox = convertView.findViewById(R.id.wms_item_check);
            holder.stateLayout = convertView.findViewById(R.id.wms_item_state_layout);
            holder.midLayout = convertView.findViewById(R.id.ll_mid);
            holder.stateLabel = convertView.findViewById(R.id.tv_state_label);
            holder.orderNumberLabel = convertView.findViewById(R.id.wms_item_order_number_label);
            holder.cycleLayout = convertView.findViewById(R.id.ll_item_order_cycle);

            convertView.setTag(holder);
        } else {
            holder = (BillViewHolder) convertView.getTag();
        }
        // The position indexes the shared list directly, so it must stay in step with getCount.
        WMSBillDetailVO detailVO = items.get(position);

        // A tenant "t01" and warehouse "WH-A" show as "(t01)WH-A".
        holder.titleView.setText("(" + detailVO.getTenantUsername() + ")" + detailVO.getWarehouseName());
        holder.orderNumberView.setText(detailVO.getBillingCode());
        holder.dateView.setText(detailVO.getApprovalDate());
        holder.cycleView.setText(detailVO.getChargeDate());
        holder.moneyView.setText(CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(detailVO.getBillingAmt()));
        holder.unpaidView.setText(CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(detailVO.getBalanceAmt()));
        // A billingFlag of 0 counts as normal, and any other value shows the abnormal text.
        if (detailVO.getBillingFlag() == 0) {
            holder.statusView.setText(context.getString(R.string.wms_bill_list_item_bill_normal));
        } else {
            holder.statusView.setText(context.getString(R.string.wms_bill_list_item_bill_abnormal));
        }
        // Rows are recycled, so these defaults must be restored on every bind. Without this, a row
        // that last showed a month or type-11 bill would keep its hidden layouts and changed
        // labels.
        holder.typeView.setVisibility(View.VISIBLE);
        holder.stateLayout.setVisibility(View.GONE);
        holder.midLayout.setVisibility(View.VISIBLE);
        holder.stateLabel.setText(context.getString(R.string.wms_bill_list_item_order_state));
        holder.orderNumberLabel.setText(context.getString(R.string.wms_bill_list_item_order_number));
        holder.cycleLayout.setVisibility(View.VISIBLE);
        // amtType selects the row layout. Null hides the type label, 1 is a day bill, 2 is an
        // operate bill with the state area shown, 3 is a month bill, and 11 is a payment entry.
        if (detailVO.getAmtType() == null) {
            holder.typeView.setVisibility(View.GONE);
        } else if (detailVO.getAmtType() == 1) {
            holder.typeView.setText(context.getString(R.string.wms_bill_list_item_bill_day));
        } else if (detailVO.getAmtType() == 2) {
            holder.stateLayout.setVisibility(View.VISIBLE);
            holder.typeView.setText(context.getString(R.string.wms_bill_list_item_bill_operate));
        } else if (detailVO.getAmtType() == 3) {
            holder.typeView.setText(context.getString(R.string.wms_bill_list_item_bill_month));
            String cycle = detailVO.getChargeDate();
            // The range is appended only when both ends are non-empty. With chargeDate C, begin B
            // and end E the text becomes "C(B~E)", and otherwise it stays C.
            if (!TextUtils.isEmpty(detailVO.getBeginChargeDate()) && !TextUtils.isEmpty(detailVO.getEndChargeDate())) {
                cycle += "(" + detailVO.getBeginChargeDate() + "~" + detailVO.getEndChargeDate() + ")";
            }
            holder.cycleView.setText(cycle);
            holder.cycleLayout.setVisibility(View.GONE);
            holder.stateLayout.setVisibility(View.VISIBLE);
            holder.stateLabel.setText(context.getString(R.string.wms_bill_list_item_order_money_cycle));
            // For month bills the status slot shows the billed amount under the money-cycle label
            // instead of the normal/abnormal text set above.
            holder.statusView.setText(CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(detailVO.getBillingAmt()));

        } else if (detailVO.getAmtType() == 11) {
            // Payment entries hide the middle block and relabel the order number as a pay number.
            holder.midLayout.setVisibility(View.GONE);
            holder.stateLayout.setVisibility(View.VISIBLE);
            holder.orderNumberLabel.setText(context.getString(R.string.wms_bill_list_item_pay_number));
            holder.stateLabel.setText(context.getString(R.string.wms_bill_list_item_order_money_cycle));
            holder.statusView.setText(CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(detailVO.getBillingAmt()));
            holder.typeView.setText(context.getString(R.string.pay_receive_pay_title));
        }

        // Restored before the payStatus branch for the same recycling reason as the defaults
        // above.
        holder.stateView.setVisibility(View.VISIBLE);

        // Null payStatus hides the badge. Values 0 to 3 each set the text, color and background,
        // with 1 and 2 sharing the same styling.
        if(detailVO.getPayStatus() == null){
            holder.stateView.setVisibility(View.GONE);
        }else if(detailVO.getPayStatus() == 0){
            holder.stateView.setText(context.getString(R.string.str_noPurchasePaid));
            holder.stateView.setTextColor(context.getResources().getColor(R.color.color_36D4C8));
            holder.stateView.setBackgroundResource(R.drawable.statestroke);

        }else if(detailVO.getPayStatus() == 1){
            holder.stateView.setText(context.getString(R.string.str_allPurchasePaid));
            holder.stateView.setTextColor(context.getResources().getColor(R.color.color_005692));
            holder.stateView.setBackgroundResource(R.drawable.alldeliveredstatestroke);
        }else if(detailVO.getPayStatus() == 2){
            holder.stateView.setText(context.getString(R.string.str_overchargePurchasePaid));
            holder.stateView.setTextColor(context.getResources().getColor(R.color.color_005692));
            holder.stateView.setBackgroundResource(R.drawable.alldeliveredstatestroke);
        }else if(detailVO.getPayStatus() == 3){/*部分提前预付*/
            holder.stateView.setText(context.getString(R.string.str_somePurchasePaid));
            // An ARGB hex string whose leading FF makes the color fully opaque.
            holder.stateView.setTextColor(Color.parseColor("#FF3DBCF8"));
            holder.stateView.setBackgroundResource(R.drawable.advance_prepay);
        }

        if (selectMode) {
            holder.checkBox.setVisibility(View.VISIBLE);

        } else {
            holder.checkBox.setVisibility(View.GONE);

        }
        if (selectMode) {
            // The listener must be detached before setChecked. Otherwise setChecked on a recycled
            // box would fire checkChangeListener with the old position tag and write this row's
            // state into another item.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(detailVO.isPayCheck());
            // The tag is updated before the listener is reattached, so the next user toggle
            // reports this row's position.
            holder.checkBox.setTag(position);
            holder.checkBox.setOnCheckedChangeListener(checkChangeListener);
        } else {
            // Outside select mode the box is cleared with no listener attached, so clearing it
            // neither notifies anyone nor changes any item.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(false);
        }
        return convertView;
    }

    /**
     * Gets the row position and its new checked state. It fires before the adapter stores that
     * state on the item.
     */
    public interface OnItemCheckListener {
        void onItemChecked(int position, boolean isChecked);
    }

    /**
     * Cached child views of one inflated row, kept in that row's tag so recycled rows skip the
     * findViewById lookups.
     */
    class BillViewHolder {
        TextView titleView;
        TextView orderNumberView;
        TextView dateView;
        TextView cycleView;
        TextView moneyView;
        TextView unpaidView;
        TextView statusView;
        TextView typeView;
        TextView stateView;
        CheckBox checkBox;
        LinearLayout stateLayout;
        View midLayout;
        TextView stateLabel;
        TextView orderNumberLabel;
        LinearLayout cycleLayout;
    }
}
