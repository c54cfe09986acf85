/*
 * Fills each row of a monthly warehouse bill list from one detail record, using one of two
 * sub-layouts held in the same inflated row. The old one is a summary of volume, rent and extra
 * rent, and the new one is a breakdown of last-period figures. The new layout has a detail mode,
 * which uses the detail-mode label strings without a month prefix, and a normal mode, which
 * prefixes the month label built by setMonthLabel. Several last-period figures are highlighted and
 * made clickable when their conditions hold, and each clickable view carries the record and a code
 * from 1 to 5 as tags. One shared click listener reads both tags and opens one of three list
 * screens, passing sourceId, the record's ids and the month label. The setters should run before
 * rows are bound, because getView reads these fields on every call.
 */
package com.dorbelia.mobile.bill.viewbinding.wms;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.WmsMonthBillDetailVO;
import com.dorbelia.mobile.bill.WMSAmtDescListActivity;
import com.dorbelia.mobile.bill.WMSChargingListActivity;
import com.dorbelia.mobile.bill.WMSVolumeContainerListActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.SpanUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.text.DecimalFormat;
import java.util.List;

public class MonthExpenseAdapter extends BaseAdapter {
    /**
     * When true, the new layout uses the detail-mode string resources, leaves out the month
     * prefix, and the click listener clears monthLabel before opening a screen.
     */
    private boolean detailMode;

    /**
     * Passed unchanged to every screen the click listener opens. It stays null unless setSourceId
     * is called.
     */
    private String sourceId = null;

    /**
     * Holds views of both sub-layouts. getView shows one and hides the other on every bind, so a
     * recycled row can switch layouts.
     */
    public class ExpenseViewHolder {
        LinearLayout oldLayout;

        TextView oldWarehouseName;
        TextView volume;
        TextView pallet;
        TextView monthAmt;
        TextView monthAmtOut;

        LinearLayout newLayout;
        TextView warehouseName;
        TextView monthName;
        TextView totalAmt; // 总应收金额

        TextView rentalAmt;
        TextView totalVolume;   // 当期仓储费总体积

        TextView actualRentalAmt;   // 当期仓储实收
        TextView actualRentalAmtTip;

        TextView lastPeriodVolume;
        TextView lastPeriodLockedVolume;    // 上期锁仓体积
        TextView lastPeriodContainerCount;
        TextView lastPeriodOperateAmt;
        TextView lastProcessAmt;

        LinearLayout currentBillLayout; // 当期账单Layout

        LinearLayout txFeeLayout;
        TextView txFee;
        TextView txFeeDetail;
    }

    public MonthExpenseAdapter(Context context, List<WmsMonthBillDetailVO> items) {
        this.items = items;
        this.context = context;
        // Read only once here. Only the old layout uses it, to pass each formatted figure through
        // the thousands helper.
        microOperatorShow = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
    }

    protected List<WmsMonthBillDetailVO> items;
    protected Context context;
    /**
     * Prefixed to most texts in non-detail mode, so setMonthLabel must run before those rows bind.
     */
    private String monthLabel;
    /**
     * Chooses the sub-layout for every row. It is false by default, which selects the old layout.
     */
    private boolean newLayout;
    private boolean microOperatorShow;//微操配置

    /**
     * Two decimals and no grouping, so 1200 becomes "1200.00".
     */
    public DecimalFormat amountFormat = new DecimalFormat("################0.00");
    /**
     * Up to six decimals with trailing zeros dropped, so 12.500 becomes "12.5" and 3 becomes "3".
     */
    public DecimalFormat volumeFormat = new DecimalFormat("############0.######");

    @Override
    public WmsMonthBillDetailVO getItem(int position) {
        return items.get(position);
    }

    /**
     * Replaces only the list reference, and rows change on their next getView call.
     */
    public void setItems(List<WmsMonthBillDetailVO> items){
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ExpenseViewHolder holder;
        View view = convertView;
        if (view == null) {
            holder = new ExpenseViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.month_expense, null);

            holder.newLayout = (LinearLayout)view.findViewById(R.id.ll_new_layout);
            holder.warehouseName = (TextView)view.findViewById(R.id.tv_warehouse_name);
            holder.monthName = (TextView)view.findViewById(R.id.txv_month_name);
            holder.totalAmt = (TextView)view.findViewById(R.id.tv_totalAmt);
            holder.rentalAmt = (TextView)view.findViewById(R.id.tv_rentalAmt);
            holder.totalVolume = (TextView)view.findViewById(R.id.tv_totalVolume);
            holder.actualRentalAmt = (TextView)view.findViewById(R.id.tv_actual_rental_amt);
            holder.actualRentalAmtTip = (TextView)view.findViewById(R.id.tv_actual_rental_amt_tip);
            holder.lastPeriodVolume = (TextView)view.findViewById(R.id.tv_lastPeriodVolume);
            holder.lastPeriodLockedVolume = (TextView)view.findViewById(R.id.tv_lastPeriodLockedVolume);
            holder.lastPeriodContainerCount = (TextView)view.findViewById(R.id.tv_lastPeriodCumulativeContainerCount);
            holder.lastPeriodOperateAmt = (TextView)view.findViewById(R.id.tv_lastPeriodOperateAmt);
            holder.currentBillLayout = (LinearLayout)view.findViewById(R.id.ll_current_bill);
            holder.lastProcessAmt = (TextView) view.findViewById(R.id.tv_lastProcessAmt);
            holder.oldLayout = (LinearLayout)view.findViewById(R.id.ll_old_layout);
            holder.oldWarehouseName = (TextView)view.findViewById(R.id.tv_warehouse_name_old);
            holder.volume = (TextView)view.findViewById(R.id.tv_volume);
            holder.pallet = (TextView)view.findViewById(R.id.tv_pallet);
            holder.monthAmt = (TextView)view.findViewById(R.id.tv_month_amt);
            holder.monthAmtOut = (TextView)view.findViewById(R.id.tv_month_amt_out);
            holder.txFeeLayout = (LinearLayout)view.findViewById(R.id.lv_tx_fee);
            holder.txFee = (TextView)view.findViewById(R.id.tv_tx_fee);
            holder.txFeeDetail = (TextView)view.findViewById(R.id.tv_tx_fee_detail);
            view.setTag(holder);
        } else {
            // 有缓存的View，则显示缓存的View
            holder = (ExpenseViewHolder) view.getTag();
        }

        WmsMonthBillDetailVO item = items.get(position);
        // Both sub-layouts live in every inflated row, so visibility is set on each bind to undo
        // whatever a recycled row showed.
        if(newLayout){
            holder.newLayout.setVisibility(View.VISIBLE);
            holder.oldLayout.setVisibility(View.GONE);
            // totalVolume is made visible here on each bind because the rental-receipt step
            // further down can hide it. That step runs after this one, so its setting wins.
            if (item.isShowCurrentBilling()) {
                holder.currentBillLayout.setVisibility(View.VISIBLE);
                holder.totalVolume.setVisibility(View.VISIBLE);
                holder.rentalAmt.setText(context.getString(R.string.wms_month_rental_amt) + amountFormat.format(item.getRentalAmt()));
                holder.totalVolume.setText(String.format(context.getString(R.string.wms_month_total_volume), volumeFormat.format(item.getTotalVolume())));
            } else {
                holder.currentBillLayout.setVisibility(View.GONE);
            }
            holder.warehouseName.setText(item.getWarehouseName());
            //详情模式
            if(detailMode){
                // Detail mode always uses the three-argument tip with the paid amount. Non-detail
                // mode drops the paid amount when it is zero.
                holder.totalAmt.setText(context.getString(R.string.print_total_title)+":"+amountFormat.format(item.getTotalAmt()));
                holder.actualRentalAmt.setText(String.format(context.getString(R.string.wms_month_actual_rental_amt_), amountFormat.format(item.getLastRentalAdjustAmt())));
                holder.actualRentalAmtTip.setText(String.format(context.getString(R.string.wms_month_actual_rental_amt_tip_), amountFormat.format(item.getLastPeriodRentalAmt()),amountFormat.format(item.getPremiumRentalAmt()),amountFormat.format(item.getLastPeriodPaidAmt())));
                holder.lastPeriodVolume.setText(String.format(context.getString(R.string.wms_month_last_period_volume_), volumeFormat.format(item.getLastPeriodVolume()))); // 上期体积
                holder.lastPeriodLockedVolume.setText(String.format(context.getString(R.string.wms_month_last_period_locked_volume), volumeFormat.format(item.getLastPeriodLockedVolume()))); // 上期锁仓体积
                holder.lastPeriodContainerCount.setText(String.format(context.getString(R.string.wms_month_last_period_cumulative_container_count_), item.getLastPeriodCumulativeContainerCount())); // 上期累计容器进仓数
                holder.lastPeriodOperateAmt.setText(String.format(context.getString(R.string.wms_month_last_period_operate_amt_), amountFormat.format(item.getLastPeriodOperateAmt())));
                holder.lastProcessAmt.setText(String.format(context.getString(R.string.wms_month_last_process_amt_), amountFormat.format(item.getLastPeriodProcessAmt())));
                // Once the rental type list is non-empty, type 2 depends only on the record's
                // amortization flag (see hasBillItem). The layout is hidden otherwise, so a
                // recycled row does not keep a previous record's fee.
                if (hasBillItem(item,2)) {
                    holder.txFeeLayout.setVisibility(View.VISIBLE);
                    holder.txFee.setText(String.format(context.getString(R.string.wms_month_last_tx_format_), amountFormat.format(item.getLastPeriodUnPayAmortizationAmt())));//未付摊位费

                    // Puts the amortization total and its paid part into one formatted string,
                    // which is the same in both modes.
                    String strPayAmortizationAmt = String.format(context.getString(R.string.wms_month_actual_tx_amt_format),amountFormat.format(item.getLastPeriodAmortizationAmt()),amountFormat.format(item.getLastPeriodPaidAmortizationAmt()));
                    holder.txFeeDetail.setText(strPayAmortizationAmt);
                } else {
                    holder.txFeeLayout.setVisibility(View.GONE);
                }
            }
            //非详情模式
            else{
                holder.monthName.setText(monthLabel + context.getString(R.string.value_bill));
                holder.totalAmt.setText(context.getString(R.string.print_total_title)+":"+amountFormat.format(item.getTotalAmt()));
                // Each non-detail line here starts with monthLabel, placed before the formatted
                // resource string.
                holder.actualRentalAmt.setText(monthLabel + String.format(context.getString(R.string.wms_month_actual_rental_amt), amountFormat.format(item.getLastRentalAdjustAmt())));
                // A zero paid amount selects the two-argument tip string, and any other amount
                // selects the three-argument one that adds the paid amount.
                if (BigDecimalUtils.isZero(item.getLastPeriodPaidAmt())){
                    holder.actualRentalAmtTip.setText(String.format(context.getString(R.string.wms_month_actual_rental_amt_tip), amountFormat.format(item.getLastPeriodRentalAmt()),amountFormat.format(item.getPremiumRentalAmt())));
                } else {
                    holder.actualRentalAmtTip.setText(String.format(context.getString(R.string.wms_month_actual_rental_amt_tip_), amountFormat.format(item.getLastPeriodRentalAmt()),amountFormat.format(item.getPremiumRentalAmt()),amountFormat.format(item.getLastPeriodPaidAmt())));
                }
                holder.lastPeriodVolume.setText(monthLabel + String.format(context.getString(R.string.wms_month_last_period_volume), volumeFormat.format(item.getLastPeriodVolume()))); // 上期体积
                // Unlike the lines around it, the locked-volume line gets no month prefix and uses
                // the same string in both modes.
                holder.lastPeriodLockedVolume.setText(String.format(context.getString(R.string.wms_month_last_period_locked_volume), volumeFormat.format(item.getLastPeriodLockedVolume()))); // 上期锁仓体积
                holder.lastPeriodContainerCount.setText(monthLabel + String.format(context.getString(R.string.wms_month_last_period_cumulative_container_count), item.getLastPeriodCumulativeContainerCount())); // 上期累计容器进仓数
                holder.lastPeriodOperateAmt.setText(monthLabel + String.format(context.getString(R.string.wms_month_last_period_operate_amt), amountFormat.format(item.getLastPeriodOperateAmt())));
                holder.lastProcessAmt.setText(monthLabel + String.format(context.getString(R.string.wms_month_last_process_amt), amountFormat.format(item.getLastPeriodProcessAmt())));
                if (hasBillItem(item,2)) {
                    holder.txFeeLayout.setVisibility(View.VISIBLE);
                    holder.txFee.setText(monthLabel + String.format(context.getString(R.string.wms_month_last_tx_format), amountFormat.format(item.getLastPeriodUnPayAmortizationAmt())));

                    String strPayAmortizationAmt = String.format(context.getString(R.string.wms_month_actual_tx_amt_format),amountFormat.format(item.getLastPeriodAmortizationAmt()),amountFormat.format(item.getLastPeriodPaidAmortizationAmt()));
                    holder.txFeeDetail.setText(strPayAmortizationAmt);
                } else {
                    holder.txFeeLayout.setVisibility(View.GONE);
                }
            }
            //上期体积
            if(BigDecimalUtils.isPositive(item.getLastPeriodVolume())) {
                String prefix = holder.lastPeriodVolume.getText().toString();
                SpannableString spannableString = SpanUtils.colorRange(context,prefix, R.color.color_00A6F5,0,prefix.lastIndexOf(":"));
                holder.lastPeriodVolume.setText(spannableString);
                holder.lastPeriodVolume.setOnClickListener(itemClickListener);
                // The record and code 1 are stored under separate tag keys, and the click listener
                // reads them back to choose the screen.
                holder.lastPeriodVolume.setTag(R.id.view_key, item);
                holder.lastPeriodVolume.setTag(R.id.ry_item_index, 1);
            } else {
                // A recycled row may carry a listener from an earlier record, so the listener is
                // removed and the color reset. The plain setText above has already replaced any
                // earlier span.
                holder.lastPeriodVolume.setOnClickListener(null);
                holder.lastPeriodVolume.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            //上期累计容器进仓数
            if(item.getLastPeriodCumulativeContainerCount() >0) {
                String prefix = holder.lastPeriodContainerCount.getText().toString();
                SpannableString spannableString = SpanUtils.colorRange(context, prefix, R.color.color_00A6F5, 0, prefix.lastIndexOf(":"));
                holder.lastPeriodContainerCount.setText(spannableString);
                holder.lastPeriodContainerCount.setOnClickListener(itemClickListener);
                holder.lastPeriodContainerCount.setTag(R.id.view_key, item);
                holder.lastPeriodContainerCount.setTag(R.id.ry_item_index, 2);
            } else {
                holder.lastPeriodContainerCount.setOnClickListener(null);
                holder.lastPeriodContainerCount.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            //上期仓储操作费
            if(BigDecimalUtils.isPositive(item.getLastPeriodOperateAmt())) {
                String prefix = holder.lastPeriodOperateAmt.getText().toString();
                SpannableString spannableString = SpanUtils.colorRange(context, prefix, R.color.color_00A6F5, 0, prefix.lastIndexOf(":"));
                holder.lastPeriodOperateAmt.setText(spannableString);
                holder.lastPeriodOperateAmt.setOnClickListener(itemClickListener);
                holder.lastPeriodOperateAmt.setTag(R.id.view_key, item);
                holder.lastPeriodOperateAmt.setTag(R.id.ry_item_index, 3);
            } else {
                holder.lastPeriodOperateAmt.setOnClickListener(null);
                holder.lastPeriodOperateAmt.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            //上期加工费
            if(BigDecimalUtils.isPositive(item.getLastPeriodProcessAmt())) {
                String prefix = holder.lastProcessAmt.getText().toString();
                SpannableString spannableString = SpanUtils.colorRange(context, prefix, R.color.color_00A6F5, 0, prefix.lastIndexOf(":"));
                holder.lastProcessAmt.setText(spannableString);
                holder.lastProcessAmt.setOnClickListener(itemClickListener);
                holder.lastProcessAmt.setTag(R.id.view_key, item);
                holder.lastProcessAmt.setTag(R.id.ry_item_index, 4);
            } else {
                holder.lastProcessAmt.setOnClickListener(null);
                holder.lastProcessAmt.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            //仓储实收
            if (hasBillItem(item,3)&&BigDecimalUtils.isPositive(item.getLastRentalAdjustAmt())) {
                holder.totalVolume.setVisibility(View.GONE);
                holder.actualRentalAmt.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
                holder.actualRentalAmt.setOnClickListener(itemClickListener);
                holder.actualRentalAmt.setTag(R.id.view_key, item);
                holder.actualRentalAmt.setTag(R.id.ry_item_index, 5);
            } else {
                holder.actualRentalAmt.setTextColor(context.getResources().getColor(R.color.color_333333));
                holder.actualRentalAmt.setOnClickListener(null);
            }
        }else{
            // In the old layout each value is a plain label followed by a formatted number, and
            // the thousands helper rewrites it when the global setting is on.
            holder.newLayout.setVisibility(View.GONE);
            holder.oldLayout.setVisibility(View.VISIBLE);
            holder.oldWarehouseName.setText(item.getWarehouseName());
            String volumeMsg = context.getString(R.string.wms_month_expenses_volume) + volumeFormat.format(item.getTotalVolume()) + "m³";
            String amtMsg = context.getString(R.string.wms_month_expenses_amt) + amountFormat.format(item.getRentalAmt());
            String amtOutMsg = context.getString(R.string.wms_month_expenses_amt_out) + amountFormat.format(item.getPremiumRentalAmt());
            if (microOperatorShow) {
                volumeMsg = ThousandsFormatUtils.formatThousandsTemplate(context,volumeMsg,-1,volumeFormat.format(item.getTotalVolume()));
                amtMsg = ThousandsFormatUtils.formatThousandsTemplate(context,amtMsg,-1,amountFormat.format(item.getRentalAmt()));
                amtOutMsg = ThousandsFormatUtils.formatThousandsTemplate(context,amtOutMsg,-1,amountFormat.format(item.getPremiumRentalAmt()));
            }
            holder.volume.setText(volumeMsg);
            holder.monthAmt.setText(amtMsg);
            holder.monthAmtOut.setText(amtOutMsg);
            // The pallet line always shows "--" followed by the unit string and uses no value from
            // the record.
            holder.pallet.setText(context.getString(R.string.wms_month_expenses_pallet) + "--" + context.getString(R.string.unit_ge));
        }

        return view;
    }

    /**
     * 是否有账单项目
     * @param item 当前item
     * @param  billItemType 账单项目类型：1：当期账单  2:摊位费与月租费  3:仓储费实收
     * @return true：有该账单项目
     */
    private boolean hasBillItem(WmsMonthBillDetailVO item,int billItemType) {
        if (billItemType == 1) { // 当期账单
            return item.isShowCurrentBilling();
        }
        // A null or empty rental type list gives false for types 2 and 3. The loop returns at the
        // first entry that matches: for rental types [4, 8], type 3 matches on the second entry
        // and returns true, while type 2 returns true on the first entry whenever the amortization
        // flag is set, whatever the rental type.
        if (item.getRentalTypeVOList() == null || item.getRentalTypeVOList().size() <=0) {
            return false;
        }

        for (WmsMonthBillDetailVO.RentalTypeVO rentalType : item.getRentalTypeVOList()) {
            if (billItemType == 1 && (rentalType.getRentalType()==4 ||rentalType.getRentalType() ==6)) {
                return true;
            } else if (billItemType == 2 && item.getShowAmortizationAmt()) { // 是否需要显示摊位费与月租费
                return true;
            } else if (billItemType == 3  && rentalType.getRentalType() ==8) {
                return true;
            }
        }
        return false;
    }

    /**
     * Row ids are just positions, so the same record can get a different id after setItems.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns this, so it can be chained right after construction.
     */
    public MonthExpenseAdapter setSourceId(String sourceId) {
        this.sourceId = sourceId;
        return this;
    }

    /**
     * Parses a year-month string with DateUtils2.yearMonthFormat, reformats it with monthFormat
     * and appends the month suffix string. The result is used as the row prefix and is passed to
     * the screens that clicks open.
     */
    public void setMonthLabel(String monthLabel) {
        this.monthLabel =  DateUtils2.formatWith(DateUtils2.parseDate(monthLabel, DateUtils2.yearMonthFormat), DateUtils2.monthFormat) + context.getString(R.string.str_month);
    }

    /**
     * Takes effect on the next getView, and rows already on screen keep their layout until they
     * are rebound.
     */
    public void setNewLayout(boolean newLayout) {
        this.newLayout = newLayout;
    }

    /**
     * Like setNewLayout, this is read on every bind and on every click.
     */
    public void setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
    }

    /**
     * Shared by every clickable figure. It depends on the two tags set in getView, and on context
     * being an Activity, because it casts context to start screens.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int itemBillType = (int)view.getTag(R.id.ry_item_index);
            WmsMonthBillDetailVO itemBill = (WmsMonthBillDetailVO)view.getTag(R.id.view_key);
            // This changes the adapter's shared field, not only this call, so later non-detail
            // bindings and clicks also see an empty label.
            if (detailMode) {
                monthLabel = "";
            }
            // Codes 1 and 2 open the same volume/container screen with true and false. Codes 3 and
            // 4 open the amount description list with false and true, and code 5 opens the
            // charging list. Any other code does nothing.
            switch (itemBillType) {
                case 1: // 上期体积
                    WMSVolumeContainerListActivity.start((Activity)context,true,sourceId,itemBill.getRentalId(),itemBill.getSubscribeId(),String.valueOf(itemBill.getWarehouseId()),monthLabel);
                break;
                case 2: // 上期累计容器进仓数
                    WMSVolumeContainerListActivity.start((Activity)context,false,sourceId,itemBill.getRentalId(),itemBill.getSubscribeId(),String.valueOf(itemBill.getWarehouseId()),monthLabel);
                break;
                case 3: // 上期仓储操作费
                    WMSAmtDescListActivity.startAmtDescList((Activity)context,false,sourceId,itemBill.getRentalId(),itemBill.getSubscribeId(),String.valueOf(itemBill.getWarehouseId()),monthLabel);
                break;
                case 4: // 上期加工费
                    WMSAmtDescListActivity.startAmtDescList((Activity)context,true,sourceId,itemBill.getRentalId(),itemBill.getSubscribeId(),String.valueOf(itemBill.getWarehouseId()),monthLabel);
                break;
                case 5: // 仓储费实收
                    WMSChargingListActivity.start((Activity)context,sourceId,itemBill.getRentalId(),itemBill.getSubscribeId(),String.valueOf(itemBill.getWarehouseId()),monthLabel);
                break;
            }
        }
    };
}
