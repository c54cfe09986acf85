/*
 * Shows discount entries in a ListView, each row a client-type label and a percentage. The label
 * is the entry's description with "(%)" appended. The exception is a description equal to the
 * default-client string, which is swapped for a customer- or vendor-specific string depending on
 * clientType. The rate is stored as a fraction and displayed multiplied by 100, and a missing rate
 * displays as 100.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdDiscountVOSubmit;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class DiscountAdapter extends BaseAdapter {
    private Context context;
    private List<ProdDiscountVOSubmit> discounts;
    private DecimalFormat twoDecimalFormat = new DecimalFormat("0.00");
    /**
     * The "0.##" pattern with HALF_UP keeps at most two decimals and drops trailing zeros: a rate
     * of 0.8 becomes 80.0 and shows "80", and 0.12345 becomes 12.345 and shows "12.35".
     */
    private DecimalFormat rateFormat = new DecimalFormat("0.##");
    private int layoutRes;
    private String clientType;

    public DiscountAdapter(Context context, String clientType, List<ProdDiscountVOSubmit> discounts, int layoutRes) {
        this.discounts = discounts;
        this.context = context;
        this.clientType = clientType;
        this.layoutRes = layoutRes;
        twoDecimalFormat.setRoundingMode(RoundingMode.HALF_UP);
        rateFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    @Override
    public int getCount() {
        // discounts is used without a null check, so the constructor must receive a non-null list.
        return discounts.size();
    }

    @Override
    public Object getItem(int position) {
        return discounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DiscountViewHolder holder;
        if (convertView == null) {
            holder = new DiscountViewHolder();
            // The layout is inflated with no parent, so it is created without layout params from
            // the ListView.
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            holder.nameView = (TextView) view.findViewById(R.id.tv_client_type_name);
            holder.rateView = (TextView) view.findViewById(R.id.tv_discount_rate);
            convertView = view;
            convertView.setTag(holder);
        } else {
            holder = (DiscountViewHolder) convertView.getTag();
        }

        ProdDiscountVOSubmit item = discounts.get(position);
        if (item != null) {
            String name = item.getDesc();
            // For the default-client row no "(%)" is appended; if clientType is empty or neither
            // "customer" nor "vendor", the default-client text is shown unchanged.
            if (!TextUtils.isEmpty(name) && name.equals(context.getResources().getString(R.string.default_client))) {
                if (!TextUtils.isEmpty(clientType)) {
                    if (clientType.equals("customer")) {
                        name = context.getResources().getString(R.string.no_kind_custom);
                    } else if (clientType.equals("vendor")) {
                        name = context.getResources().getString(R.string.no_kind_vendor);
                    }
                }
            } else {
                // A null description still produces a label, namely "(%)".
                name = (name == null ? "" : name) + "(%)";
            }
            holder.nameView.setText(name);
            if (discounts.get(position).getRate() != null) {
                holder.rateView.setText(rateFormat.format(BigDecimalUtils.toBigDecimal(discounts.get(position).getRate()).multiply(new BigDecimal("100"))));
            } else {
                // With no rate the row shows 100, meaning no discount.
                holder.rateView.setText("100");
            }
        }

        return convertView;

    }

    public class DiscountViewHolder {
        TextView nameView;
        TextView rateView;

    }

}
