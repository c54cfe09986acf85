/*
 * Binds a list of income and expense detail records to list rows, one record per position. Each
 * inflated row keeps a view holder in its tag. Each bind resets pay way, date, order number,
 * client name and amount from the record at that position. Long dates are cut to ten characters,
 * and amounts print with a currency symbol and two decimals.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.util.List;

public class IncomeExpenseDetailAdapter extends BaseAdapter {
    /**
     * Held by reference; after changing it the caller must call notifyDataSetChanged for the
     * change to show.
     */
    private List<CapitalFlowDetailVO> details;
    private Context context;
    /**
     * Must contain all five income_expense_detail views that getView looks up.
     */
    private int itemLayoutId;

    public IncomeExpenseDetailAdapter(Context context, List<CapitalFlowDetailVO> details, int textViewResourceId) {
        super();
        this.context = context;
        this.details = details;
        this.itemLayoutId = textViewResourceId;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IncomeExpenseViewHolder holder;
        // Views are found once per inflated row; a recycled row gets its holder back from the tag.
        if (convertView == null) {
            holder = new IncomeExpenseViewHolder();
            convertView = LayoutInflater.from(context).inflate(itemLayoutId, null);
            holder.payWay = (TextView) convertView.findViewById(R.id.income_expense_detail_payWay);
            holder.date = (TextView) convertView.findViewById(R.id.income_expense_detail_date);
            holder.orderNumber = (TextView) convertView.findViewById(R.id.income_expense_detail_payNumber);
            holder.clientName = (TextView) convertView.findViewById(R.id.income_expense_detail_clientName);
            holder.amt = (TextView) convertView.findViewById(R.id.income_expense_detail_amt);
            convertView.setTag(holder);
        } else {
            holder = (IncomeExpenseViewHolder) convertView.getTag();
        }
        // Empty or null pay ways become empty text, so recycled rows do not keep old values.
        if (!TextUtils.isEmpty(details.get(position).getPayWay())) {
            holder.payWay.setText(details.get(position).getPayWay());
        } else {
            holder.payWay.setText("");
        }

        if (!TextUtils.isEmpty(details.get(position).getDate())) {
            // Values longer than 10 characters keep only their first 10, so a 16-character value
            // loses its last 6; shorter values show unchanged.
            if (details.get(position).getDate().length() > 10) {
                holder.date.setText(details.get(position).getDate().substring(0, 10));
            } else {
                holder.date.setText(details.get(position).getDate());
            }
        } else {
            holder.date.setText("");
        }


        // Set on every bind; a null value shows as empty text.
        holder.orderNumber.setText(details.get(position).getOrderNumber());
        holder.clientName.setText(details.get(position).getClientName());
        // %.2f uses the default locale and rounds half-up, so 0.125 prints as "0.13". getAmt must
        // return a type %.2f accepts, such as double or BigDecimal, or an
        // IllegalFormatConversionException is thrown.
        holder.amt.setText(CurrencyUtils.getCurrencySymbol(context) + String.format("%.2f", details.get(position).getAmt()));
        return convertView;
    }

    public class IncomeExpenseViewHolder {
        TextView payWay;
        TextView date;
        TextView orderNumber;
        TextView clientName;
        TextView amt;
    }

}
