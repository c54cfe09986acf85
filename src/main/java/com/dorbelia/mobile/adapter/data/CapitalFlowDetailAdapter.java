/*
 * Binds a list of capital-flow detail records to list rows, one record per position. It inflates
 * the given row layout and caches the row's child views in a DetailViewHolder stored as the row's
 * tag. Each getView call reuses a recycled row when one is passed in, then sets every shown field
 * from the record at that position, so no earlier record's values stay visible. One permission
 * check in the constructor decides, for all rows, whether branch names show.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.CapitalFlowDetailVO;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.text.DecimalFormat;
import java.util.List;

public class CapitalFlowDetailAdapter extends BaseAdapter {
    /**
     * Held by reference and not copied; getCount and getView read it on every call, so after
     * changing the list the caller must call notifyDataSetChanged.
     */
    private List<CapitalFlowDetailVO> details;
    private Context context;
    /**
     * Inflated for each new row; it must contain every view id that getView looks up.
     */
    private int itemLayoutId;
    private Resources resources;
    /**
     * The pattern "0.00" always prints two decimals and rounds half-even by default, so 0.125
     * prints as "0.12".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Set once in the constructor, so a later permission change only takes effect when a new
     * adapter is built.
     */
    private boolean showBranchName;

    public CapitalFlowDetailAdapter(Context context, List<CapitalFlowDetailVO> details, int textViewResourceId, Resources res, String noGroupClientBranch) {
        super();
        this.details = details;
        this.itemLayoutId = textViewResourceId;
        this.context = context;
        this.resources = res;
        this.showBranchName = ReportFilterFactory.hasBranchViewPermission(noGroupClientBranch, context);
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids move whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DetailViewHolder holder;
        // Views are looked up only when a row is first inflated; a recycled row gets its cached
        // holder back from the tag.
        if (convertView == null) {
            holder = new DetailViewHolder();
            // With a null parent, the layout_ attributes on the item layout's root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(itemLayoutId, null);
            //支付方式
            holder.payWay = (TextView) convertView.findViewById(R.id.tv_payway);
            //备注
            holder.remark = (TextView) convertView.findViewById(R.id.tv_remark);

            //日期
            holder.date = (DateView) convertView.findViewById(R.id.tv_date);
            //编号
            holder.payNumber = (TextView) convertView.findViewById(R.id.tv_payNumber);
            //交易名称
            holder.clientName = (TextView) convertView.findViewById(R.id.tv_clientName);
            //金额（右侧）
            holder.amt = (TextView) convertView.findViewById(R.id.tv_amt);
            //向右的小箭头图标
            holder.rightIcon = (ImageView) convertView.findViewById(R.id.right_icon);

            holder.remarkLayout = (LinearLayout) convertView.findViewById(R.id.ll_remark);
            holder.taiLongMark = (TextView) convertView.findViewById(R.id.mark_tai_long);
            holder.onlineMark = (TextView) convertView.findViewById(R.id.mark_online);

            holder.branchName = convertView.findViewById(R.id.tv_branchName);
            convertView.setTag(holder);
        } else {
            holder = (DetailViewHolder) convertView.getTag();
        }
        // Runs on every bind, for new and recycled rows alike.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        CapitalFlowDetailVO detail = details.get(position);

        // An empty or null pay way is written as empty text, so a recycled row does not show
        // another record's value.
        if (!TextUtils.isEmpty(detail.getPayWay())) {
            holder.payWay.setText(detail.getPayWay());
        } else {
            holder.payWay.setText("");
        }
        if (!TextUtils.isEmpty(detail.getDate())) {
            // Cleared in the else branch so a recycled row does not keep the previous date.
            holder.date.setText(detail.getDate());
        } else {
            holder.date.setText("");
        }
        //单据编号为合计对账收款额时,右箭头显示
        if (detail.getOrderNumber().equals(context.getString(R.string.total_revice_amt))
                || detail.getOrderNumber().equals(context.getString(R.string.total_revice_amt))) {
            holder.rightIcon.setVisibility(View.VISIBLE);
        } else {
            holder.rightIcon.setVisibility(View.GONE);
        }
        //当值不等于空时显示备注
        if (!TextUtils.isEmpty(detail.getRemark())) {
            // When the remark is empty only the container is hidden; the old text stays in the
            // hidden view until a later record replaces it.
            holder.remarkLayout.setVisibility(View.VISIBLE);
            holder.remark.setText(detail.getRemark());
        } else {
            //当值等于空时隐藏备注
            holder.remarkLayout.setVisibility(View.GONE);
        }
        //订单编号
        holder.payNumber.setText(detail.getOrderNumber());
        //交易名称
        holder.clientName.setText(detail.getClientName());
        //金额保留两位小数，1.2显示为1.20, 10显示为10.00
        holder.amt.setText(CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(detail.getAmt()));

        // TLBank / ALIPAY 标识
        if ("TLBank".equals(detail.getCategory())) {
            // The one mark view shows the TLBank or the Alipay label, chosen by an exact,
            // case-sensitive match on the category. Constant-first equals lets a null category
            // fall through to GONE without throwing.
            holder.taiLongMark.setVisibility(View.VISIBLE);
            holder.taiLongMark.setText(context.getString(R.string.pay_list_icon_tai_long_text_full));
        } else if ("ALIPAY".equals(detail.getCategory())) {
            holder.taiLongMark.setVisibility(View.VISIBLE);
            holder.taiLongMark.setText(context.getString(R.string.str_alipay));
        } else {
            holder.taiLongMark.setVisibility(View.GONE);
        }

        if ("online".equals(detail.getPayChannel())) {
            holder.onlineMark.setVisibility(View.VISIBLE);
        } else {
            holder.onlineMark.setVisibility(View.GONE);
        }

        // Uses the flag fixed in the constructor, so every row shows or hides the branch name the
        // same way.
        if (showBranchName) {
            holder.branchName.setVisibility(View.VISIBLE);
            holder.branchName.setText(detail.getBranchName());
        } else {
            holder.branchName.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Per-row cache of child views, filled once at inflation and kept in the row's tag.
     */
    public class DetailViewHolder {
        TextView payWay;
        TextView remark;
        DateView date;
        TextView payNumber;
        TextView clientName;
        TextView amt;
        ImageView rightIcon;
        LinearLayout remarkLayout;
        TextView taiLongMark;
        TextView onlineMark;
        TextView branchName;
    }
}
