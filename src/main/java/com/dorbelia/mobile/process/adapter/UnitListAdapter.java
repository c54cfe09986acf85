/*
 * Shows one row per parallel unit of an order detail, with a label, a formatted quantity and, in
 * some cases, a cloud warehouse quantity. The label comes from buildLabel, which joins an
 * order-type prefix taken from the flags with the unit's locked name. Quantities use
 * YCDecimalFormat, set up with the flags' custom digits. The cloud text comes from a WmsQtyVO
 * built only when a transfer detail is given; otherwise a default WmsQtyVO is used.
 * CheckCombinationProAdapter sets the order type to "process" and passes the process type before
 * attaching this adapter.
 */
package com.dorbelia.mobile.process.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.order2.refund.WmsQtyVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.ThousandsTextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class UnitListAdapter extends BaseAdapter {

    private Context context;
    private List<OrderParallelUnitVO> units;
    private OrderProductFlags flags;
    /**
     * Set up in the constructor with the order-count type and the flags' custom digits, so flags
     * must not be null when this adapter is created.
     */
    private YCDecimalFormat qtyFormat = YCDecimalFormat.newInstance();
    /**
     * Rounds half up to at most six decimals and drops trailing zeros, so 3.1400000 formats as
     * "3.14".
     */
    private DecimalFormat wmsQtyFormat = new DecimalFormat("############0.######");
    /**
     * Set through setShowQty, but getView never reads it.
     */
    private boolean showQty = true;
    private OrderDetailVO detail;
    /**
     * Null when created from CheckCombinationProAdapter, and then the cloud quantity uses a
     * default WmsQtyVO.
     */
    private OrderDetailVO transferDetail;
    private boolean showExpectedQty = true; // 是否展示期望数

    public UnitListAdapter(Context context, List<OrderParallelUnitVO> units, OrderProductFlags flags, OrderDetailVO detail, OrderDetailVO transferDetail) {
        this.context = context;
        this.units = units;
        this.flags = flags;
        this.detail = detail;
        this.transferDetail = transferDetail;

        wmsQtyFormat.setRoundingMode(RoundingMode.HALF_UP);

        qtyFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(flags.getCustomDigitsVO());
    }

    /**
     * Defaults to 0 until setProcessType is called, and 0 makes buildLabel use the
     * estimated-return prefix for "process".
     */
    private int processType;

    public void setShowQty(boolean showQty) {
        this.showQty = showQty;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public void setShowExpectedQty(boolean showExpectedQty) {
        this.showExpectedQty = showExpectedQty;
    }

    @Override
    public int getCount() {
        return units.size();
    }

    @Override
    public Object getItem(int position) {
        return units.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_unit_list, null);
            holder = new ViewHolder(convertView);
            holder.rl_unit_qty = (RelativeLayout) convertView.findViewById(R.id.rl_unit_qty);
            holder.tv_unit_qty_label = (TextView) convertView.findViewById(R.id.tv_unit_qty_label);
            holder.tv_unit_qty = (ThousandsTextView) convertView.findViewById(R.id.tv_unit_qty);
            holder.tv_qty_cloud = (TextView) convertView.findViewById(R.id.tv_qty_cloud);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Sales and purchase orders never show the cloud quantity, whatever the warehouse flag
        // says.
        boolean isSales = "sales".equals(flags.getOrderType()) || "purchase".equals(flags.getOrderType());
        // 建云标志 主数量仓库id等数据
        WmsQtyVO wmsQtyVO = new WmsQtyVO();

        // The warehouse quantity is rebuilt on every row bind, and only when a transfer detail
        // exists.
        if (transferDetail != null) {
            wmsQtyVO = OrderProductHelper.buildWmsQty(context, flags.getOrderType(), flags.isMaWmsHouseFlag(),
                    !flags.isNewOrder(), detail.getProdWmsWHId(), transferDetail.getTransferWmsWHId(false),
                    transferDetail.getTransferWmsWHId(true), wmsQtyFormat.format(detail.getWmsFineQty()));
        }
        holder.tv_unit_qty.setPrecision(-1);
        holder.tv_unit_qty.setMutilNumberFormat(true);
        OrderParallelUnitVO unit = units.get(position);
        // In yards mode the row shows the expected outbound quantity, or "--" if showExpectedQty
        // is false. Otherwise it shows the unit's display quantity.
        if(flags.isYards()) {
            if(!showExpectedQty) {
                holder.tv_unit_qty.setText("--");
            } else {
                holder.tv_unit_qty.setText(qtyFormat.format(unit.getExpectedOutboundQty()));
            }
        } else {
            holder.tv_unit_qty.setText(qtyFormat.format(unit.getDisplayQty()));
        }
        if (flags.isParallUnitFlag()) {
            List<ProdUnitExtVO> extVOList = flags.getParallUnitList();
            ProdUnitExtVO unitExt = OrderProductHelper.findUnitExt(unit.getUnitId(), extVOList);
            holder.tv_unit_qty_label.setText(buildLabel(context, flags.getOrderType(), unitExt.getLockedName()));
            // With parallel units on, the cloud quantity shows only on the row whose unit is the
            // detail's valuation unit.
            if (!isSales && flags.isMaWmsHouseFlag() && unit.getUnitId() == detail.getValuationUnitId()) {
                holder.tv_qty_cloud.setText(wmsQtyVO.getWmsQtyStr());
                holder.tv_qty_cloud.setVisibility(View.VISIBLE);
            } else {
                holder.tv_qty_cloud.setVisibility(View.GONE);
            }
        } else {
            // Without parallel units, every row gets the plain quantity label and, if allowed, the
            // same cloud text.
            holder.tv_unit_qty_label.setText(context.getResources().getString(R.string.qty));
            if (!isSales && flags.isMaWmsHouseFlag()) {
                holder.tv_qty_cloud.setText(wmsQtyVO.getWmsQtyStr());
                holder.tv_qty_cloud.setVisibility(View.VISIBLE);
            } else {
                holder.tv_qty_cloud.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * The prefix depends on the order type, and the unit name is appended when present. An unknown
     * order type gives just the unit name, or "" when the name is empty. For example, "process"
     * with processType 2 and unit name "kg" gives the estimated-return string followed by "kg".
     */
    private String buildLabel(Context context, String orderType, String unitName) {
        String label = TextUtils.isEmpty(unitName) ? "" : unitName;
        if ("delivery".equals(orderType)) {
            label = context.getString(R.string.delivery) + (TextUtils.isEmpty(unitName) ? "" : unitName);
        } else if ("receive".equals(orderType)) {
            label = context.getString(R.string.receiving) + (TextUtils.isEmpty(unitName) ? "" : unitName);
        } else if ("salesRefund".equals(orderType)) {
            label = context.getString(R.string.refund) + (TextUtils.isEmpty(unitName) ? "" : unitName);
        } else if ("purchaseRefund".equals(orderType)) {
            label = context.getString(R.string.refund) + (TextUtils.isEmpty(unitName) ? "" : unitName);
        } else if ("transfer".equals(orderType)) {
            label = context.getString(R.string.transfer) + (TextUtils.isEmpty(unitName) ? "" : unitName);
        } else if ("process".equals(orderType)) {
            // Only processType 1 gets the out prefix; every other value, including the default 0,
            // gets the estimated-return prefix.
            if(processType == 1) {
                label = context.getString(R.string.out)+ (TextUtils.isEmpty(unitName) ? "" : unitName);
            } else {
                label = context.getString(R.string.estimated_return)+ (TextUtils.isEmpty(unitName) ? "" : unitName);
            }
        }
        return label;
    }

    public class ViewHolder {

        @BindView(R.id.rl_unit_qty)
        RelativeLayout rl_unit_qty;
        @BindView(R.id.tv_unit_qty_label)
        TextView tv_unit_qty_label;
        @BindView(R.id.tv_unit_qty)
        ThousandsTextView tv_unit_qty;
        @BindView(R.id.tv_qty_cloud)
        TextView tv_qty_cloud;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
