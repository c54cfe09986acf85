/*
 * Feeds an ExpandableListView with a net-profit report: each group is one NetProfitsDetailVO
 * carrying a date, and its children are that entry's branch detail list, cast to the same type.
 * Group and child rows show the same figures, sales with tax followed by six label-and-amount
 * lines built by buildItemModel into a CustomFillLayout, while child rows add the branch name and
 * bottom spacing. When expandable is true, the group row shows a toggle that opens or closes the
 * group through the list view passed in, so the adapter must be attached to that same list.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.NetProfitsDetailVO;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class NetProfitsAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<NetProfitsDetailVO> profits;
    private ExpandableListView listView;
    /**
     * Two-decimal pattern used for most amounts; tax amounts skip it and appear as the raw string.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * When false the toggle is hidden and this adapter gives the group row no way to open a group.
     */
    private boolean expandable = false;

    public NetProfitsAdapter(Context context, List<NetProfitsDetailVO> profits, final ExpandableListView listView, boolean expandable) {
        this.context = context;
        this.profits = profits;
        this.listView = listView;
        this.expandable = expandable;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions rather than values tied to the data, so they are not reported as
        // stable.
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for a group whose branch list is empty; otherwise the entry at
        // childPosition.
        return ParseUtils.isEmptyList(profits.get(groupPosition).getBranchDetailVOs()) ? null : profits.get(groupPosition).getBranchDetailVOs().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return ParseUtils.isEmptyList(profits.get(groupPosition).getBranchDetailVOs()) ? null : childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolderBranch holderBranch;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_net_profit_branch, null);
            holderBranch = new ViewHolderBranch(convertView);
            convertView.setTag(holderBranch);
        } else {
            holderBranch = (ViewHolderBranch) convertView.getTag();
        }

        // Branch entries use the group's VO type, hence the cast; the same fields are read as for
        // a group row.
        NetProfitsDetailVO detailVO = (NetProfitsDetailVO) profits.get(groupPosition).getBranchDetailVOs().get(childPosition);
        holderBranch.branchName.setText(detailVO.getBranchName());
        List<ViewItemModel> modelList = new ArrayList<>();

        String sales = context.getString(R.string.string_sales_amt);

        // An empty sales amount leaves only the label; otherwise e.g. "1234.5" becomes the
        // currency symbol plus "1234.50". The string must parse as a BigDecimal, or this throws
        // NumberFormatException.
        String salesAmt = TextUtils.isEmpty(detailVO.getSalesAmt()) ? "" : CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(new BigDecimal(detailVO.getSalesAmt()));
        // Tax is shown inside full-width parentheses as the tax label, the symbol and the
        // unformatted string, so "3.5" stays "3.5"; an empty tax clears the text.
        String taxAmt = TextUtils.isEmpty(detailVO.getTaxAmt()) ? "" : "（" + context.getString(R.string.str_tax) + CurrencyUtils.getCurrencySymbol(context) + detailVO.getTaxAmt() + "）";
        holderBranch.sale_amount.setText(sales + salesAmt);
        holderBranch.tax_amount.setText(taxAmt);

        // Each of the six lines is its label plus "--" when the value is empty, otherwise the
        // symbol and a two-decimal amount, always in this order.
        modelList.add(buildItemModel("salesCost", context.getString(R.string.string_sales_cost) + (TextUtils.isEmpty(detailVO.getSalesCost()) ? "--" : CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(new BigDecimal(detailVO.getSalesCost()))), false));
        // A value starting with "-0.000000" is shown as "0.00", because formatting a tiny negative
        // such as "-0.0000001" with the pattern would give "-0.00".
        modelList.add(buildItemModel("salesProfits", context.getString(R.string.string_sales_profits) + (TextUtils.isEmpty(detailVO.getSalesProfits()) ? "--" : CurrencyUtils.getCurrencySymbol(context) + (detailVO.getSalesProfits().startsWith("-0.000000") ? "0.00" : decimalFormat.format(new BigDecimal(detailVO.getSalesProfits())))), false));
        modelList.add(buildItemModel("feeIncome", context.getString(R.string.string_fee_income) + (TextUtils.isEmpty(detailVO.getFeeIncome()) ? "--" : CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(new BigDecimal(detailVO.getFeeIncome()))), false));
        modelList.add(buildItemModel("expensePayment", context.getString(R.string.string_expense_payment) + (TextUtils.isEmpty(detailVO.getExpensePayment()) ? "--" : CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(new BigDecimal(detailVO.getExpensePayment()))), false));
        modelList.add(buildItemModel("inventoryAmt", context.getString(R.string.string_inventory_amt) + (TextUtils.isEmpty(detailVO.getInventoryAmt()) ? "--" : CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(new BigDecimal(detailVO.getInventoryAmt()))), false));
        // Same negative-zero rule as for sales profits.
        modelList.add(buildItemModel("netProfits", context.getString(R.string.string_net_profits) + (TextUtils.isEmpty(detailVO.getNetProfits()) ? "--" : CurrencyUtils.getCurrencySymbol(context) + (detailVO.getNetProfits().startsWith("-0.000000") ? "0.00" : decimalFormat.format(new BigDecimal(detailVO.getNetProfits())))), false));
        // The list is rebuilt and replaced on every bind, so a recycled row never shows another
        // branch's lines.
        holderBranch.cfv_detail.setItems(modelList, "app");
        // Child rows get a tinted background; group rows keep the one from their layout.
        holderBranch.cfv_detail.setBackgroundColor(context.getResources().getColor(R.color.color_F9F9FB));

        // The last branch of a group hides its divider and shows bottom padding, closing the
        // group's block; other branches show the divider. Both views are set on every bind because
        // rows are recycled.
        if (isLastChild) {
            holderBranch.divider_bottom_bar.setVisibility(View.GONE);
            holderBranch.padding_bottom_bar.setVisibility(View.VISIBLE);
        } else {
            holderBranch.divider_bottom_bar.setVisibility(View.VISIBLE);
            holderBranch.padding_bottom_bar.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Branch rows are display-only and cannot be selected.
        return false;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A branch list that ParseUtils treats as empty counts as zero children.
        return ParseUtils.isEmptyList(profits.get(groupPosition).getBranchDetailVOs()) ? 0 : profits.get(groupPosition).getBranchDetailVOs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return ParseUtils.isEmptyList(profits) ? null : profits.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // An empty report list gives no groups, so getGroupView is never asked for a position.
        return ParseUtils.isEmptyList(profits) ? 0 : profits.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return ParseUtils.isEmptyList(profits) ? null : groupPosition;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_net_profits, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        NetProfitsDetailVO detailVO = profits.get(groupPosition);
        viewHolder.tv_date.setText(detailVO.getDate());
        List<ViewItemModel> modelList = new ArrayList<>();

        if (expandable) {
            viewHolder.expandSwitchLayout.setVisibility(View.VISIBLE);
            // The listener is set again on every bind because the row may be reused for another
            // group; it captures this call's groupPosition and holder, updates the label and arrow
            // first, then expands or collapses through listView.
            viewHolder.expandSwitchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!listView.isGroupExpanded(groupPosition)) {
                        viewHolder.setExpandedState();
                        listView.expandGroup(groupPosition);
                    } else {
                        viewHolder.setCollapsedState();
                        listView.collapseGroup(groupPosition);
                    }
                }
            });
            // Brings the toggle in line with the group's current state, since a recycled row may
            // still show another group's label and arrow.
            if (listView.isGroupExpanded(groupPosition)) {
                viewHolder.setExpandedState();
            } else {
                viewHolder.setCollapsedState();
            }
        } else {
            viewHolder.expandSwitchLayout.setVisibility(View.GONE);
        }

        String sales = context.getString(R.string.string_sales_amt);

        String salesAmt = TextUtils.isEmpty(detailVO.getSalesAmt()) ? "" : CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(new BigDecimal(detailVO.getSalesAmt()));
        String taxAmt = TextUtils.isEmpty(detailVO.getTaxAmt()) ? "" : "（" + context.getString(R.string.str_tax) + CurrencyUtils.getCurrencySymbol(context) + detailVO.getTaxAmt() + "）";
        viewHolder.sale_amount.setText(sales + salesAmt);
        viewHolder.tax_amount.setText(taxAmt);

        modelList.add(buildItemModel("salesCost", context.getString(R.string.string_sales_cost) + (TextUtils.isEmpty(detailVO.getSalesCost()) ? "--" : CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(new BigDecimal(detailVO.getSalesCost()))), false));
        modelList.add(buildItemModel("salesProfits", context.getString(R.string.string_sales_profits) + (TextUtils.isEmpty(detailVO.getSalesProfits()) ? "--" : CurrencyUtils.getCurrencySymbol(context) + (detailVO.getSalesProfits().startsWith("-0.000000") ? "0.00" : decimalFormat.format(new BigDecimal(detailVO.getSalesProfits())))), false));
        modelList.add(buildItemModel("feeIncome", context.getString(R.string.string_fee_income) + (TextUtils.isEmpty(detailVO.getFeeIncome()) ? "--" : CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(new BigDecimal(detailVO.getFeeIncome()))), false));
        modelList.add(buildItemModel("expensePayment", context.getString(R.string.string_expense_payment) + (TextUtils.isEmpty(detailVO.getExpensePayment()) ? "--" : CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(new BigDecimal(detailVO.getExpensePayment()))), false));
        modelList.add(buildItemModel("inventoryAmt", context.getString(R.string.string_inventory_amt) + (TextUtils.isEmpty(detailVO.getInventoryAmt()) ? "--" : CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(new BigDecimal(detailVO.getInventoryAmt()))), false));
        modelList.add(buildItemModel("netProfits", context.getString(R.string.string_net_profits) + (TextUtils.isEmpty(detailVO.getNetProfits()) ? "--" : CurrencyUtils.getCurrencySymbol(context) + (detailVO.getNetProfits().startsWith("-0.000000") ? "0.00" : decimalFormat.format(new BigDecimal(detailVO.getNetProfits())))), false));
        viewHolder.cfv_detail.setItems(modelList, "app");

        return convertView;
    }

    /**
     * Creates one styled line for a CustomFillLayout: key "salesAmt" gets size 14 in color_333333,
     * any other key size 12 in color_666666. The text is the full line already built by the
     * caller.
     */
    private ViewItemModel buildItemModel(String key, String text, boolean singleLine) {
        ViewItemModel model = new ViewItemModel();
        model.setThousandsFlag(2);
        if ("salesAmt".equals(key)) {
            model.setTextSize(14);
            model.setColorId(R.color.color_333333);
        } else {
            model.setColorId(R.color.color_666666);
            model.setTextSize(12);
        }

        model.setSingleLine(singleLine);
        model.setFillText(text);
        return model;
    }

    /**
     * Group-row holder; being an inner class, it reads the adapter's context for the toggle
     * strings.
     */
    public class ViewHolder {

        @BindView(R.id.tv_date)
        DateView tv_date;
        @BindView(R.id.sale_amount)
        TextView sale_amount;
        @BindView(R.id.tax_amount)
        TextView tax_amount;
        @BindView(R.id.cfv_detail)
        CustomFillLayout cfv_detail;
        @BindView(R.id.ll_expand_branch)
        FrameLayout expandSwitchLayout;
        @BindView(R.id.tv_expand_branch)
        TextView expandText;
        @BindView(R.id.iv_expand_branch)
        ImageView expandIcon;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Collapsed shows the expand text with a down arrow, and setExpandedState below shows the
         * close text with an up arrow.
         */
        public void setCollapsedState() {
            expandText.setText(context.getResources().getString(R.string.report_branch_total_expand));
            expandIcon.setImageResource(com.zalvania.base.R.mipmap.downarrow);
        }

        public void setExpandedState() {
            expandText.setText(context.getResources().getString(R.string.report_branch_total_close));
            expandIcon.setImageResource(com.zalvania.base.R.mipmap.uparrow);
        }
    }

    /**
     * Child-row holder; the padding and divider views are switched by isLastChild in getChildView.
     */
    public class ViewHolderBranch {

        @BindView(R.id.tv_branchName)
        TextView branchName;
        @BindView(R.id.sale_amount)
        TextView sale_amount;
        @BindView(R.id.tax_amount)
        TextView tax_amount;
        @BindView(R.id.cfv_detail)
        CustomFillLayout cfv_detail;
        @BindView(R.id.padding_bottom_bar)
        View padding_bottom_bar;
        @BindView(R.id.divider_bottom_bar)
        View divider_bottom_bar;

        public ViewHolderBranch(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
