/*
 * Binds payment or receipt records into rows: the date with any midnight time removed, the paid
 * amount with currency symbol and two decimals, pay way, order number, remark, and markers for
 * source, cost amount, payment category, online channel, waiting payment and branch name. The
 * record's orderPaymentAmtType selects up to two colored tags, which bindLabels shows or hides. A
 * clientType of "customer" hides the cost marker and allows the branch name. Records are held by
 * reference, so callers change the list and then call notifyDataSetChanged.
 */
package com.dorbelia.mobile.adapter.client;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientBranchDelegate;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.view.DateView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 客户-收款&付款列表
 */
public class PaymentRecordAdapter extends BaseAdapter {
    private Context context;
    private List<ClientInfoPageVO> records;
    private String clientType;
    private int layoutRes;
    /**
     * Always two decimals with no grouping, for example 12.5 becomes "12.50" and 3 becomes "3.00";
     * DecimalFormat rounds half-even by default.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");

    public PaymentRecordAdapter(Context context, List<ClientInfoPageVO> records, String clientType, int layoutRes) {
        this.context = context;
        this.records = records;
        this.clientType = clientType;
        this.layoutRes = layoutRes;
    }

    /**
     * Each tag is shown with its text, background and color only when its text is non-empty; null
     * or empty text hides it, so callers pass null, 0, 0 for an unused side. Visibility is set in
     * both cases, so a recycled row never keeps a stale tag.
     */
    void bindLabels(ViewHolder holder,
                    String leftText, @DrawableRes int leftBg, @ColorInt int leftTextColor,
                    String rightText, @DrawableRes int rightBg, @ColorInt int rightTextColor) {
        if (!TextUtils.isEmpty(leftText)) {
            holder.leftTag.setText(leftText);
            holder.leftTag.setVisibility(View.VISIBLE);
            holder.leftTag.setTextColor(leftTextColor);
            holder.leftTag.setBackgroundResource(leftBg);
        } else {
            holder.leftTag.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rightText)) {
            holder.rightTag.setText(rightText);
            holder.rightTag.setVisibility(View.VISIBLE);
            holder.rightTag.setBackgroundResource(rightBg);
            holder.rightTag.setTextColor(rightTextColor);
        } else {
            holder.rightTag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            holder = new ViewHolder();

            holder.checkOutIcon = (AppCompatImageView) convertView.findViewById(R.id.imv_checkOutState);
            holder.dateView = convertView.findViewById(R.id.list_date);
            holder.incomeText = convertView.findViewById(R.id.list_shouru);
            holder.payWayText = convertView.findViewById(R.id.list_payway);
            holder.numberText = convertView.findViewById(R.id.list_number);
            holder.remarkText = convertView.findViewById(R.id.list_remark);
            holder.leftTag = convertView.findViewById(R.id.tv_left);
            holder.rightTag = convertView.findViewById(R.id.tv_right);
            holder.customerNameText = convertView.findViewById(R.id.customer_name);
            holder.printStatusLayout = convertView.findViewById(R.id.ll_print_status);
            holder.printStatusIcon = convertView.findViewById(R.id.iv_print_status);
            holder.ydIcon = convertView.findViewById(R.id.icon_yd);

            holder.payWayCategoryText = convertView.findViewById(R.id.mark_tai_long);
            holder.onlineMark = convertView.findViewById(R.id.mark_online);
            holder.waitPayView = convertView.findViewById(R.id.v_wait_pay);
            holder.branchNameText = convertView.findViewById(R.id.client_branch_name);
            holder.costMarkText = convertView.findViewById(R.id.mark_cost);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // records must be non-null and hold this position; there is no guard.
        ClientInfoPageVO currentRecord = records.get(position);

        String payDate = currentRecord.getPayDate();
        if (!TextUtils.isEmpty(payDate)) {
            //支付日期
            if (payDate.contains("00:00:00")) {
                payDate = payDate.replace("00:00:00", "");
            }
            holder.dateView.setText(payDate);
        } else {
            // Cleared explicitly so a recycled row does not show the previous record's date.
            holder.dateView.setText("");
        }

        if ("yd".equals(currentRecord.getSource())) {
            holder.ydIcon.setVisibility(View.VISIBLE);
        } else {
            holder.ydIcon.setVisibility(View.GONE);
        }

        //成本金额标识
        if ("costAmt".equals(currentRecord.getOrderAmtType()) && !"customer".equals(clientType)) {
            holder.costMarkText.setVisibility(View.VISIBLE);
        } else {
            holder.costMarkText.setVisibility(View.GONE);
        }

        // toString is called directly, so getPaidAmt() must not be null; the shown text is the
        // currency symbol followed by amountFormat output, for example 100 becomes the symbol plus
        // "100.00".
        String incomeText = currentRecord.getPaidAmt().toString();
        holder.incomeText.setText(CurrencyUtils.getCurrencySymbol(context) + (incomeText.equals("") ? "0" : amountFormat.format(currentRecord.getPaidAmt())));

        //初始化付款方式
        if (records.get(position).getPayWay() != null) {
            holder.payWayText.setText(currentRecord.getPayWay());
        } else {
            holder.payWayText.setText("");
        }

        // Made visible first so a remark hidden on a recycled row can reappear; with no remark it
        // is hidden again, and the placeholder text set below is not seen while hidden.
        holder.remarkText.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(currentRecord.getRemark())) {//备注
            holder.remarkText.setText(currentRecord.getRemark());
        } else {
            holder.remarkText.setVisibility(View.GONE);
            holder.remarkText.setText(context.getString(R.string.pr_remark));
        }
        holder.numberText.setText(currentRecord.getOrderNumber());//单号

        // findViewById returns null when the inflated layout has no view with that id, so layouts
        // without customer_name skip this block.
        if (null != holder.customerNameText) {
            if (!TextUtils.isEmpty(currentRecord.getName())) {
                holder.customerNameText.setText(currentRecord.getName());
                holder.customerNameText.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the name's space in the row layout.
                holder.customerNameText.setVisibility(View.INVISIBLE);
            }
        }

        // A null print count leaves the icon as the recycled row had it; zero shows the icon and
        // any other count hides it.
        if (currentRecord.getPrintCount() != null) {
            holder.printStatusIcon.setVisibility((currentRecord.getPrintCount() == 0) ? View.VISIBLE : View.GONE);
        }

        // A null type leaves both tags as they were; an unrecognised non-null type hides both
        // through the default case.
        if (currentRecord.getOrderPaymentAmtType() != null) {
            switch (currentRecord.getOrderPaymentAmtType()) {
                case "rawReceiveAmt":
                    bindLabels(holder,
                            parent.getContext().getString(R.string.pr_btn_yingshoukuan), R.drawable.shape_btn_23a198, Color.parseColor("#23A198"),
                            null, 0, 0);
                    break;
                case "rawPayAmt":
                    bindLabels(holder,
                            parent.getContext().getString(R.string.pr_btn_yingfukuan), R.drawable.shape_btn_23a198, Color.parseColor("#23A198"),
                            null, 0, 0);
                    break;
                case "advanceReceiveAmt":
                    bindLabels(holder,
                            parent.getContext().getString(R.string.pr_btn_yushoukuan), R.drawable.shape_btn_e50000, Color.parseColor("#E50000"),
                            null, 0, 0);
                    break;
                case "advancePayAmt":
                    bindLabels(holder,
                            parent.getContext().getString(R.string.pr_btn_yufukuan), R.drawable.shape_btn_e50000, Color.parseColor("#E50000"),
                            null, 0, 0);
                    break;
                case "writeOffAdvanceReceiveAmt":
                    bindLabels(holder,
                            parent.getContext().getString(R.string.pr_btn_chongxiao_yushou), R.drawable.shape_btn_00479d, Color.parseColor("#00479D"),
                            null, 0, 0);
                    break;
                case "writeOffAdvancePayAmt":
                    bindLabels(holder,
                            parent.getContext().getString(R.string.pr_btn_chongxiao_yufu), R.drawable.shape_btn_00479d, Color.parseColor("#00479D"),
                            null, 0, 0);
                    break;
                // The combined types show two tags at once, the 23A198 one on the left and the
                // E50000 one on the right.
                case "advanceRawReceiveAmt":
                    bindLabels(holder,
                            parent.getContext().getString(R.string.pr_btn_yingshoukuan), R.drawable.shape_btn_23a198, Color.parseColor("#23A198"),
                            parent.getContext().getString(R.string.pr_btn_yushoukuan), R.drawable.shape_btn_e50000, Color.parseColor("#E50000"));
                    break;
                case "advanceRawPayAmt":
                    bindLabels(holder,
                            parent.getContext().getString(R.string.pr_btn_yingfukuan), R.drawable.shape_btn_23a198, Color.parseColor("#23A198"),
                            parent.getContext().getString(R.string.pr_btn_yufukuan), R.drawable.shape_btn_e50000, Color.parseColor("#E50000"));
                    break;
                case "refundAmt":
                    bindLabels(holder,
                            parent.getContext().getString(R.string.pr_btn_tuikuan), R.drawable.shape_btn_00479d, Color.parseColor("#00479D"),
                            null, 0, 0);
                    break;

                default:
                    bindLabels(holder, null, 0, 0, null, 0, 0);
                    break;
            }
        }

        // The category text is shown only when present, and hidden otherwise so recycled rows do
        // not keep old text.
        if (!TextUtils.isEmpty(currentRecord.getPayWayCategory())) {
            holder.payWayCategoryText.setVisibility(View.VISIBLE);
            holder.payWayCategoryText.setText(currentRecord.getPayWayCategory());
        } else {
            holder.payWayCategoryText.setVisibility(View.GONE);
        }

        if ("online".equals(currentRecord.getPayChannel())) {
            holder.onlineMark.setVisibility(View.VISIBLE);
        } else {
            holder.onlineMark.setVisibility(View.GONE);
        }

        if ("waitPay".equals(currentRecord.getPayStatus())) {
            holder.waitPayView.setVisibility(View.VISIBLE);
        } else {
            holder.waitPayView.setVisibility(View.GONE);
        }

        // The branch name needs all three: branch order view permission, a main-branch user and
        // the customer view.
        if ((OrderPermissionManager.getInstance().hasViewBranchOrderPermission(context, null))
                && ClientBranchDelegate.isMainBranch()
                && "customer".equals(clientType)) {
            holder.branchNameText.setVisibility(View.VISIBLE);
            holder.branchNameText.setText(records.get(position).getBranchName());
        } else {
            holder.branchNameText.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter; one is created per inflated row and
     * reached through the view's tag.
     */
    static class ViewHolder {
        DateView dateView;//日期
        AppCompatImageView checkOutIcon;
        LinearLayout printStatusLayout;
        TextView incomeText;//收入描述
        TextView payWayText;
        TextView numberText;
        TextView remarkText;
        TextView leftTag;
        TextView rightTag;
        TextView customerNameText;
        ImageView printStatusIcon;
        View ydIcon;
        TextView payWayCategoryText; //支付方式分类标识
        TextView onlineMark; //线上标识
        View waitPayView;   //待支付标识
        TextView branchNameText;     //分支名称

        TextView costMarkText; //成本金额标识
    }
}
