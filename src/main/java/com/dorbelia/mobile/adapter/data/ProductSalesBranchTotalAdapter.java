/*
 * Lists per-branch product-sales totals: each row shows a ProductSalesDetailVO's branch name and
 * its raw total amount after a prefix string and the currency symbol, then applies the report
 * label style to that amount. Rows are recycled through a ViewHolder kept in the view's tag, and
 * setData swaps the list and redraws.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.summary.ProductSalesDetailVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.util.List;

public class ProductSalesBranchTotalAdapter extends BaseListAdapter<ProductSalesDetailVO> {


    public ProductSalesBranchTotalAdapter(Context context, List<ProductSalesDetailVO> items, int layoutId) {
        super(context, items, layoutId);
    }

    /**
     * Keeps the given list itself rather than a copy, then refreshes the rows.
     */
    public void setData(List<ProductSalesDetailVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ProductSalesDetailVO detailVO = items.get(position);

        viewHolder.branchName.setText(detailVO.getBranchName());

        // The raw total is shown without formatting, so "1234.5" stays "1234.5"; an empty total
        // falls back to "0.00", so the row never shows only the prefix and symbol.
        if (!TextUtils.isEmpty(detailVO.getRawTotalAmt())) {
            viewHolder.totalAmt.setText(
                    context.getResources().getString(R.string.contains_tip)
                    + CurrencyUtils.getCurrencySymbol(context)
                    + detailVO.getRawTotalAmt()
            );
        } else {
            viewHolder.totalAmt.setText(
                    context.getResources().getString(R.string.contains_tip)
                    + CurrencyUtils.getCurrencySymbol(context)
                    + "0.00"
            );
        }
        // Applied on every bind after the text is set, so recycled rows always get the same style.
        ReportUtil.applyLabelStyle(viewHolder.totalAmt);
        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.tv_branchName)
        TextView branchName;

        @BindView(R.id.total_amt)
        ThousandsTextView totalAmt;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
