/*
 * Backs an expandable list of orders grouped by date. Each SalesFlowDateVO is a group showing a
 * date header, and its order entries are children showing client, optional branch, total, tax and
 * discount note, a selection box and refund shading. Every bound view is tagged with its group and
 * child positions under two layout ids, with -1 as the child position for group views. Row and
 * checkbox taps pass the position pair to OnOrderActionListener. flowType "SaleFlow" checks the
 * sales-price permission and may show branches, while any other value checks the purchase-price
 * permission.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowDateVO;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowDetailVO;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 销售流水/采购流水adapter
 */
public class SalesFlowAdapter extends BaseExpandableListAdapter {
    /**
     * Always two decimals, so a tax of 3.5 prints as "3.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    private Context context;
    private List<SalesFlowDateVO> dates;
    /**
     * Controls only the visibility of the selection box; its checked image comes from each order's
     * isCheck.
     */
    private boolean showSelect = false;
    private OnOrderActionListener listener;
    /**
     * Decided once in the constructor, so a permission change needs a new adapter.
     */
    private boolean showBranch;
    private String flowType;
    /**
     * Recomputed only when a child with a sum is bound. A child without a sum reuses the value
     * from the last such bind, which is false before any.
     */
    private boolean showPrice;

    public SalesFlowAdapter(Context context, List<SalesFlowDateVO> dates, String flowType) {
        super();
        this.context = context;
        this.dates = dates;
        this.flowType = flowType;
        // Branch names appear only for "SaleFlow" and only when ReportFilterFactory grants
        // branch-view permission.
        this.showBranch = "SaleFlow".equals(flowType) && ReportFilterFactory.hasBranchViewPermission(flowType, context);
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dates.get(groupPosition).getOrderVOs().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        View v;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.listview_delivery_receiving_item, null);
        } else {
            v = convertView;
        }
        // Positions ride on the view under the two layout ids, so the view can be told apart from
        // group views, which carry -1 as their child position.
        v.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        v.setTag(R.layout.listview_delivery_receiving_item, childPosition);

        // Applied on every bind, including recycled views.
        ViewUtils.applyFontToTree(context, (ViewGroup) v, "app");

        RelativeLayout itemLayout = v.findViewById(R.id.delivery_receiving_item);
        RelativeLayout itemTwoLayout = v.findViewById(R.id.rl_receive_pay_item);
        TextView tvClientName = v.findViewById(R.id.delivery_receiving_clientName);
        TextView tvBranchName = v.findViewById(R.id.delivery_receiving_branchName);
        TextView tvTotalAmount = v.findViewById(R.id.delivery_receiving_totalAmt);
        ThousandsTextView tvOtherAmount = v.findViewById(R.id.delivery_receiving_otherAmt);
        ImageView ivSelect = v.findViewById(R.id.iv_select);
        // Both listeners are recreated per bind so they capture the current positions. Taps are
        // ignored until setListener supplies a listener.
        itemTwoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOrderClick(groupPosition, childPosition);
                }
            }
        });
        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheckClick(groupPosition, childPosition);
                }
            }
        });
        // Made visible first, then hidden below when there is no sum or no tax or discount to
        // show.
        tvOtherAmount.setVisibility(View.VISIBLE);
        tvClientName.setText(dates.get(groupPosition).getOrderVOs().get(childPosition).getClientName());
        SalesFlowDetailVO sum = dates.get(groupPosition).getOrderVOs().get(childPosition).getSum();
        if (showSelect) {
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            ivSelect.setVisibility(View.GONE);
        }
        if (sum != null) {
            double tax = sum.getTaxAmt();
            double jian = sum.getCheapAmt();
            // A zero amount yields an empty part. For example, tax 3.5 gives R.string.str_tax, the
            // currency symbol and "3.50".
            String taxStr = (tax == 0 ? "" : context.getString(R.string.str_tax) + CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(tax));
            String jianStr = (jian == 0 ? "" : context.getString(R.string.str_cheap_amt) + CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(jian));
            // Nothing is shown when both parts are empty. One part is wrapped as "(tax)" or
            // "(discount)", and both are joined as "(tax;discount)".
            if (TextUtils.isEmpty(taxStr) && TextUtils.isEmpty(jianStr)) {
                tvOtherAmount.setVisibility(View.GONE);
            } else {
                tvOtherAmount.setMutilNumberFormat(true);
                tvOtherAmount.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(taxStr) && TextUtils.isEmpty(jianStr)) {
                    tvOtherAmount.setText("(" + taxStr + ")");
                } else if (!TextUtils.isEmpty(taxStr) && !TextUtils.isEmpty(jianStr)) {
                    tvOtherAmount.setText("(" + taxStr + ";" + jianStr + ")");
                } else if (TextUtils.isEmpty(taxStr) && !TextUtils.isEmpty(jianStr)) {
                    tvOtherAmount.setText("(" + jianStr + ")");
                }
            }
            //判断是否有查看金额权限
            if("SaleFlow".equals(flowType)){
                showPrice = ReportPermissionManager.getInstance().hasViewPermission(context, "biz:prod:view:salesPrice", true);
            }else{
                showPrice = ReportPermissionManager.getInstance().hasViewPermission(context, "biz:prod:view:purchasePrice", true);
            }
            if(showPrice) {
                // Gift orders show the gift text instead of an amount. Otherwise the raw total
                // follows the currency symbol, and an empty total shows as "0.00".
                if (sum.isGift()) {
                    tvTotalAmount.setText(context.getString(R.string.str_gift));
                } else {
                    if (!TextUtils.isEmpty(sum.getRawTotalAmt())) {
                        tvTotalAmount.setText(CurrencyUtils.getCurrencySymbol(context) + "" + sum.getRawTotalAmt());
                    } else {
                        tvTotalAmount.setText(CurrencyUtils.getCurrencySymbol(context) + "0.00");
                    }
                }
            }
            if (showBranch) {
                tvBranchName.setVisibility(View.VISIBLE);
                tvBranchName.setText(dates.get(groupPosition).getOrderVOs().get(childPosition).getBranchName());
            } else {
                tvBranchName.setVisibility(View.GONE);
            }
            // Swaps between checked and normal icons on every bind so recycled views do not keep
            // another order's state.
            if(dates.get(groupPosition).getOrderVOs().get(childPosition).isCheck()){
                ivSelect.setImageResource(R.drawable.ic_check_icon);
            }else{
                ivSelect.setImageResource(R.drawable.ic_check_icon_normal);
            }
        } else {
            tvOtherAmount.setVisibility(View.GONE);
            if(showPrice) {
                tvTotalAmount.setText(CurrencyUtils.getCurrencySymbol(context) + "0.00");
            }
        }

        // Orders whose type contains "Refund" get a pale red background and all others white. A
        // child without a sum always gets white.
        String refunStr = sum == null ? null : sum.getOrderType();
        if (!TextUtils.isEmpty(refunStr) && refunStr.contains("Refund")) {
            itemLayout.setBackgroundColor(Color.parseColor("#FFE3E3"));
        } else {
            itemLayout.setBackgroundColor(Color.WHITE);
        }
        return v;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return dates.get(groupPosition).getOrderVOs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dates.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return dates.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        // Reuses the recycled header when given. The tags mark it as a group by storing -1 as the
        // child position.
        View v = convertView;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.expandable_listview_parent_item, null);
        }
        v.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        v.setTag(R.layout.listview_delivery_receiving_item, -1);

        ViewUtils.applyFontToTree(context, (ViewGroup) v, "app");

        DateView dateTv = v.findViewById(R.id.tv_date);
        dateTv.setText(dates.get(groupPosition).getDate());
        // A group with an empty date hides the header text and turns white instead of the hint
        // background.
        if (TextUtils.isEmpty(dates.get(groupPosition).getDate())) {
            v.setBackgroundColor(Color.WHITE);
            dateTv.setVisibility(View.GONE);
        } else {
            v.setBackgroundColor(context.getResources().getColor(R.color.bg_hint));
            dateTv.setVisibility(View.VISIBLE);
        }

        return v;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Receives group and child positions: onOrderClick from the row area, onCheckClick from the
     * selection box.
     */
    public interface OnOrderActionListener {
        void onOrderClick(int groupPosition, int childPosition);

        void onCheckClick(int groupPosition, int childPosition);
    }
}
