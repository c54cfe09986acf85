/*
 * Renders cash-flow records in one row layout chosen by the caller, filling amount, order number,
 * payment method label, date, remark, branch and an unprinted marker. At inflation the layout id
 * decides which optional views are looked up. The outlay layout adds a category name, and the hzd
 * layout adds pay and receive way fields with their category marks. Views absent from the chosen
 * layout stay null, and getView skips them. Text and visibility are set on every bind so recycled
 * rows never show a previous record's values, and only the first ten characters of the order date
 * are shown, so that string must be at least ten characters long.
 */
package com.dorbelia.mobile.adapter.fee;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.sys.CashFlowVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 流水列表adapter
 */

public class CashFlowAdapter extends BaseAdapter {

    private List<CashFlowVO> flows;
    private Context context;
    /**
     * Fixed for the adapter's lifetime, so every row has the same layout and the same set of
     * optional views.
     */
    private int layoutResId;

    public CashFlowAdapter(Context context, List<CashFlowVO> flows, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.flows = flows;
    }

    @Override
    public int getCount() {
        return flows.size();
    }

    @Override
    public Object getItem(int position) {
        return flows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Always two fraction digits, e.g. 7 becomes "7.00" and 3.456 becomes "3.46".
     */
    private DecimalFormat format = new DecimalFormat("0.00");
    /**
     * Views of one row; fields that belong to another layout are left null.
     */
    static class CashFlowItemHolder {
        AppCompatImageView checkOutStateView;
        TextView typeNameView; // 支出或付款类型名称
        TextView typePayWayView; // 付款方式
        TextView typeReceiveWayView; // 收款方式
        TextView payWayMarkView; // 付款方式类别
        TextView payReceiveWayMarkView; // 收款方式类别
        TextView amountView; // 流水金额
        TextView numberView;
        TextView payWayView; // 付款方式
        DateView dateView; // 日期
        TextView remarkView; // 备注
        TextView branchNameView; // 门店
        ImageView printStatusView; // 未打印标识
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CashFlowItemHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            holder = new CashFlowItemHolder();
            // Looked up for every layout, but getView never sets it.
            holder.checkOutStateView =  convertView.findViewById(R.id.imv_checkOutState);

            // Only these two layout ids add extra views; any other layout leaves all five optional
            // fields null.
            if (layoutResId == R.layout.fragment_fee_outlay_item) {
                holder.typeNameView =  convertView.findViewById(R.id.tv_type_name);
            }
            if (layoutResId == R.layout.fragment_fee_hzd_item) {
                holder.typePayWayView =  convertView.findViewById(R.id.tv_type_pay_way);
                holder.typeReceiveWayView =  convertView.findViewById(R.id.tv_type_receive_way);
                holder.payWayMarkView =  convertView.findViewById(R.id.tv_pay_way_mark);
                holder.payReceiveWayMarkView =  convertView.findViewById(R.id.tv_pay_receive_way_mark);
            }
            holder.branchNameView =  convertView.findViewById(R.id.tv_fee_list_branch_name);
            holder.amountView =  convertView.findViewById(R.id.tv_amt);
            holder.numberView =  convertView.findViewById(R.id.tv_number);
            holder.payWayView =  convertView.findViewById(R.id.tv_payway);
            holder.dateView =  convertView.findViewById(R.id.tv_date);
            holder.remarkView =  convertView.findViewById(R.id.list_remark);
            holder.printStatusView = convertView.findViewById(R.id.iv_print_status);
            convertView.setTag(holder);
        } else {
            holder = (CashFlowItemHolder)convertView.getTag();
        }

        // Applied on each bind, recycled rows included.
        ViewUtils.applyFontToTree(context, (ViewGroup)convertView, "app");

        // With a detail name, the text joins category and detail with "--", e.g. "Rent--Office";
        // otherwise only the category name is shown.
        if (holder.typeNameView != null) {
            if (!TextUtils.isEmpty(flows.get(position).getDetailName())) {
                holder.typeNameView.setText(flows.get(position).getCategoryName() + "--" + flows.get(position).getDetailName());
            } else {
                holder.typeNameView.setText(flows.get(position).getCategoryName());
            }
        }
        // Pay way, receive way and their category marks are shown as given, and an empty category
        // hides its mark rather than leaving a blank gap.
        if (holder.typePayWayView != null && holder.typeReceiveWayView != null) {
            CashFlowVO vo = flows.get(position);
            holder.typePayWayView.setText(TextUtils.isEmpty(vo.getPayWay()) ? "" : vo.getPayWay());
            holder.typeReceiveWayView.setText(TextUtils.isEmpty(vo.getInPayWay()) ? "" : vo.getInPayWay());
            holder.payWayMarkView.setText(TextUtils.isEmpty(vo.getDisplayPayWayCategory()) ? "" : vo.getDisplayPayWayCategory());
            holder.payReceiveWayMarkView.setText(TextUtils.isEmpty(vo.getDisplayInPayWayCategory()) ? "" : vo.getDisplayInPayWayCategory());
            holder.payWayMarkView.setVisibility(TextUtils.isEmpty(vo.getDisplayPayWayCategory()) ? View.GONE : View.VISIBLE);
            holder.payReceiveWayMarkView.setVisibility(TextUtils.isEmpty(vo.getDisplayInPayWayCategory()) ? View.GONE : View.VISIBLE);
        }
        // The amount goes through its string form into a BigDecimal before formatting, so an
        // amount of 12.5 shows as the symbol followed by "12.50".
        String amountPrefix = CurrencyUtils.getCurrencySymbol(context);

        // 金额
        holder.amountView.setText(amountPrefix + format.format(new BigDecimal(String.valueOf(flows.get(position).getAmt()))));

        // 流水单号
        holder.numberView.setText(flows.get(position).getOrderNumber());
        // 支付方式
        holder.payWayView.setText("");
        // Pay way codes are mapped to localized labels; the field was cleared just above, so an
        // unrecognized or missing code leaves it blank.
        if ("bankpay".equals(flows.get(position).getPayWay())) {
            holder.payWayView.setText(context.getString(R.string.card));
        }
        if ("wechatpay".equals(flows.get(position).getPayWay())) {
            holder.payWayView.setText(context.getString(R.string.wechat));
        }
        if ("bankpayonline".equals(flows.get(position).getPayWay())) {
            holder.payWayView.setText(context.getString(R.string.bankpay));
        }
        if ("cash".equals(flows.get(position).getPayWay())) {
            holder.payWayView.setText(context.getString(R.string.crash));
        }
        if ("alipay".equals(flows.get(position).getPayWay())) {
            holder.payWayView.setText(context.getString(R.string.alipay_cn));
        }
        if ("cheque".equals(flows.get(position).getPayWay())) {
            holder.payWayView.setText(context.getString(R.string.paper));
        }
        // 流水日期
        holder.dateView.setText(flows.get(position).getOrderDate().substring(0,10));
        // 备注
        if (TextUtils.isEmpty(flows.get(position).getRemark())) {
            // An empty or null remark hides the remark view entirely.
            holder.remarkView.setVisibility(View.GONE);
        } else {
            holder.remarkView.setVisibility(View.VISIBLE);
            holder.remarkView.setText(flows.get(position).getRemark());
        }
        // 门店
        if (OrderPermissionManager.getInstance().hasViewBranchOrderPermission(context, null)) {
            // The permission is checked again for each bound row.
            holder.branchNameView.setVisibility(View.VISIBLE);
            holder.branchNameView.setText(flows.get(position).getBranchName());
        } else {
            holder.branchNameView.setVisibility(View.GONE);
        }
        // The unprinted marker appears only when a print count exists and converts to zero; a null
        // count hides it.
        if(flows.get(position).getPrintCount()!=null){
            holder.printStatusView.setVisibility(BigDecimalUtils.toLong(flows.get(position).getPrintCount()).longValue() == 0? View.VISIBLE: View.GONE);
        } else {
            holder.printStatusView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
