/*
 * Fills each list row with one ReportOrderVO's details: client name with optional order number,
 * order type, a debt-change amount, the running debt total and a remark. getView inflates or
 * recycles a row, then rebinds every field from the order at that position, so all text and the
 * dot background are rewritten on each call. The debt-change line shows the increase when that
 * amount is non-zero and the decrease otherwise, and the dot colour follows the same choice.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 应收批次详情
 */

public class AccountBathDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference and must be non-null, since getCount, getItem and getView read it with no
     * check.
     */
    private List<ReportOrderVO> orders;
    /**
     * Always two decimals, so 12.5 prints as 12.50.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    public AccountBathDetailAdapter(Context context, List<ReportOrderVO> orders) {
        this.context = context;
        this.orders = orders;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        View view = null;
        if (convertView == null) {
            // With a null root, the inflated layout's own layout_ attributes on its root view are
            // not applied.
            view = LayoutInflater.from(context).inflate(R.layout.listview_account_bath_detail, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        ReportOrderVO reportOrderVO = orders.get(position);
        // An empty or null order number leaves just the client name; otherwise client A and order
        // 1001 show as A(1001).
        viewHolder.tv_clientName_orderNo.setText(TextUtils.isEmpty(reportOrderVO.getOrderNumber()) ? reportOrderVO.getClientName() : reportOrderVO.getClientName() + "(" + reportOrderVO.getOrderNumber() + ")");
        //名称【XXX】
        viewHolder.tv_orderType.setText(context.getString(R.string.str_order_type_name) + reportOrderVO.getOrderTypeName());
        //欠款变化 //判断 没付款 欠款增加 还是 欠款减少
        if (reportOrderVO.getUnPaidAmtAdd() != null && reportOrderVO.getUnPaidAmtAdd().compareTo(BigDecimal.ZERO) != 0) {

            // Reached only when the increase is non-null and non-zero, e.g. 30 shows the increase
            // label, the currency symbol and 30.00.
            viewHolder.tv_noPaid_amt.setText(new StringBuilder()
                    .append(context.getString(R.string.unPaidAmt_add))
                    .append(CurrencyUtils.getCurrencySymbol(context))
                    .append(reportOrderVO.getUnPaidAmtAdd() == null ? "-" : this.amountFormat.format(reportOrderVO.getUnPaidAmtAdd()))
                    .toString());
            // Rows are recycled, so the default dot must be put back here or a row last drawn in
            // the other branch would keep its colour.
            viewHolder.im_flow_dot.setBackground(viewHolder.defaultDotBackground);

        } else {

            // Taken when the increase is null or zero; a null decrease prints as '-'.
            viewHolder.tv_noPaid_amt.setText(new StringBuilder()
                    .append(context.getString(R.string.unPaidAmt_reduce))
                    .append(CurrencyUtils.getCurrencySymbol(context))
                    .append(reportOrderVO.getUnPaidAmtReduce() == null ? "-" : this.amountFormat.format(reportOrderVO.getUnPaidAmtReduce()))
                    .toString());
            // This branch sets the reduce dot colour; the other branch restores the layout's default.
            viewHolder.im_flow_dot.setBackground(new ColorDrawable(context.getResources().getColor(R.color.color_00A6F5)));
        }

        //应收欠款累计
        viewHolder.tv_paid_amt.setText(new StringBuilder()
                .append(context.getString(R.string.accumulative_arrears_act))
                .append(CurrencyUtils.getCurrencySymbol(context))
                .append(reportOrderVO.getUnPaidAmtSum() == null ? "-" : this.amountFormat.format(reportOrderVO.getUnPaidAmtSum()))
                .toString());
        //备注
        viewHolder.tv_remark.setText(new StringBuilder()
                .append(context.getString(R.string.remark_tip))
                .append(TextUtils.isEmpty(reportOrderVO.getRemark()) ? "-" : reportOrderVO.getRemark())
                .toString());
        return view;
    }

    public class ViewHolder {

        @BindView(7624)
        TextView tv_clientName_orderNo;

        @BindView(8091)
        TextView tv_orderType;

        @BindView(8048)
        TextView tv_noPaid_amt;

        @BindView(8144)
        TextView tv_paid_amt;

        @BindView(8419)
        TextView tv_remark;

        @BindView(4864)
        RoundAngleImageView im_flow_dot;

        /**
         * Background read from the freshly inflated layout before any row is bound, kept per
         * holder so the increase branch can restore it.
         */
        Drawable defaultDotBackground;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            defaultDotBackground = im_flow_dot.getBackground();
        }
    }
}
