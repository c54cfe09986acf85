/*
 * Binds a list of account orders into list rows, each showing the order code, a yen-prefixed
 * total, a colour-coded payment status and a nested list of that order's products. getView reuses
 * rows through a view holder kept in the row's tag. It resolves the order's pay-status code to
 * display text through AppDictCache and picks the badge style by comparing that text with
 * localized strings. It then gives the order's product list to a new AccountProductAdapter on the
 * nested list view.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.bss.AccountOrderVO;
import com.dorbelia.mobile.net.AppDictCache;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.pay.bean.AccountProductVO;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * Holds the caller's order list by reference, so the count and rows follow that list as it stands
 * when the widget next asks.
 */
public class AccountOrderAdapter extends BaseAdapter {

    private Context context;
    private List<AccountOrderVO> orders;
    private int layoutRes;
    /**
     * Always two decimal places, so 1234.5 becomes "1234.50" and 7 becomes "7.00".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    /**
     * The layout given here must contain the four view ids looked up in getView.
     */
    public AccountOrderAdapter(Context context, List<AccountOrderVO> orders, int layoutRes) {
        this.context = context;
        this.orders = orders;
        this.layoutRes = layoutRes;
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

    /**
     * A row is inflated and its views are looked up once; recycled rows take the holder back from
     * the tag and are then fully restyled, because a recycled row still carries the previous
     * order's colours and text.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            // The layout is inflated with no parent, so it is not attached here; the list adds the
            // returned view itself.
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            holder = new OrderViewHolder();
            holder.orderNumber = (TextView) convertView.findViewById(R.id.tv_orderNumber);
            holder.totalAmount = (ThousandsTextView) convertView.findViewById(R.id.tv_totalAmt);
            holder.payStatus = (TextView) convertView.findViewById(R.id.tv_paystatus);
            holder.productList = (CustomListView) convertView.findViewById(R.id.listview);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }
        // Set on every bind, for new and recycled rows alike, before the amount text is written
        // below.
        holder.totalAmount.setPrecision(-1);
        // Runs on every bind, including recycled rows, across the whole row tree.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");

        AccountOrderVO order = orders.get(position);

        // The status shown is the dictionary's text for the code, not the raw code, and the
        // branches below compare that text with localized strings, so a language whose dictionary
        // text differs from those strings falls to the last branch.
        String status = AppDictCache.getDictValue(context, order.getPayStatus());
        if (context.getString(R.string.me_order_has_pay).equals(status) || context.getString(R.string.me_order_discount).equals(status)) { //已支付、免费
            holder.payStatus.setBackground(context.getResources().getDrawable(R.drawable.order_status_shape_for_pay));
            holder.payStatus.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
        } else if (context.getString(R.string.pay_fail).equals(status)) { //支付失败
            holder.payStatus.setBackground(context.getResources().getDrawable(R.drawable.order_status_shape_for_no_pay));
            holder.payStatus.setTextColor(context.getResources().getColor(R.color.nopay));
        } else { //其他
            holder.payStatus.setBackground(context.getResources().getDrawable(R.drawable.order_status_shape_for_other));
            holder.payStatus.setTextColor(context.getResources().getColor(R.color.cannot_click));
        }

        holder.payStatus.setText(status);
        holder.orderNumber.setText(order.getOrderCode());

        // The total goes through BigDecimal before formatting and is prefixed with the yen symbol,
        // so an amount of 1234.5 shows as the symbol followed by "1234.50".
        holder.totalAmount.setText(CurrencyUtils.getYenSymbol() + amountFormat.format(new BigDecimal(order.getTotalAmt())));

        List<AccountProductVO> products = order.getAccountProducts();
        // A new nested adapter is built on every bind so that a recycled row lists the products of
        // the order now at this position.
        AccountProductAdapter adapter = new AccountProductAdapter(context, products, R.layout.listview_order_history_item);
        holder.productList.setAdapter(adapter);

        return convertView;
    }

    /**
     * Caches the four views looked up at inflate time so binds avoid repeated findViewById calls.
     */
    static class OrderViewHolder {
        TextView orderNumber;
        ThousandsTextView totalAmount;
        TextView payStatus;
        CustomListView productList;
    }
}
