/*
 * Shows one row per branch, with its name and one amount line made of a tip label, the currency
 * symbol and a two-decimal amount. The shared label style is then applied to that line. setItems
 * swaps in a new list and redraws.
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
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.text.DecimalFormat;
import java.util.List;

public class InComeBranchTotalAdapter extends BaseListAdapter<CapitalFlowDetailVO> {
    /**
     * Two decimals with no grouping separators.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public InComeBranchTotalAdapter(Context context, List<CapitalFlowDetailVO> items, int layoutId) {
        super(context, items, layoutId);
    }

    public void setItems(List<CapitalFlowDetailVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        CapitalFlowDetailVO vo = items.get(position);
        viewHolder.branchName.setText(vo.getBranchName());
        // A zero amount takes the else branch and prints the literal 0.00; any other value is
        // formatted, so 88.1 gives 88.10 and 1234 gives 1234.00.
        if (vo.getAmt() != 0.00) {
            viewHolder.totalAmt.setText(context.getResources().getString(R.string.contains_tip)
                    + CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(vo.getAmt()));
        } else {
            viewHolder.totalAmt.setText(context.getResources().getString(R.string.contains_tip)
                    + CurrencyUtils.getCurrencySymbol(context) + "0.00");
        }
        // Styling runs after the text is set, on every bind, so a recycled row is styled again for
        // its new text.
        ReportUtil.applyLabelStyle(viewHolder.totalAmt);
        return view;
    }

    public class ViewHolder {

        @BindView(R.id.totalAmt)
        ThousandsTextView totalAmt;
        @BindView(R.id.tv_branchName)
        TextView branchName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
