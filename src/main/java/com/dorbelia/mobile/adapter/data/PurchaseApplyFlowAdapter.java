/*
 * Feeds an ExpandableListView with one header row per PurchaseApplyFlowDateVO and, under each, one
 * row per entry of that group's getOrderVOs(). Header rows show the group's date. When the date is
 * empty, the header becomes a plain white row with the date hidden. Child rows show the branch
 * name, a cost total with the currency symbol, the quantity total and, when box counting is on,
 * the carton total. Which extras appear depends on the owner settings read once in the constructor
 * and checked on every child bind; a null owner turns all of them off.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.purchase_apply.PurchaseApplyFlowDateVO;
import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 分支采购申请单报表使用的adapter
 */
public class PurchaseApplyFlowAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Held by reference, not copied, so edits the caller makes to this list reach the screen only
     * after notifyDataSetChanged.
     */
    private List<PurchaseApplyFlowDateVO> flowDates;
    /**
     * May be null; every owner-dependent branch in getChildView tests for null before using it.
     */
    private OwnerVO owner;
    /**
     * Shared by every bind; formats cost and expense with exactly two decimals, e.g. 12.5 becomes
     * 12.50.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public PurchaseApplyFlowAdapter(Context context, List<PurchaseApplyFlowDateVO> mFlowDates, String mFlowType) {
        this.context = context;
        this.flowDates = mFlowDates;
        // Owner settings are fetched from the PrintDataManager singleton only here, not on each
        // bind.
        owner = PrintDataManager.getInstance().getOwnerInfo();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Positions index straight into the date list and its order list, so an out-of-range
        // position throws from List.get.
        return flowDates.get(groupPosition).getOrderVOs().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {

        // Reuses the recycled row when one is given; otherwise inflates the child layout with no
        // parent.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listview_branch_apply_flow_item, null);
        }

        // Stores the group and child positions under two layout ids used as tag keys, so code
        // reading the tags can find this row's order; header rows store -1 as the child position
        // instead.
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        convertView.setTag(R.layout.listview_delivery_receiving_item, childPosition);

        // Runs on every bind, recycled rows included.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        TextView clientNameView = (TextView) convertView.findViewById(R.id.delivery_receiving_clientName);
        TextView totalAmtView = (TextView) convertView.findViewById(R.id.delivery_receiving_totalAmt);
        TextView applyTotalView = (TextView) convertView.findViewById(R.id.branch_apply_total);
        TextView applyTotalCartonsView = (TextView) convertView.findViewById(R.id.branch_apply_total_carton);

        PurchaseApplyFlowDateVO dateVO = flowDates.get(groupPosition);

        // The cast requires every group's order list to hold only ReportOrderVO entries.
        ReportOrderVO orderVO = (ReportOrderVO) dateVO.getOrderVOs().get(childPosition);
        clientNameView.setText(orderVO.getBranchName());

        StringBuilder stringBuilder = new StringBuilder();
        // With expense averaging on, the expense follows the cost in parentheses: cost 100 and
        // expense 5 give the symbol, then 100.00(, the expense label, 5.00). Either amount shows
        // 0.00 when it is null.
        if (owner != null && owner.getOwnerBizVO().isExpenseIncomeAveragePriceFlag()) {
            stringBuilder = new StringBuilder();
            stringBuilder = stringBuilder.append(CurrencyUtils.getCurrencySymbol(context)).append((orderVO.getSum().getCost() != null ? decimalFormat.format(orderVO.getSum().getCost()) : "0.00"))
                    .append("(")
                    .append(context.getResources().getString(R.string.str_data_expense))
                    .append(orderVO.getSum().getExpense() != null ? decimalFormat.format(orderVO.getSum().getExpense()) : "0.00")
                    .append(")");
            totalAmtView.setText(stringBuilder.toString());
        } else {
            totalAmtView.setText(stringBuilder.append(CurrencyUtils.getCurrencySymbol(context)).append((orderVO.getSum().getCost() != null ? decimalFormat.format(orderVO.getSum().getCost()) : "0.00")).toString());
        }


        // The raw value is kept apart so that a "0" can be blanked before it is merged with
        // parallel-unit text, while a null falls back to "0" for the plain display.
        String rawDisplayQty = orderVO.getSum().getDisplayQty();
        String displayQty = rawDisplayQty;

        if (displayQty == null) {
            displayQty = "0";
        }

        // Parallel multi-unit text replaces the plain quantity entirely, and a raw "0" is passed
        // as an empty string so it is not shown next to the other units.
        if (orderVO.getSum().getParallelMultiUnitDisplayQty() != null) {
            displayQty = ReportUtil.getParallelUnitQtyText(context, ("0".equals(rawDisplayQty) ? "" : rawDisplayQty), orderVO.getSum().getParallelMultiUnitDisplayQty());
        }
        // In yards mode a non-zero quantity gets an opening parenthesis, the piece count and the
        // piece unit string appended.
        if (owner != null && owner.getOwnerBizVO().isYardsFlag() && !"0".equals(displayQty)) {
            displayQty = displayQty + "(" + orderVO.getSum().getPieceQty() + context.getResources().getString(R.string.pi);
        }

        applyTotalView.setText(context.getResources().getString(R.string.totalSum) + displayQty);
        // With box counting on, the carton line is shown; a null carton count displays as 0 after
        // thousands formatting.
        if (owner != null && owner.getOwnerItemVO().isBoxFlag()) {
            applyTotalCartonsView.setVisibility(View.VISIBLE);

            String total_carton = context.getResources().getString(R.string.str_total_cartons);
            String str_unit = "0";
            if (orderVO.getSum().getCartons() != null) {
                str_unit = String.valueOf(BigDecimalUtils.numberFormat.format(orderVO.getSum().getCartons()));
            }
            String qtyStr = ThousandsFormatUtils.formatThousands(context, str_unit, -1);
            // A custom box title from the owner settings, with a colon appended, replaces the
            // default carton label.
            if (owner.getOwnerItemVO().isBoxCustFlag()) {
                total_carton = owner.getOwnerItemVO().getTittltNameCn() + ":";
            }
            total_carton += qtyStr;
            applyTotalCartonsView.setText(total_carton);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return flowDates.get(groupPosition).getOrderVOs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return flowDates.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return flowDates.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expandable_listview_parent_item, null);
        }
        // A child position of -1 marks this view as a group header for code reading the tags.
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        convertView.setTag(R.layout.listview_delivery_receiving_item, -1);
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        DateView tvDate = (DateView) convertView.findViewById(R.id.tv_date);
        tvDate.setText(flowDates.get(groupPosition).getDate());
        // Groups with an empty date are drawn as a plain white row with the date hidden; dated
        // groups get the hint background.
        if (TextUtils.isEmpty(flowDates.get(groupPosition).getDate())) {
            convertView.setBackgroundColor(Color.WHITE);
            tvDate.setVisibility(View.GONE);
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_hint));
            tvDate.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
