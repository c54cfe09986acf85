/*
 * Shows refund flow orders as an expandable list, with date groups from DateResultListVO and one
 * child row per RefundFlowOrderVO giving client name, total amount and, optionally, branch. The
 * price and branch columns depend on permissions: branch is decided once from flowType at
 * construction, and price is checked again on every child bind through ReportPermissionManager.
 * Null group and order lists count as empty. Row tags hold group and child positions in the same
 * way as the other flow adapters.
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
import com.dorbelia.mobile.bean.data2.flow.RefundFlowOrderVO;
import com.dorbelia.mobile.bean.http.DateResultListVO;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class RefundFlowAdapter extends BaseExpandableListAdapter {
    /**
     * Formats totals with exactly two decimals and no grouping separators.
     */
    private DecimalFormat formatter = new DecimalFormat("0.00");
    private Context context;
    private List<DateResultListVO<RefundFlowOrderVO>> flows;
    /**
     * Chooses the price permission: any value containing "sales" uses the sales price permission.
     */
    private String flowType;
    /**
     * Reassigned on every child bind, not at construction.
     */
    private boolean showPrice;
    private boolean showBranch;

    public RefundFlowAdapter(Context context, List<DateResultListVO<RefundFlowOrderVO>> flows, String flowType) {
        this.context = context;
        this.flows = flows;
        this.flowType = flowType;
        // Branch names show only when flowType is exactly "salesRefund" and the branch-view
        // permission is granted; for any other flow type the branch column stays hidden.
        this.showBranch = "salesRefund".equals(flowType) && ReportFilterFactory.hasBranchViewPermission(flowType, context);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return flows.get(groupPosition).getOrderVOs().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listview_delivery_receiving_item, null);
        }
        // Group rows store -1 in the child slot of the same tag keys, so the tags tell the two row
        // types apart.
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        convertView.setTag(R.layout.listview_delivery_receiving_item, childPosition);
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");

        TextView clientNameText = (TextView) convertView.findViewById(R.id.delivery_receiving_clientName);
        TextView totalText = (TextView) convertView.findViewById(R.id.delivery_receiving_totalAmt);
        TextView otherAmtText = (TextView) convertView.findViewById(R.id.delivery_receiving_otherAmt);
        TextView branchNameView = (TextView) convertView.findViewById(R.id.delivery_receiving_branchName);
        // This adapter never shows the other-amount field.
        otherAmtText.setVisibility(View.GONE);


        String clientNameStr;
        String totalAmtStr;

        // The permission is queried for every child row bound; the final true argument is passed
        // straight to hasViewPermission.
        if (flowType.contains("sales"))
            showPrice = ReportPermissionManager.getInstance().hasViewPermission(context, "biz:prod:view:salesPrice", true);
        else
            showPrice = ReportPermissionManager.getInstance().hasViewPermission(context, "biz:prod:view:purchasePrice", true);


        clientNameStr = flows.get(groupPosition).getOrderVOs().get(childPosition).getClientName();
        totalAmtStr = flows.get(groupPosition).getOrderVOs().get(childPosition).getSum().getRawTotalAmt();


        clientNameText.setText(clientNameStr);
        // Without price permission the total view is not written here at all.
        if (showPrice) {
            // Gift orders show the gift label instead of an amount, even when an amount is
            // present.
            if (flows.get(groupPosition).getOrderVOs().get(childPosition).isGift()) {
                totalText.setText(context.getString(R.string.str_gift));
            } else if (!TextUtils.isEmpty(totalAmtStr)) {
                // Grouping commas are stripped before parsing; for example "1,234.5" becomes
                // 1234.5 and shows as the currency symbol followed by "1234.50".
                totalAmtStr = totalAmtStr.replaceAll(",", "");
                totalText.setText(CurrencyUtils.getCurrencySymbol(context) + formatter.format(new BigDecimal(totalAmtStr)));
            } else {
                // An empty or null total clears the text, so a recycled row does not keep an old
                // amount.
                totalText.setText("");
            }
        }

        // Visibility is set in both branches so recycled rows are reset.
        if (showBranch) {
            branchNameView.setVisibility(View.VISIBLE);
            branchNameView.setText(flows.get(groupPosition).getOrderVOs().get(childPosition).getBranchName());
        } else {
            branchNameView.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose order list is null has no children; getChild and getChildView do not
        // repeat this check.
        return flows.get(groupPosition).getOrderVOs() == null ? 0 : flows.get(groupPosition).getOrderVOs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return flows.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null flow list is treated as having no groups.
        return flows == null ? 0 : flows.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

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
        // An empty date gives a plain white header with the date hidden; a dated header uses the
        // hint background.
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
        // Group and child ids are positions, so they are declared unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
