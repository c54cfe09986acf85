/*
 * Shows one capital flow record per row: pay way, client name, order number, an income-or-expense
 * line, a balance line and a coloured dot. The Holder saves the dot's starting background once.
 * Each bind first clears the amount text and puts back a fresh copy of that background. Without
 * this, state set for an earlier record would carry over to a recycled row.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.graphics.Color;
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
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * listView适配器
 */
public class FundFlowItemAdapter extends BaseAdapter {

    private List<CapitalFlowDetailVO> items;
    private Context context;
    // 布局文件
    private int layoutId;

    /**
     * 构造函数
     *
     * @param context
     * @param items
     * @param layoutId
     */
    public FundFlowItemAdapter(Context context, List<CapitalFlowDetailVO> items, int layoutId) {
        this.items = items;
        this.layoutId = layoutId;
        this.context = context;
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        CapitalFlowDetailVO detailVO = items.get(position);
        holder.text_express_income_amt.setText("");
        // newDrawable gives this bind its own drawable from the saved state; without the reset, a
        // row that once showed an expense would keep the blue dot.
        holder.im_flow_dot.setBackground(holder.dotBackground == null ? null : holder.dotBackground.newDrawable());
        // Income is shown only when income is nonzero and expense is zero; when both are zero or
        // both are nonzero, the amount text stays empty. Both getters are compared directly, so
        // neither may return null.
        if (detailVO.getIncome().compareTo(BigDecimal.ZERO) == 0) {
        } else {
            if (detailVO.getExpense().compareTo(BigDecimal.ZERO) == 0) {
                // The amount is printed with two decimals, e.g. 5.5 shows as 5.50.
                holder.text_express_income_amt.setText(context.getString(R.string.str_income) +
                        CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(detailVO.getIncome()));
            }
        }
        // Expense is shown only when income is zero and expense is nonzero; for example, income 0
        // and expense 30 gives the expense label, the symbol and 30.00, and the dot turns blue.
        if (detailVO.getIncome().compareTo(BigDecimal.ZERO) == 0) {
            if (detailVO.getExpense().compareTo(BigDecimal.ZERO) != 0) {
                holder.text_express_income_amt.setText(context.getString(R.string.str_expense) +
                        CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(detailVO.getExpense()));
                holder.im_flow_dot.setBackgroundColor(Color.BLUE);
            }
        }
        holder.tv_orderNumber.setText(detailVO.getOrderNumber());
        holder.tv_payName.setText(detailVO.getPayWay());
        // An empty balance prints as 0 with no decimals; any other balance must parse as a number
        // and prints with two decimals, so "7" gives 7.00.
        holder.text_balance_amt.setText(context.getString(R.string.str_balance) + CurrencyUtils.getCurrencySymbol(context) +
                (TextUtils.isEmpty(detailVO.getBalance()) ? "0" : decimalFormat.format(new BigDecimal(detailVO.getBalance()))));

        holder.tv_details_category.setText(detailVO.getClientName());

        return view;
    }

    class Holder {

        @BindView(R.id.tv_payName)
        TextView tv_payName;
        @BindView(R.id.tv_details_category)
        TextView tv_details_category;
        @BindView(R.id.tv_orderNumber)
        TextView tv_orderNumber;
        @BindView(R.id.text_express_income_amt)
        TextView text_express_income_amt;
        @BindView(R.id.text_balance_amt)
        TextView text_balance_amt;
        @BindView(R.id.im_flow_dot)
        RoundAngleImageView im_flow_dot;
        /**
         * Saved once, when the holder is made, so it keeps the layout's original dot background,
         * or null if there was none.
         */
        Drawable.ConstantState dotBackground;

        public Holder(View view) {
            ButterKnife.bind(this, view);
            Drawable background = im_flow_dot.getBackground();
            dotBackground = background == null ? null : background.getConstantState();
        }
    }

    /**
     * Two decimals, no grouping, with DecimalFormat's default HALF_EVEN rounding.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
}
