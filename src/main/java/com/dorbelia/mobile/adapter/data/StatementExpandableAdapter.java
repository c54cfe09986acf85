/*
 * Feeds an expandable list of statement dates: each group is a date header, and its children are
 * either summary rows (ReportOrderVO) or order detail rows (StatementOrderVO). The choice is made
 * per group, and the same way in getChildrenCount, getChild and getChildView: a non-empty
 * getStatementSumVOs list wins, otherwise getOrderVOs is used. Both kinds share the child layout
 * listview_gather_account, with getChildView showing either rl_sum or rl_detail. Every group and
 * child view is tagged with its group and child position, the child tag being -1 for headers.
 * setTotalVisible changes a field read while binding, so it takes effect on the next bind.
 */
package com.dorbelia.mobile.adapter.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.account.StatementDateVO;
import com.dorbelia.mobile.bean.data2.account.StatementOrderVO;
import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.dorbelia.mobile.utility.OrderLabelUtils;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class StatementExpandableAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Held by reference; each group's lists are read on every call, so a group with no summary
     * rows must have a non-null order list.
     */
    private List<StatementDateVO> statementDates;
    /**
     * Only its item's remark flag is read, and only for summary rows, so it must be non-null when
     * any group has summary rows.
     */
    private OwnerVO owner;
    /**
     * "clientAccount" selects the client wording in summary rows; any other value, null included,
     * selects the vendor wording.
     */
    private String accountType;
    /**
     * Used for detail rows; both formats give two decimals with no grouping, e.g. 7 becomes
     * "7.00".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Used for every amount in summary rows.
     */
    private DecimalFormat balanceFormat = new DecimalFormat("0.00");
    /**
     * True only for client accounts that also have branch view permission; it affects detail rows
     * only.
     */
    private boolean branchEnabled;
    /**
     * Defaults to false, so detail rows hide their total amount until setTotalVisible(true) is
     * called.
     */
    private boolean totalVisible;

    public StatementExpandableAdapter(Context context, List<StatementDateVO> statementDates, OwnerVO owner, String accountType) {
        this.context = context;
        this.statementDates = statementDates;
        this.owner = owner;
        this.accountType = accountType;
        branchEnabled = "clientAccount".equals(accountType) && ReportFilterFactory.hasBranchViewPermission(accountType, context);
    }

    public void setTotalVisible(boolean totalVisible) {
        this.totalVisible = totalVisible;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Same list choice as getChildrenCount: e.g. a group with 0 summary rows and 3 orders
        // returns the order at childPosition.
        return (statementDates.get(groupPosition).getStatementSumVOs() != null && statementDates.get(groupPosition).getStatementSumVOs().size() > 0 ? statementDates.get(groupPosition).getStatementSumVOs() : statementDates.get(groupPosition).getOrderVOs()).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Rows are recycled without a holder, so each bind repeats the view lookups and must set
        // every visibility and colour it relies on.
        if (convertView == null)
            convertView = ((LayoutInflater) context.getSystemService(
                    context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.listview_gather_account, null);
        // Two tags keyed by layout ids: group position and child position; getGroupView writes -1
        // under the child key instead.
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        convertView.setTag(R.layout.listview_gather_account, childPosition);
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");

        // A null or empty summary list means this group shows detail rows, matching
        // getChildrenCount and getChild.
        if (statementDates.get(groupPosition).getStatementSumVOs() == null || statementDates.get(groupPosition).getStatementSumVOs().size() <= 0) {
            convertView.findViewById(R.id.rl_sum).setVisibility(View.GONE);
            convertView.findViewById(R.id.rl_detail).setVisibility(View.VISIBLE);
            ThousandsTextView otherAmt = (ThousandsTextView) convertView.findViewById(R.id.delivery_receiving_otherAmt);
            TextView clientName = (TextView) convertView.findViewById(R.id.delivery_receiving_clientName);
            TextView totalAmt = (TextView) convertView.findViewById(R.id.delivery_receiving_totalAmt);
            ImageView im_orderStatusImg = (ImageView) convertView.findViewById(R.id.im_orderStatusImg);
            TextView branchName = (TextView) convertView.findViewById(R.id.delivery_receiving_branchName);
            // The cast requires this group's order list to hold StatementOrderVO items.
            StatementOrderVO orderVO = (StatementOrderVO) statementDates.get(groupPosition).getOrderVOs().get(childPosition);
            String clientNameStr = orderVO.getClientName();
            BigDecimal totalAmtStr = orderVO.getSum().getRawTotalAmt();
            // A null raw total is shown as the symbol followed by "0.00".
            totalAmt.setText(CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(totalAmtStr != null ? totalAmtStr : BigDecimal.ZERO));
            double cheapAmt = orderVO.getSum().getCheapAmt();
            double taxAmt = orderVO.getSum().getTaxAmt();
            // taxAmt2 and cheapAmt2 hold just the formatted numbers, which are passed to
            // setFormattedText alongside the full label text; each stays empty when its amount is
            // exactly 0.
            String taxAmt2 = "";
            if (taxAmt != 0) {
                taxAmt2 = amountFormat.format(taxAmt);
            }
            String cheapAmt2 = "";
            if (cheapAmt != 0) {
                cheapAmt2 = amountFormat.format(cheapAmt);
            }
            String taxString = "";
            String cheapString = "";
            if (taxAmt != 0) {
                // Each label is symbol plus two-decimal amount after its string resource, built
                // only when that amount is not 0.
                taxString = context.getString(R.string.str_tax) + CurrencyUtils.getCurrencySymbol(context) +
                        (taxAmt != 0 ? amountFormat.format(taxAmt) : "");
            }
            if (cheapAmt != 0) {
                cheapString = context.getString(R.string.str_cheap_amt) + CurrencyUtils.getCurrencySymbol(context) +
                        (cheapAmt != 0 ? amountFormat.format(cheapAmt) : "");
            }

            // Four cases by which labels exist: none hides otherAmt; both are joined by four
            // spaces, e.g. tax 1.5 and discount 2 give the tax label, symbol and "1.50", the
            // spaces, then the discount label, symbol and "2.00", with both numbers passed; tax
            // only shows the tax label.
            if (TextUtils.isEmpty(taxString) && TextUtils.isEmpty(cheapString)) {
                otherAmt.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(taxString) && !TextUtils.isEmpty(cheapString)) {
                otherAmt.setVisibility(View.VISIBLE);
                otherAmt.setFormattedText(taxString + "    " + cheapString, taxAmt2, cheapAmt2);
            } else if (!TextUtils.isEmpty(taxString) && TextUtils.isEmpty(cheapString)) {
                otherAmt.setVisibility(View.VISIBLE);
                otherAmt.setFormattedText(taxString, taxAmt2);
            }

            // Handles the discount-only case, which the chain above leaves untouched, so in every
            // case otherAmt's visibility is set.
            if (TextUtils.isEmpty(taxString) && !TextUtils.isEmpty(cheapString)) {
                otherAmt.setVisibility(View.VISIBLE);
                otherAmt.setFormattedText(cheapString, cheapAmt2);
            }

            clientName.setText(clientNameStr);
            // Only the exact status "stop" shows the status image; any other value, null included,
            // hides it.
            if ("stop".equals(orderVO.getOrderStatus())) {
                im_orderStatusImg.setVisibility(View.VISIBLE);
            } else {
                im_orderStatusImg.setVisibility(View.GONE);
            }
            // Branch name shows only when branchEnabled; a null branch name gives an empty text.
            if (branchEnabled) {
                branchName.setVisibility(View.VISIBLE);
                branchName.setText(orderVO.getBranchName());
            } else {
                branchName.setVisibility(View.GONE);
            }

            // Governed by setTotalVisible; the total text is set above either way.
            if (totalVisible) {
                totalAmt.setVisibility(View.VISIBLE);
            } else {
                totalAmt.setVisibility(View.GONE);
            }


            // 单红色背景色#FFE3E3
            if (!TextUtils.isEmpty(orderVO.getBizType()) && orderVO.getBizType().contains("Refund")) {
                // Any bizType containing "Refund" tints the row; the white else branch is needed
                // because a recycled row keeps its last background.
                convertView.setBackgroundColor(Color.parseColor("#FFE3E3"));
            } else {
                convertView.setBackgroundColor(Color.WHITE);
            }
        } else {
            // Summary rows swap the two blocks; the detail views are hidden rather than cleared.
            convertView.findViewById(R.id.rl_sum).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.rl_detail).setVisibility(View.GONE);
            TextView tv_clientName_orderNo = (TextView) convertView.findViewById(R.id.tv_clientName_orderNo);
            TextView tvOrderType = (TextView) convertView.findViewById(R.id.tv_orderType);
            ImageView ivRightIcon = (ImageView) convertView.findViewById(R.id.iv_right_icon);
            RoundAngleImageView imFlowDot = (RoundAngleImageView) convertView.findViewById(R.id.im_flow_dot);
            TextView tvNoPaidAmt = (TextView) convertView.findViewById(R.id.tv_noPaid_amt);
            TextView tvPaidAmt = (TextView) convertView.findViewById(R.id.tv_paid_amt);
            RelativeLayout rlTotalAmt = (RelativeLayout) convertView.findViewById(R.id.rl_totalAmt);
            TextView tvContractAmt = (TextView) convertView.findViewById(R.id.tv_contactAmt);
            TextView tvAccumulatedAmt = (TextView) convertView.findViewById(R.id.tv_accumulatedAmt);
            TextView tvRemark = (TextView) convertView.findViewById(R.id.tv_remark);
            LinearLayout llRemark = (LinearLayout) convertView.findViewById(R.id.ll_remark);
            ImageView im_orderStatusImgSum = (ImageView) convertView.findViewById(R.id.im_orderStatusImgSum);
            // The cast requires this group's summary list to hold ReportOrderVO items.
            ReportOrderVO reportOrderVO = (ReportOrderVO) statementDates.get(groupPosition).getStatementSumVOs().get(childPosition);
            // The order number is added in parentheses only when present, e.g. client name A with
            // number 001 gives "A(001)".
            tv_clientName_orderNo.setText(TextUtils.isEmpty(reportOrderVO.getOrderNumber()) ? reportOrderVO.getClientName() : reportOrderVO.getClientName() + "(" + reportOrderVO.getOrderNumber() + ")");
            // Casts context to Activity, so summary rows need the adapter to have been built with
            // an Activity.
            tvOrderType.setText(context.getString(R.string.str_order_type_name) + OrderLabelUtils.getOrderTypeTitle(reportOrderVO.getBizType(), (Activity) context));
            // The two payment-amount bizTypes hide the totals block and put the running debt in
            // tvPaidAmt; every other type fills contract and accumulated amounts as well.
            if ("orderReceivePaymentAmt".equals(reportOrderVO.getBizType()) || "orderPayPaymentAmt".equals(reportOrderVO.getBizType())) {
                ivRightIcon.setVisibility(View.VISIBLE);
                rlTotalAmt.setVisibility(View.GONE);
                // A non-null, non-zero increase is shown with ":" after its label and the
                // color_FFBC51 dot; otherwise the reduction is shown, with no colon, and the
                // color_00A6F5 dot.
                if (reportOrderVO.getUnPaidAmtAdd() != null && reportOrderVO.getUnPaidAmtAdd().compareTo(BigDecimal.ZERO) != 0) {
                    tvNoPaidAmt.setText(new StringBuilder().append("clientAccount".equals(accountType) ? context.getString(R.string.unPaidAmt_add_cn) : context.getString(R.string.unPaidAmt_add_vendor_cn)).append(":").append(reportOrderVO.getUnPaidAmtAdd().compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencyUtils.getCurrencySymbol(context) + balanceFormat.format(reportOrderVO.getUnPaidAmtAdd())).toString());
                    imFlowDot.setBackgroundColor(context.getResources().getColor(R.color.color_FFBC51));
                } else {
                    tvNoPaidAmt.setText(new StringBuilder().append("clientAccount".equals(accountType) ? context.getString(R.string.unPaidAmt_reduce_cn) : context.getString(R.string.unPaidAmt_reduce_vendor_cn)).append(reportOrderVO.getUnPaidAmtReduce().compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencyUtils.getCurrencySymbol(context) + balanceFormat.format(reportOrderVO.getUnPaidAmtReduce())).toString());
                    imFlowDot.setBackgroundColor(context.getResources().getColor(R.color.color_00A6F5));
                }
                // Zero prints "0.00" with no symbol; any other value prints symbol plus amount,
                // e.g. 25 gives the symbol and "25.00". getUnPaidAmtSum must be non-null.
                tvPaidAmt.setText(new StringBuilder().append(context.getString(R.string.me_print_sum_debt)).append(reportOrderVO.getUnPaidAmtSum().compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencyUtils.getCurrencySymbol(context) + balanceFormat.format(reportOrderVO.getUnPaidAmtSum())).toString());
            } else {
                ivRightIcon.setVisibility(View.VISIBLE);
                rlTotalAmt.setVisibility(View.VISIBLE);
                if (reportOrderVO.getUnPaidAmtAdd() != null && reportOrderVO.getUnPaidAmtAdd().compareTo(BigDecimal.ZERO) != 0) {
                    tvNoPaidAmt.setText(new StringBuilder().append("clientAccount".equals(accountType) ? context.getString(R.string.unPaidAmt_add_cn) : context.getString(R.string.unPaidAmt_add_vendor_cn)).append(":").append(reportOrderVO.getUnPaidAmtAdd().compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencyUtils.getCurrencySymbol(context) + balanceFormat.format(reportOrderVO.getUnPaidAmtAdd())).toString());
                    // getDeldAmt is a string parsed into BigDecimal: null or empty shows "0.00",
                    // otherwise it must be numeric or the BigDecimal constructor throws
                    // NumberFormatException.
                    tvPaidAmt.setText(new StringBuilder().append("clientAccount".equals(accountType) ? context.getString(R.string.deliveried_cn) : context.getString(R.string.received_cn)).append(TextUtils.isEmpty(reportOrderVO.getDeldAmt()) ? "0.00" : CurrencyUtils.getCurrencySymbol(context) + balanceFormat.format(new BigDecimal(reportOrderVO.getDeldAmt()))).toString());
                    imFlowDot.setBackgroundColor(context.getResources().getColor(R.color.color_FFBC51));
                } else {
                    // With no increase: a reduction of exactly 0 still shows the increase label
                    // with "0.00" and the color_FFBC51 dot, while a non-zero or null reduction
                    // shows the reduction label, null printing "0.00".
                    if (reportOrderVO.getUnPaidAmtReduce() != null && reportOrderVO.getUnPaidAmtReduce().compareTo(BigDecimal.ZERO) == 0) {
                        tvNoPaidAmt.setText(new StringBuilder().append("clientAccount".equals(accountType) ? context.getString(R.string.unPaidAmt_add_cn) : context.getString(R.string.unPaidAmt_add_vendor_cn)).append(":").append(reportOrderVO.getUnPaidAmtAdd() == null || reportOrderVO.getUnPaidAmtAdd().compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencyUtils.getCurrencySymbol(context) + balanceFormat.format(reportOrderVO.getUnPaidAmtAdd())).toString());
                        imFlowDot.setBackgroundColor(context.getResources().getColor(R.color.color_FFBC51));
                    } else {
                        tvNoPaidAmt.setText(new StringBuilder().append("clientAccount".equals(accountType) ? context.getString(R.string.unPaidAmt_reduce_cn) : context.getString(R.string.unPaidAmt_reduce_vendor_cn)).append(reportOrderVO.getUnPaidAmtReduce() == null || reportOrderVO.getUnPaidAmtReduce().compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencyUtils.getCurrencySymbol(context) + balanceFormat.format(reportOrderVO.getUnPaidAmtReduce())).toString());
                        imFlowDot.setBackgroundColor(context.getResources().getColor(R.color.color_00A6F5));
                    }
                    // The delivered-amount label depends on bizType: normal, kfocr, ocring, ocred
                    // and orderReceivePaymentAmt use deliveried_cn; purchase and
                    // orderPayPaymentAmt use received_cn; anything else uses str_deliveried_amt.
                    // Unlike the increase case above, this choice does not look at accountType.
                    if (!"normal".equals(reportOrderVO.getBizType()) && !"kfocr".equals(reportOrderVO.getBizType()) && !"ocring".equals(reportOrderVO.getBizType()) && !"ocred".equals(reportOrderVO.getBizType()) && !"orderReceivePaymentAmt".equals(reportOrderVO.getBizType())) {
                        if ("purchase".equals(reportOrderVO.getBizType()) || "orderPayPaymentAmt".equals(reportOrderVO.getBizType())) {
                            tvPaidAmt.setText(new StringBuilder().append(context.getString(R.string.received_cn)).append(TextUtils.isEmpty(reportOrderVO.getDeldAmt()) ? "0.00" : CurrencyUtils.getCurrencySymbol(context) + balanceFormat.format(new BigDecimal(reportOrderVO.getDeldAmt()))).toString());
                        } else {
                            tvPaidAmt.setText(new StringBuilder().append(context.getString(R.string.str_deliveried_amt)).append(TextUtils.isEmpty(reportOrderVO.getDeldAmt()) ? "0.00" : CurrencyUtils.getCurrencySymbol(context) + balanceFormat.format(new BigDecimal(reportOrderVO.getDeldAmt()))).toString());
                        }
                    } else {
                        tvPaidAmt.setText(new StringBuilder().append(context.getString(R.string.deliveried_cn)).append(TextUtils.isEmpty(reportOrderVO.getDeldAmt()) ? "0.00" : CurrencyUtils.getCurrencySymbol(context) + balanceFormat.format(new BigDecimal(reportOrderVO.getDeldAmt()))).toString());
                    }
                }
                // getContractAmt and getUnPaidAmtSum are compared without a null check, so both
                // must be non-null for these rows.
                tvContractAmt.setText(new StringBuilder().append(context.getString(R.string.contract_amt_tip)).append(reportOrderVO.getContractAmt().compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencyUtils.getCurrencySymbol(context) + balanceFormat.format(reportOrderVO.getContractAmt())).toString());
                tvAccumulatedAmt.setText(new StringBuilder().append(context.getString(R.string.me_print_sum_debt)).append(reportOrderVO.getUnPaidAmtSum().compareTo(BigDecimal.ZERO) == 0 ? "0.00" : CurrencyUtils.getCurrencySymbol(context) + balanceFormat.format(reportOrderVO.getUnPaidAmtSum())).toString());
            }


            // The remark line is switched per owner rather than per row; a null or empty remark
            // shows "-".
            if (owner.getOwnerItemVO().isRemarkFlag()) {
                llRemark.setVisibility(View.VISIBLE);
                tvRemark.setText(new StringBuilder().append(context.getString(R.string.remark_tip)).append(TextUtils.isEmpty(reportOrderVO.getRemark()) ? "-" : reportOrderVO.getRemark()).toString());
            } else {
                llRemark.setVisibility(View.GONE);
            }

            // 终止状态
            if ("stop".equals(reportOrderVO.getOrderStatus())) {
                // Only the exact status "stop" shows the summary status image.
                im_orderStatusImgSum.setVisibility(View.VISIBLE);
            } else {
                im_orderStatusImgSum.setVisibility(View.GONE);
            }
            // 单红色背景色#FFE3E3
            if (!TextUtils.isEmpty(reportOrderVO.getBizType()) && reportOrderVO.getBizType().contains("Refund")) {
                // The same refund tint as detail rows, reset to white for every other bizType.
                convertView.setBackgroundColor(Color.parseColor("#FFE3E3"));
            } else {
                convertView.setBackgroundColor(Color.WHITE);
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return statementDates.get(groupPosition).getStatementSumVOs() != null && statementDates.get(groupPosition).getStatementSumVOs().size() > 0 ? statementDates.get(groupPosition).getStatementSumVOs().size() : statementDates.get(groupPosition).getOrderVOs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return statementDates.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return statementDates.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = ((LayoutInflater) context.getSystemService(
                    context.LAYOUT_INFLATER_SERVICE)).inflate(
                    R.layout.expandable_listview_parent_item, null);
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        // A -1 child tag marks this view as a group header for anyone reading the tags.
        convertView.setTag(R.layout.listview_gather_account, -1);
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        DateView date = (DateView) convertView.findViewById(R.id.tv_date);
        // The date text is set before the empty check, so an empty date is written and then
        // hidden.
        date.setText(statementDates.get(groupPosition).getDate());
        // An empty date hides the date view and leaves a white background; any other date uses
        // bg_hint behind a visible date.
        if (TextUtils.isEmpty(statementDates.get(groupPosition).getDate())) {
            convertView.setBackgroundColor(Color.WHITE);
            date.setVisibility(View.GONE);
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.bg_hint));
            date.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are bare positions in both getGroupId and getChildId, so they cannot follow an item
        // whose position changes.
        return false;
    }
}
