/*
 * Renders one delivery order per row inside a date group, showing the client name, an optional
 * total and an optional branch name. Whether the total appears is fixed by the flag passed as
 * showLoss and stored as showTotal. Whether branches appear is decided once, in the constructor,
 * from sourceType and a permission check. Every bind hides the other-amount view and sets branch
 * visibility again, so a recycled row doesn't keep the previous row's state.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.flow.DeliveryFlowOrderVO;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 交收报表listView适配器
 */
public class DeliveryReceivingItemAdapter extends BaseAdapter {
    private List<DeliveryFlowOrderVO> items;
    private Context context;
    // 布局文件
    private int layoutId;
    // 板式
    private String reportType;
    private boolean showTotal;
    private String sourceType;
    //是否显示门市
    private boolean showBranch;

    /**
     * 构造函数
     *
     * @param context
     * @param items
     * @param layoutId
     */
    public DeliveryReceivingItemAdapter(Context context, List<DeliveryFlowOrderVO> items, int layoutId, String reportType, boolean showLoss, String sourceType) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.reportType = reportType;
        this.showTotal = showLoss;
        this.sourceType = sourceType;
        // Branch names show only for the "deliveryDetail" source and only when the permission
        // check passes; because of the &&, any other source never runs the check.
        this.showBranch = "deliveryDetail".equals(sourceType)
                && ReportFilterFactory.hasBranchViewPermission(sourceType, context);
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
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

        // Hidden on every bind, whatever the item holds.
        viewHolder.delivery_receiving_otherAmt.setVisibility(View.GONE);
        viewHolder.clientName.setText(items.get(position).getClientName());
        // This branch only hides the total, and the other branch never sets it visible again, so
        // both depend on showTotal being the same for every row of this adapter.
        if (!showTotal) {
            viewHolder.totalAmt.setVisibility(View.GONE);
        } else {
            String totalAmt = items.get(position).getSum().getRawTotalAmt();
            // An empty raw total counts as zero, so "" is shown as the currency symbol followed by
            // 0.00.
            if (TextUtils.isEmpty(totalAmt)) {
                totalAmt = "0.00";
            }
            // Gift orders show the gift label in place of an amount, so their raw total is never
            // parsed.
            if (items.get(position).isGift()) {
                viewHolder.totalAmt.setText(context.getString(R.string.str_gift));
            } else {
                // The raw total must parse as a BigDecimal; for example "1234.5" shows as the
                // currency symbol then 1234.50, with no grouping separator.
                viewHolder.totalAmt.setText(CurrencyUtils.getCurrencySymbol(context) + decimalFormat.format(new BigDecimal(totalAmt)));
            }
        }
        if (showBranch) {
            viewHolder.branchName.setVisibility(View.VISIBLE);
            viewHolder.branchName.setText(items.get(position).getBranchName());
        } else {
            viewHolder.branchName.setVisibility(View.GONE);
        }

        return view;
    }

    public class ViewHolder {

        @BindView(R.id.clientName)
        TextView clientName;
        @BindView(4377)
        TextView totalAmt;
        @BindView(R.id.delivery_receiving_otherAmt)
        TextView delivery_receiving_otherAmt;
        @BindView(4371)
        TextView branchName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Always two decimals, no grouping, with DecimalFormat's default HALF_EVEN rounding, so 2.345
     * becomes 2.34 and 2.355 becomes 2.36.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
}
