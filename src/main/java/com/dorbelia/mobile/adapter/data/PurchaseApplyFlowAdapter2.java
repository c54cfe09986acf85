/*
 * Shows purchase-apply flows as an expandable list, with one group per PurchaseApplyFlowDateVO
 * labelled by date and one child row per ReportOrderVO in that group. Each child shows the order
 * date, a total quantity (multi-unit aware, with a piece count in yards mode) and, when the box
 * flag is on, a carton total. The owner flags come from the PrintDataManager singleton and are
 * read once, at construction. Both row types are tagged with their group and child positions.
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
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.text.DecimalFormat;
import java.util.List;

public class PurchaseApplyFlowAdapter2 extends BaseExpandableListAdapter {
    private DecimalFormat formatter = new DecimalFormat("0.00");
    private Context context;
    private List<PurchaseApplyFlowDateVO> flows;
    private OwnerVO owner;

    public PurchaseApplyFlowAdapter2(Context context, List<PurchaseApplyFlowDateVO> flows, String flowType) {
        this.context = context;
        this.flows = flows;
        // Read once here, so later changes to the owner info are not reflected; it may be null,
        // and the child view checks for that before each flag check.
        owner = PrintDataManager.getInstance().getOwnerInfo();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes every group's order list is non-null; getChildrenCount makes the same
        // assumption.
        return flows.get(groupPosition).getOrderVOs().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group, so they repeat across groups and are not
        // stable.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listview_purchase_apply_flow_item, null);
        }
        // Row tags are keyed by layout resource ids and hold the group and child positions; group
        // rows store -1 as the child position, so a tag read can tell a group row from a child
        // row.
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        convertView.setTag(R.layout.listview_delivery_receiving_item, childPosition);
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");

        DateView clientNameText = (DateView) convertView.findViewById(R.id.delivery_receiving_clientName);
        TextView totalText = (TextView) convertView.findViewById(R.id.delivery_receiving_totalAmt);
        TextView totalNumText = (TextView) convertView.findViewById(R.id.branch_apply_total);
        TextView totalCartsText = (TextView) convertView.findViewById(R.id.branch_apply_total_carton);
        // INVISIBLE hides the amount but keeps its space in the layout.
        totalText.setVisibility(View.INVISIBLE);
        ReportOrderVO item = flows.get(groupPosition).getOrderVOs().get(childPosition);
        clientNameText.setText(item.getDate());

        //如果数量为空返回0
        String rawDisplayQty = item.getSum().getDisplayQty();
        // A null quantity displays as "0", which also keeps the piece suffix below from being
        // appended.
        String displayQty = rawDisplayQty == null ? "0" : rawDisplayQty;
        if (item.getSum().getParallelMultiUnitDisplayQty() != null) {
            // Uses the raw value, so a raw "0" goes to the multi-unit builder as an empty string
            // and a null raw value passes through as null.
            displayQty = ReportUtil.buildDisplayQty(context, "0".equals(rawDisplayQty) ? "" : rawDisplayQty, item.getSum().getParallelMultiUnitDisplayQty());
        }

        //是否是匹  拼接pi
        if (owner != null && owner.getOwnerBizVO().isYardsFlag() && !"0".equals(displayQty)) {
            displayQty = displayQty + "(" + item.getSum().getPieceQty() + context.getResources().getString(R.string.pi);
        }

        totalNumText.setText(context.getResources().getString(R.string.totalSum) + displayQty);

        //箱/扎数   处理  箱/扎数 总和
        if (owner != null && owner.getOwnerItemVO().isBoxFlag()) {
            totalCartsText.setVisibility(View.VISIBLE);
            String cartonsText = context.getResources().getString(R.string.str_total_cartons);
            // Null cartons show as "0"; otherwise the value goes through
            // BigDecimalUtils.numberFormat and then thousands formatting.
            String num = String.valueOf(item.getSum().getCartons() != null ?
                    BigDecimalUtils.numberFormat.format(item.getSum().getCartons()) : "0");
            num = ThousandsFormatUtils.formatThousands(context, num, -1);
            // With a custom box title, that title and a colon are used instead of the default
            // cartons label.
            totalCartsText.setText(owner.getOwnerItemVO().isBoxCustFlag() ? owner.getOwnerItemVO().getTittltNameCn() + ":" + num : cartonsText+ num);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return flows.get(groupPosition).getOrderVOs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return flows.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return flows.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Group rows are tagged the same way as child rows, with -1 in the child slot.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expandable_listview_parent_item, null);
        }
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        convertView.setTag(R.layout.listview_delivery_receiving_item, -1);
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");

        DateView dateText = (DateView) convertView.findViewById(R.id.tv_date);
        dateText.setText(flows.get(groupPosition).getDate());
        // A group with no date shows as a plain white row with the date hidden; a dated group uses
        // the hint background.
        if (TextUtils.isEmpty(flows.get(groupPosition).getDate())) {
            convertView.setBackgroundColor(Color.WHITE);
            dateText.setVisibility(View.GONE);
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_hint));
            dateText.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, so they are declared unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
