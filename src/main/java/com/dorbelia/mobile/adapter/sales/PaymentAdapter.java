/*
 * PaymentAdapter lists PaymentProxyVO entries, one row each. A row shows the pay way, amount, date
 * and order number, and marks the category, online channel, YD payment, pending payment and an
 * optional date header. Each VO flag drives one view, and both states are set every time, so
 * recycled rows carry nothing over. Amounts use two decimals rounded half up, and dates are
 * normalised to yyyy-MM-dd when they parse.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class PaymentAdapter extends BaseAdapter {

    /**
     * Two fixed decimals: 3 shows as "3.00".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Parses the pay date and formats it back in the same pattern.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private List<PaymentProxyVO> payments;
    private Context context;

    public PaymentAdapter(List<PaymentProxyVO> payments, Context context) {
        this.payments = payments;
        this.context = context;
    }

    /**
     * Only replaces the list reference. A redraw needs the adapter to be notified.
     */
    public void setPayments(List<PaymentProxyVO> payments) {
        this.payments = payments;
    }

    @Override
    public int getCount() {
        return payments.size();
    }

    @Override
    public Object getItem(int position) {
        return payments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PaymentViewHolder holder;
        if (convertView == null) {
            holder = new PaymentViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_order_pay_list, null);

            holder.payWayText = (TextView) convertView.findViewById(R.id.tv_payway);
            holder.amountText = (TextView) convertView.findViewById(R.id.tv_orderpay_amt);
            holder.remarkText = (TextView) convertView.findViewById(R.id.tv_remark);
            holder.dateText = (DateView) convertView.findViewById(R.id.tv_item_header);
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.ll_item_header);
            holder.orderNumberText = (TextView) convertView.findViewById(R.id.id_order_num);
            holder.remarkLayout = (LinearLayout) convertView.findViewById(R.id.ll_remark);
            holder.ydIcon = convertView.findViewById(R.id.icon_yd);
            holder.orderPayMarkText = (TextView) convertView.findViewById(R.id.tv_order_pay_mark);
            holder.payWayMarkText = (TextView) convertView.findViewById(R.id.tv_pay_way_mark);
            holder.waitPayMarkText = (TextView) convertView.findViewById(R.id.tv_wait_pay_mark);
            holder.payIcon = (ImageView) convertView.findViewById(R.id.im_orderpay);
            convertView.setTag(holder);
        } else {
            holder = (PaymentViewHolder) convertView.getTag();
        }
        // Half-up rounding: 0.125 becomes "0.13" where the default half-even rounding would give
        // "0.12".
        amountFormat.setRoundingMode(RoundingMode.HALF_UP);
        holder.payWayText.setText(payments.get(position).getPayWay());
        holder.amountText.setText(CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(payments.get(position).getAmt()));
        //try to parse the payment date
        try {
            // Parsing and reformatting drops anything after the date, so a value with a trailing
            // time shows the date only.
            holder.dateText.setText( dateFormat.format(dateFormat.parse(payments.get(position).getPayDate())));
        } catch (ParseException ex) {
            // A string that does not parse as a date is shown unchanged.
            holder.dateText.setText(payments.get(position).getPayDate());
            ex.printStackTrace();
        }

        // Remark
        if (!TextUtils.isEmpty(payments.get(position).getRemark()) ) {
            // A non-empty remark is shown after the note label. Otherwise the plain remark label
            // string is shown instead.
            holder.remarkText.setText(context.getString(R.string.me_multi_price_sale_note) + payments.get(position).getRemark());
        } else {
            holder.remarkText.setText(context.getString(R.string.pr_remark));
        }

        // YD 款项图标
        if (payments.get(position).isYDPayment()) {
            holder.ydIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ydIcon.setVisibility(View.GONE);
        }

        //是否显示日期表头
        if (payments.get(position).getShowHeader() != null && payments.get(position).getShowHeader()) {
            holder.headerLayout.setVisibility(View.VISIBLE);
        } else {
            holder.headerLayout.setVisibility(View.GONE);
        }

        //单号显示
        if (payments.get(position).getOrderNumber() != null) {
            holder.orderNumberText.setText(payments.get(position).getOrderNumber());
        } else {
            holder.orderNumberText.setText("");
        }

        // 付款方式分类标记
        if (!TextUtils.isEmpty(payments.get(position).getPayWayCategory())) {
            holder.payWayMarkText.setVisibility(View.VISIBLE);
            holder.payWayMarkText.setText(payments.get(position).getPayWayCategory());
        } else {
            // INVISIBLE rather than GONE keeps the space of the category mark, so the row layout
            // does not shift between rows with and without it.
            holder.payWayMarkText.setVisibility(View.INVISIBLE);
        }

        // 是否 单据付款标记
        if ("online".equals(payments.get(position).getPayChannel())) {
            holder.orderPayMarkText.setVisibility(View.VISIBLE);
            holder.orderPayMarkText.setText(context.getString(R.string.str_order_pay_mark));
            holder.payIcon.setVisibility(View.GONE);
        } else {
            holder.orderPayMarkText.setVisibility(View.GONE);
            holder.payIcon.setVisibility(View.VISIBLE);
        }

        // 是否 待支付 标记
        if (payments.get(position).isWaitPay()) {
            holder.waitPayMarkText.setVisibility(View.VISIBLE);
        } else {
            holder.waitPayMarkText.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class PaymentViewHolder {
        /**
         * remarkLayout is looked up but getView never changes it.
         */
        LinearLayout headerLayout; //header layout
        DateView dateText; //date text
        TextView orderNumberText; //order number
        TextView payWayText; //payway
        TextView amountText; //payment amount
        TextView remarkText; //remark text
        LinearLayout remarkLayout; //remark layout
        View ydIcon; //YD payment
        TextView orderPayMarkText; // 是否 单据付款 标记
        TextView payWayMarkText; // 付款方式分类 标记
        TextView waitPayMarkText; // 是否 待支付 标记
        ImageView payIcon; // 付款图标
    }
}
