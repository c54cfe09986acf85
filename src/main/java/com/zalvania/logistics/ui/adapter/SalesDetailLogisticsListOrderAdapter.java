/*
 * Turns each LogisticOrderListVO into one TextView. Its lines are the non-empty fields in a fixed
 * order: enterprise name, order number, consignee, consignee contact number, then pay amount. The
 * append helper skips empty values and puts line breaks only between kept values, so missing
 * fields leave no blank lines.
 */
package com.zalvania.logistics.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvania.logistics.bean.LogisticOrderListVO;

import java.util.List;

/**
 * The logistics orders booked for a sales order, as shown on the order's detail: provider, order
 * number, consignee and the amount to pay.
 */
public class SalesDetailLogisticsListOrderAdapter extends BaseAdapter {
    private final Context context;
    private final List<LogisticOrderListVO> orders;

    public SalesDetailLogisticsListOrderAdapter(Context context, List<LogisticOrderListVO> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders == null ? 0 : orders.size();
    }

    @Override
    public LogisticOrderListVO getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        LogisticOrderListVO order = getItem(position);
        StringBuilder text = new StringBuilder();
        append(text, order.getEnterpriseName());
        append(text, order.getOrderNo());
        append(text, order.getConsignee());
        append(text, order.getConsigneeContactNo());
        // The pay amount is printed in plain form, so 5E+1 shows as 50, and a null amount is
        // skipped.
        if (order.getPayAmt() != null) {
            append(text, order.getPayAmt().toPlainString());
        }
        textView.setText(text);
        return textView;
    }

    /**
     * For the values "", "N1" and "C", the text becomes N1, a line break, then C. The empty value
     * adds nothing, and no break comes before the first kept value.
     */
    private static void append(StringBuilder text, String value) {
        if (!TextUtils.isEmpty(value)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(value);
        }
    }
}
