/*
 * List adapter for the branch totals of receivables and payables. Each row shows the branch name
 * and an amount prefixed by a label string and the currency symbol. amountType, fixed at
 * construction, decides whether that amount is the total sum or the unpaid sum, and
 * applyLabelStyle styles the amount view on every bind. setData swaps in a new list and redraws.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.SalesArrearsVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 应收应付  分公司汇总
 */

public class SaleDebtBranchTotalAdapter extends BaseListAdapter<SalesArrearsVO> {
    /**
     * The total sum is shown only for "sumAmt". Any other value, including null, shows the unpaid
     * amount.
     */
    private String amountType;
    /**
     * Always two decimals with no grouping, so 1234.5 becomes "1234.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    public SaleDebtBranchTotalAdapter(Context context, List<SalesArrearsVO> items, int layoutId, String amountType) {
        super(context, items, layoutId);
        this.amountType = amountType;
    }

    /**
     * Replaces the inherited list reference itself, then tells the list view to redraw.
     */
    public void setData(List<SalesArrearsVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated and bound only when there is no recycled view. Otherwise the holder
        // kept in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SalesArrearsVO item = items.get(position);

        holder.branchName.setText(item.getBranchName());
        if ("sumAmt".equals(amountType)) {
            // An exact zero is written out directly as "0.00".
            if (item.getSumAmt() == 0) {
                holder.totalAmt.setText(context.getResources().getString(R.string.contains_tip) +
                        CurrencyUtils.getCurrencySymbol(context) + "0.00");
            } else {
                // The double is first turned into its shortest decimal text and then into a
                // BigDecimal, so rounding to two places works on that text rather than on the
                // double's binary value.
                holder.totalAmt.setText(context.getString(R.string.contains_tip) +
                        CurrencyUtils.getCurrencySymbol(context) +
                        amountFormat.format(new BigDecimal(Double.toString(item.getSumAmt()))));
            }
        } else {
            // The unpaid amount is formatted straight from the double, unlike the sum branch
            // above.
            double unpaidAmt = item.getSumUnPaidAmt();
            holder.totalAmt.setText(context.getResources().getString(R.string.contains_tip) +
                    CurrencyUtils.getCurrencySymbol(context) +
                    amountFormat.format(unpaidAmt));
        }
        // Applied on every bind after the text is set, so recycled rows are styled again as well.
        ReportUtil.applyLabelStyle(holder.totalAmt);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_branch_total_name)
        TextView branchName;
        @BindView(R.id.tv_branch_total_amount)
        ThousandsTextView totalAmt;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
