/*
 * Shows one row per branch with its income, expense and balance totals in a CustomFillLayout. For
 * each row, getView builds three text lines, each from a label string, the currency symbol and a
 * two-decimal amount. It adds thousands grouping when a global owner setting asks for it, then
 * hands the lines to the layout and styles each line's label prefix. setItems swaps in a new list
 * and redraws.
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
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.BaseListAdapter;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FundFlowBranchTotalAdapter extends BaseListAdapter<CapitalFlowDetailVO> {
    /**
     * Gives exactly two decimals with no grouping; any grouping is added later by formatThousands.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public FundFlowBranchTotalAdapter(Context context, List<CapitalFlowDetailVO> items, int layoutId) {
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

        // Read from the owner's global settings on every bind, so a change to the setting shows on
        // the next redraw without building a new adapter.
        boolean microOperatorShow = OwnerVO.getOwnerVO().getPreferencesVO()
                .getGlobalSettingVO().getMicrOperatorShowFlag();
        List<String> list = new ArrayList<>();
        // Each line is label, currency symbol, then a two decimal amount, e.g. income 1234.5 gives
        // 1234.50. Balance is text and must parse as a number; an empty balance shows as 0.00.
        String incomeLine = context.getResources().getString(R.string.str_total_income_amt) + CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(vo.getIncome());
        String expenseLine = context.getResources().getString(R.string.str_total_expend_amt) + CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(vo.getExpense());
        String balanceLine = context.getResources().getString(R.string.str_total_balance_amt) + CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(TextUtils.isEmpty(vo.getBalance()) ? BigDecimal.ZERO : new BigDecimal(vo.getBalance()));

        // The whole line goes to formatThousands, label and symbol included, with 2 as its last
        // argument; when the flag is off the amounts stay ungrouped, for example 1234567.50.
        if (microOperatorShow) {
            incomeLine = ThousandsFormatUtils.formatThousands(context, incomeLine, 2);
            expenseLine = ThousandsFormatUtils.formatThousands(context, expenseLine, 2);
            balanceLine = ThousandsFormatUtils.formatThousands(context, balanceLine, 2);
        }

        // The lines are added in the order income, expense, balance, and that list is what the
        // layout receives.
        list.add(incomeLine);
        list.add(expenseLine);
        list.add(balanceLine);
        viewHolder.cfv_total.setTexts(list, "app");
        // The background color is set on every bind, so recycled rows look the same as new ones.
        viewHolder.cfv_total.setBackgroundColor(context.getResources().getColor(R.color.color_F9F9FB));
        // Each prefix is built exactly as its line begins, label then currency symbol, so it
        // equals the start of that line before grouping; change the two together.
        ReportUtil.styleFillLabel(viewHolder.cfv_total, context.getResources().getString(R.string.str_total_income_amt) + CurrencyUtils.getCurrencySymbol(context));
        ReportUtil.styleFillLabel(viewHolder.cfv_total, context.getResources().getString(R.string.str_total_expend_amt) + CurrencyUtils.getCurrencySymbol(context));
        ReportUtil.styleFillLabel(viewHolder.cfv_total, context.getResources().getString(R.string.str_total_balance_amt) + CurrencyUtils.getCurrencySymbol(context));
        return view;
    }

    public class ViewHolder {

        @BindView(R.id.cfv_total)
        CustomFillLayout cfv_total;
        @BindView(R.id.tv_branchName)
        TextView branchName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
