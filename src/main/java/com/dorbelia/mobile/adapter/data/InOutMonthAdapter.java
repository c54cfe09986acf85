/*
 * Binds each payment-method entry of a monthly income and expense breakdown to a list row, showing
 * its name, either its income or its expense amount as chosen by mode, and an optional tag for two
 * categories. getView reuses rows through a ViewHolder kept in the view's tag, and the holder's
 * three text views are bound from the row layout passed to the constructor.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.AnnualBalancePayWayVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/*
 * 年度收支-月度收支-付款方式-列表
 * */

public class InOutMonthAdapter extends BaseAdapter {

    /*
    * mode : 1 => 收入
    * mode : 2 => 支出
    * */
    private int mode = 0;

    private Context context;

    /**
     * Formats amounts to exactly two decimals, e.g. 12.5 becomes "12.50" and 1234.567 becomes
     * "1234.57"; one instance is shared by all rows.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    private List<AnnualBalancePayWayVO> items;

    private int layoutId;
    /**
     * The layout must contain the three ids bound by ViewHolder; mode decides whether the income
     * or the expense amount is shown.
     */
    public InOutMonthAdapter(Context context, List<AnnualBalancePayWayVO> items, int layoutId, int mode) {
        this.context = context;
        this.items = items;
        this.mode = mode;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflate and bind only for a new row; a recycled row already carries its holder in the
        // tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String payWay = items.get(position).getPayWay();  //拿到Item里面的数据
        holder.tv_payWay.setText(payWay);       //填充Item数据

        if(mode == 1){
            // A zero amount is shown as "-" instead of a formatted zero, while any non-zero value,
            // negative included, gets the currency symbol, e.g. income 12.5 becomes the symbol
            // followed by "12.50".
            if(BigDecimalUtils.toBigDecimal(items.get(position).getIncome()).compareTo(new BigDecimal(0)) != 0){
                holder.tv_amt.setText(CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(items.get(position).getIncome()));
            }else{
                holder.tv_amt.setText("-");
            }
        }

        if(mode == 2){
            // Same rule, applied to the expense amount.
            if(BigDecimalUtils.toBigDecimal(items.get(position).getExpense()).compareTo(new BigDecimal(0)) != 0){
                holder.tv_amt.setText(CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(items.get(position).getExpense()));
            }else{
                holder.tv_amt.setText("-");
            }
        }

        // Only these two category codes get a visible tag, each with its own string; every other
        // category hides it, which also clears a tag left on a recycled row.
        if ("TLBank".equals(items.get(position).getCategory())) {
            holder.mark_tai_long.setVisibility(View.VISIBLE);
            holder.mark_tai_long.setText(context.getString(R.string.pay_list_icon_tai_long_text_full));
        } else if ("ALIPAY".equals(items.get(position).getCategory())) {
            holder.mark_tai_long.setVisibility(View.VISIBLE);
            holder.mark_tai_long.setText(context.getString(R.string.str_alipay));
        } else {
            holder.mark_tai_long.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the row's views so getView does not look them up again each time a row is recycled.
     */
    public class ViewHolder {
        @BindView(R.id.mark_tai_long)
        TextView mark_tai_long;

        @BindView(R.id.tv_payWay)
        TextView tv_payWay;

        @BindView(R.id.tv_amt)
        TextView tv_amt;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
