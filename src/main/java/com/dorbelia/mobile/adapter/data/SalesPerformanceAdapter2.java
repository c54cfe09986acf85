/*
 * Binds a list of sales-performance orders to list rows, one row per order, showing the order
 * number, a stop-status icon, and the contract, unpaid, expense, paid, net and gross-profit
 * amounts. The two report permissions are checked once in the constructor and then decide, for
 * every row, whether the gross-profit block is visible. getView reuses a recycled row's views
 * through the ViewHolder kept in the view tag, then rewrites every field from the order at that
 * position.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceOrderVO;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.text.DecimalFormat;
import java.util.List;

public class SalesPerformanceAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * Always two decimals with no grouping, so 1234.5 becomes "1234.50" and 0 becomes "0.00".
     */
    private DecimalFormat amtFormat = new DecimalFormat("0.00");
    /**
     * Held by reference, so getCount and getItem read whatever the caller's list holds when the
     * list view asks.
     */
    private List<SalesPerformanceOrderVO> orders;
    private int itemLayoutId;
    private boolean hasGrossProfitPerm;
    private boolean hasAvePricePerm;

    public SalesPerformanceAdapter2(Context context, List<SalesPerformanceOrderVO> orders, int itemLayoutId) {
        this.context = context;
        this.orders = orders;
        this.itemLayoutId = itemLayoutId;
        // Both permissions are read only here, so a permission change while this adapter lives is
        // not seen until a new adapter is built.
        hasGrossProfitPerm = ReportPermissionManager.getInstance().hasViewPermission(context,
                "gross:profit:view",true);
        hasAvePricePerm = ReportPermissionManager.getInstance().hasViewPermission(context,
                "biz:inventory:view:avePrice",true);
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when there is no view to recycle; its looked-up views are
        // cached in the tag so recycled rows skip the findViewById calls.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(itemLayoutId, null);
            holder.salesNameText = (TextView) convertView.findViewById(R.id.tv_salesName);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.im_orderStatusImg);
            holder.contractAmtText = (TextView) convertView.findViewById(R.id.tv_contractAmt);
            holder.noPaidAmtView = (ThousandsTextView) convertView.findViewById(R.id.tv_noPaidAmt);
            holder.otherAmtText = (TextView) convertView.findViewById(R.id.tv_otherAmt);
            holder.paidAmtText = (TextView) convertView.findViewById(R.id.tv_paidAmt);
            holder.netAmtText = (TextView) convertView.findViewById(R.id.tv_netAmt);
            holder.grossProfitView = (ThousandsTextView) convertView.findViewById(R.id.tv_gross_profit);
            holder.grossProfitLayout = (RelativeLayout) convertView.findViewById(R.id.rl_gross_profit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 无销售均价权限，无毛利权限 都无法显示毛利
        if (hasAvePricePerm && hasGrossProfitPerm) {
            holder.grossProfitLayout.setVisibility(View.VISIBLE);
        } else {
            holder.grossProfitLayout.setVisibility(View.GONE);
        }
        // The font is applied to the whole row tree on every bind, including recycled rows.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        holder.contractAmtText.setText(CurrencyUtils.getCurrencySymbol(context) + amtFormat.format(orders.get(position).getContractAmt()));
        // The name field shows the order number.
        holder.salesNameText.setText(orders.get(position).getOrderNumber());
        // The icon is shown only for the exact status "stop"; any other value, including null,
        // hides it.
        if ("stop".equals(orders.get(position).getOrderStatus())) {
            holder.statusImage.setVisibility(View.VISIBLE);
        } else {
            holder.statusImage.setVisibility(View.GONE);
        }
        String s = "";
        // A partner expense of exactly 0.0 adds nothing; otherwise the suffix is the label, the
        // two-decimal amount and ")", e.g. 15 gives label + "15.00)".
        if (orders.get(position).getPartnerExpensesAmt() == 0.0) {
            s = "";
        } else {
            s = context.getResources().getString(R.string.other_partner_amt_1) + amtFormat.format(orders.get(position).getPartnerExpensesAmt()) + ")";
        }
        // The second argument is the formatted unpaid amount and the third is the raw partner
        // expense through String.valueOf, so 15 is passed as "15.0" while the text shows "15.00".
        holder.noPaidAmtView.setFormattedText(
                context.getResources().getString(R.string.not_reviceing_tip2) + CurrencyUtils.getCurrencySymbol(context) + amtFormat.format(orders.get(position).getNoPaidAmt()) + s,
                amtFormat.format(orders.get(position).getNoPaidAmt()),
                String.valueOf(orders.get(position).getPartnerExpensesAmt()));
        holder.otherAmtText.setText(context.getString(R.string.fee_tip) + CurrencyUtils.getCurrencySymbol(context) + amtFormat.format(orders.get(position).getSelfExpensesAmt()));
        holder.paidAmtText.setText(context.getString(R.string.reviced_tip2) + CurrencyUtils.getCurrencySymbol(context) + amtFormat.format(orders.get(position).getPaidAmt()));
        holder.netAmtText.setText(context.getString(R.string.report_sale_realy_amt) + CurrencyUtils.getCurrencySymbol(context) + amtFormat.format(orders.get(position).getNetAmt()));

        // 毛利
        holder.grossProfitView.setText(context.getResources().getString(R.string.str_gross_profit)
                + ("salesRefund".equals(orders.get(position).getBizType())
                ? "-" :  CurrencyUtils.getCurrencySymbol(context) +
                (orders.get(position).getTotalRawGrossProfitAmt() == null ? "0.00":
                        orders.get(position).getTotalRawGrossProfitAmt())));
        return convertView;
    }


    /**
     * Caches the row's child views so each bind only sets text and visibility.
     */
    public class ViewHolder {
        public TextView salesNameText;
        public TextView contractAmtText;
        public TextView otherAmtText;
        public TextView paidAmtText;
        public TextView netAmtText;
        public ImageView statusImage;
        public RelativeLayout grossProfitLayout;
        public ThousandsTextView grossProfitView;
        public ThousandsTextView noPaidAmtView;
    }
}
