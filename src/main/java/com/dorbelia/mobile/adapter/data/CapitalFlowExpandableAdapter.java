/*
 * Feeds an expandable list with capital-flow groups, where each group owns a list of detail
 * records shown as its children. A group header shows a date taken from its details, or is white
 * with no date when the group is flagged as the last page. A child row shows order number, pay way
 * and balance, income or expense with a colored dot, and category and online marks. Both kinds of
 * view tag themselves with group and child positions under layout-id keys. Views are looked up
 * again on every bind, without a holder.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.bean.data2.CapitalFlowVO;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 资金流水可伸缩的ListView 的 Adapter
 */
public class CapitalFlowExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference; each group's getDetailVOs must be non-null, since counts and child
     * lookups call size and get on it directly.
     */
    private List<CapitalFlowVO> groups;
    private Context context;
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Set once in the constructor by the branch permission check and applied to every child row.
     */
    private boolean showBranchName;

    public CapitalFlowExpandableAdapter(Context context, List<CapitalFlowVO> groups, String noGroupClientBranch) {
        this.context = context;
        this.groups = groups;
        this.showBranchName = ReportFilterFactory.hasBranchViewPermission(noGroupClientBranch, context);
    }


    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this.groups.get(groupPosition).getDetailVOs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.groups.get(groupPosition).getDetailVOs().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups; with hasStableIds false the list does not keep them
        // across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated only when no recycled header is passed in.
            convertView = infalInflater.inflate(R.layout.expandable_listview_parent_item, null);
        }
        // Positions are stored under layout-id keys: the group position, and -1 in the child slot.
        // Code reading the tags can then tell a header from a child row, which stores its real
        // child position.
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        convertView.setTag(R.layout.listview_fund_flow_item, -1);
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");

        //最后一页时隐藏分组日期;否则取出分组中子VO项的日期作为分组抬头
        DateView tv_date = (DateView) convertView.findViewById(R.id.tv_date);
        // A group flagged as the last page gets a white background and a hidden date; every other
        // group gets the bg_hint color and shows its date.
        if (groups.get(groupPosition).isLastPage()) {
            convertView.setBackgroundColor(Color.WHITE);
            tv_date.setVisibility(View.GONE);
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_hint));
            tv_date.setVisibility(View.VISIBLE);
            // Each pass overwrites the text, so the header ends up with the last detail's date; an
            // empty detail list leaves it blank.
            tv_date.setText("");
            for (int i = 0; i < groups.get(groupPosition).getDetailVOs().size(); i++) {
                tv_date.setText(groups.get(groupPosition).getDetailVOs().get(i).getDate());
            }
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A passed-in view is reused without checking its type. Every field below is set on
            // each bind, so nothing from an earlier record remains.
            convertView = infalInflater.inflate(R.layout.listview_fund_flow_item, null);
        }
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        final CapitalFlowDetailVO detailVO = groups.get(groupPosition).getDetailVOs().get(childPosition);

        // Records this row's positions; for example, group 2, child 0 stores 2 and 0.
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        convertView.setTag(R.layout.listview_fund_flow_item, childPosition);
        TextView tv_payName = (TextView) convertView.findViewById(R.id.tv_payName);
        //向右的小箭头图标
        ImageView right_icon = (ImageView) convertView.findViewById(R.id.right_icon);
        TextView tv_details_category = (TextView) convertView.findViewById(R.id.tv_details_category);
        ImageView im_flow_dot = (RoundAngleImageView) convertView.findViewById(R.id.im_flow_dot);
        TextView text_express_income_amt = (TextView) convertView.findViewById(R.id.text_express_income_amt);
        TextView text_balance_amt = (TextView) convertView.findViewById(R.id.text_balance_amt);

        TextView tv_orderNumber = (TextView) convertView.findViewById(R.id.tv_orderNumber);
        TextView mark_tai_long = (TextView) convertView.findViewById(R.id.mark_tai_long);
        TextView mark_online = (TextView) convertView.findViewById(R.id.mark_online);
        TextView tv_branchName = convertView.findViewById(R.id.tv_branchName);

        // The arrow shows whenever getBatchs is non-null. INVISIBLE, unlike GONE, keeps the
        // arrow's space, so rows line up whether or not it is shown.
        if (detailVO.getBatchs() != null) {
            right_icon.setVisibility(View.VISIBLE);
        } else {
            right_icon.setVisibility(View.INVISIBLE);
        }

        if (showBranchName) {
            tv_branchName.setVisibility(View.VISIBLE);
            tv_branchName.setText(detailVO.getBranchName());
        } else {
            tv_branchName.setVisibility(View.GONE);
        }


        tv_orderNumber.setText(detailVO.getOrderNumber());

        //支付名称
        tv_payName.setText(detailVO.getPayWay());
        //余额
        text_balance_amt.setText(context.getString(R.string.str_balance2) +
                CurrencyUtils.getCurrencySymbol(context) + (TextUtils.isEmpty(detailVO.getBalance()) ? "0" : amountFormat.format(new BigDecimal(detailVO.getBalance()))));
        //交易名称
        String clientName = detailVO.getClientName();
        tv_details_category.setText(clientName);

        //根据收入和支出的金额的类型来判断金额前面要设置的样式
        if (detailVO.getIncome().compareTo(BigDecimal.ZERO) == 0 && detailVO.getExpense().compareTo(BigDecimal.ZERO) == 0) {
            //收入和支出的金额均为零
            text_express_income_amt.setText(context.getString(R.string.str_income) +
                    CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(detailVO.getIncome()));
            // Income and expense must be non-null. Every branch formats with two decimals, e.g.
            // 12.5 shows as "12.50".
            im_flow_dot.setBackgroundColor(context.getResources().getColor(R.color.color_FFBC51));
        } else if (detailVO.getIncome().compareTo(BigDecimal.ZERO) != 0 && detailVO.getExpense().compareTo(BigDecimal.ZERO) == 0) {
            //收入金额不为零,支出金额为零
            text_express_income_amt.setText(context.getString(R.string.str_income) +
                    CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(detailVO.getIncome()));
            im_flow_dot.setBackgroundColor(context.getResources().getColor(R.color.color_FFBC51));
        } else {
            //支出金额不为零
            text_express_income_amt.setText(context.getString(R.string.str_expense) +
                    CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(detailVO.getExpense()));
            im_flow_dot.setBackgroundColor(context.getResources().getColor(R.color.color_00A6F5));
        }
        // TLBank / ALIPAY 标识
        if ("TLBank".equals(detailVO.getCategory())) {
            mark_tai_long.setVisibility(View.VISIBLE);
            mark_tai_long.setText(context.getString(R.string.pay_list_icon_tai_long_text_full));
        } else if ("ALIPAY".equals(detailVO.getCategory())) {
            mark_tai_long.setVisibility(View.VISIBLE);
            mark_tai_long.setText(context.getString(R.string.str_alipay));
        } else {
            mark_tai_long.setVisibility(View.GONE);
        }

        // Only the exact lowercase value "online" shows the online mark.
        if ("online".equals(detailVO.getPayChannel())) {
            mark_online.setVisibility(View.VISIBLE);
        } else {
            mark_online.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, so child click handling reaches all rows.
        return true;
    }

}
