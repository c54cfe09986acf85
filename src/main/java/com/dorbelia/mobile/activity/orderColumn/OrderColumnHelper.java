/*
 * Styles the quantity column headers of an order product table and reacts to taps on them. A
 * caller gets an instance from create, then calls bindData, which stores the detail and read-only
 * flags, fetches the current order from PrintDataManager, and recolors and attaches listeners to
 * the delivery-quantity or instant-outbound column and the process-receiver column. Logistics
 * orders and purchaseApply use the instant-outbound column. Tapping a header pushes the detail's
 * local use quantity to the activity. The receiver header also recomputes the processIn loss
 * quantity and writes it into its column.
 */
package com.dorbelia.mobile.activity.orderColumn;

import android.graphics.Color;
import android.view.View;

import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.activity.orderProduct.OrderProductQtyHelper;
import com.dorbelia.mobile.adapter.orderProduct.OrderProductAdapter;
import com.dorbelia.mobile.adapter.orderProduct.ProductViewType;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.util.data.YCDecimalFormat;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;

/**
 * 订单产品列显示
 *
 */
public class OrderColumnHelper {

    /**
     * Receives the quantity callbacks and parallel-unit text refreshes triggered from the column
     * headers.
     */
    private BaseOrderProductActivity2 activity;
    private OrderDetailVO orderDetail;

    private OrderProductQtyHelper qtyHelper;

    private String businessType; // 单据类型

    /**
     * The bind methods and listeners dereference the looked-up entry directly, so each
     * ProductViewType they use must be present.
     */
    private HashMap<ProductViewType, OrderProductAdapterVO> columnMap;
    private OrderProductAdapter adapter;
    private OrderVO order;
    private DecimalFormat decimalFormat;
    private YCDecimalFormat ycDecimalFormat;

    // 控制参数
    private OrderProductFlags flags;
    private LocalOrderPermission permission;

    // 控制外部传入
    private boolean forceReadOnly = false; // 是否该只读
    private Boolean readOnlyFlag = false;


    private OrderColumnHelper(BaseOrderProductActivity2 activity, String businessType, OrderProductFlags flags,
                              LocalOrderPermission permission, HashMap<ProductViewType, OrderProductAdapterVO> columnMap,
                              OrderProductAdapter adapter, DecimalFormat decimalFormat, YCDecimalFormat ycDecimalFormat) {
        this.activity = activity;
        this.businessType = businessType;
        this.flags = flags;
        this.permission = permission;
        this.columnMap = columnMap;
        this.adapter = adapter;
        this.decimalFormat = decimalFormat;
        this.ycDecimalFormat = ycDecimalFormat;
    }

    public static OrderColumnHelper create(BaseOrderProductActivity2 activity, String businessType, OrderProductFlags flags,
                                           LocalOrderPermission permission, HashMap<ProductViewType, OrderProductAdapterVO> columnMap,
                                           OrderProductAdapter adapter, DecimalFormat decimalFormat, YCDecimalFormat ycDecimalFormat) {
        return new OrderColumnHelper(activity, businessType, flags, permission, columnMap, adapter, decimalFormat, ycDecimalFormat);
    }

    /**
     * True if either flag is set, OCR permission is held, or edit permission is missing. For
     * example, with edit permission, no OCR permission and both flags false, the result is false.
     */
    private boolean isReadOnly() {
        return forceReadOnly || readOnlyFlag || permission.isOcrPermission() || !permission.isEditOrderPermission();
    }

    private void refreshColumns(boolean retainScrollPosition) {
        // Each bind call notifies the adapter on its own, so the table redraws twice per refresh.
        bindDeliveryQtyColumn();
        bindProcessReceiverColumn();
    }

    // 送货数量/即时出库数量
    private void bindDeliveryQtyColumn() {
        if (columnMap == null) return;
        if (adapter == null) return;
        // Until bindData or setOrderDetail supplies a detail, nothing is bound.
        if (orderDetail == null) return;

        // purchaseApply takes the same instant-outbound branch as logistics orders.
        boolean isProcessApplyFlag = "purchaseApply".equals(businessType);

        if (flags.isLogisticsFlag() || isProcessApplyFlag) {
            // 即时出库数量添加标题点击事件
            OrderProductAdapterVO deliveryQtyNowColumnVO = columnMap.get(ProductViewType.DELIVERY_QTY_NOW);
            OrderProductAdapterVO.ColumnData columnData = (OrderProductAdapterVO.ColumnData) deliveryQtyNowColumnVO.getData();
            // The color and listener are applied only to a visible column; a hidden one keeps
            // whatever it had before.
            if (deliveryQtyNowColumnVO.isVisible()) {
                columnData.setTitleTextColor(Color.parseColor("#00A6F5"));
                columnData.setTitleClickListener(deliveryQtyNowClickListener);
            }
        } else {
            // 送货数量
            OrderProductAdapterVO deliveryQtyColumnVO = columnMap.get(ProductViewType.DELIVERY_QTY);
            OrderProductAdapterVO.ColumnData columnData = (OrderProductAdapterVO.ColumnData) deliveryQtyColumnVO.getData();
            if (deliveryQtyColumnVO.isVisible()) {
                columnData.setTitleTextColor(Color.parseColor("#00A6F5"));
                columnData.setTitleClickListener(deliveryQtyClickListener);
            }
        }
        adapter.notifyDataSetChanged();
    }

    // 加工收回数
    private void bindProcessReceiverColumn() {
        if (columnMap == null) return;
        if (adapter == null) return;
        if (orderDetail == null) return;

        // 加工收回数
        OrderProductAdapterVO processReceiverColumnVO = columnMap.get(ProductViewType.PROCESS_RECEIVER_COUNT);
        OrderProductAdapterVO.ColumnData columnData = (OrderProductAdapterVO.ColumnData) processReceiverColumnVO.getData();
        if (processReceiverColumnVO.isVisible()) {
            columnData.setTitleTextColor(Color.parseColor("#00A6F5"));
            columnData.setTitleClickListener(processReceiverCountClickListener);
        }
        adapter.notifyDataSetChanged();
    }

    // 送货数量/即时出库数量
    // 点击按钮事件
    private View.OnClickListener deliveryQtyNowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderProductAdapterVO columnVo = columnMap.get(ProductViewType.DELIVERY_QTY_NOW);
            OrderProductAdapterVO.ColumnData data = (OrderProductAdapterVO.ColumnData) columnVo.getData();
            // A tap is ignored when the column or all its child views are marked unclickable; null
            // column data does not block it.
            if (data != null && (data.isAllChildViewUnClickable() || data.isColumnUnClickable())) {
                return;
            }
            activity.refreshReceiveQty(orderDetail.getLocalUseQty());
            adapter.notifyDataSetChanged();
        }
    };

    // 送货数量
    // 点击按钮事件
    private View.OnClickListener deliveryQtyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderProductAdapterVO columnVo = columnMap.get(ProductViewType.DELIVERY_QTY);
            OrderProductAdapterVO.ColumnData data = (OrderProductAdapterVO.ColumnData) columnVo.getData();
            if (data != null && (data.isAllChildViewUnClickable() || data.isColumnUnClickable())) {
                return;
            }
            activity.refreshReceiveQty(orderDetail.getLocalUseQty());
            adapter.notifyDataSetChanged();
        }
    };

    // 加工收回数
    // 点击按钮事件
    private View.OnClickListener processReceiverCountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OrderProductAdapterVO columnVo = columnMap.get(ProductViewType.PROCESS_RECEIVER_COUNT);
            OrderProductAdapterVO.ColumnData data = (OrderProductAdapterVO.ColumnData) columnVo.getData();
            if (data != null && (data.isAllChildViewUnClickable() || data.isColumnUnClickable())) {
                return;
            }
            // Unlike the delivery headers, this one calls onQtyChanged and then recomputes the
            // processIn loss quantity.
            activity.onQtyChanged(orderDetail.getLocalUseQty());
            updateProcessIn(true);
        }
    };


    private void loadOrderState() {
    }

    private void afterProcessIn() {
        return;
    }

    public void onPriceChanged(boolean forceUpdate, BigDecimal newUnitPrice) {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    // 加工入库：更新损耗数量
    private void handleProcessIn(boolean updateData, boolean newValue) {
        // Read-only state stops the recalculation before anything is checked, including the
        // business type.
        if (isReadOnly()) return;
        if ("processIn".equals(businessType) && updateData) {
            if (order == null || orderDetail== null) return;
            if (!newValue) {
                // With newValue false, which is what updateProcessIn passes, the loss quantity is
                // recomputed from order and detail first.
                OrderProductQtyHelper.updateLossQtyForDetail(order, orderDetail, flags);
            }
            // For parallel units that are not yards, the activity redraws the loss text; otherwise
            // the formatted loss quantity is written into the column content.
            if (flags != null && flags.isParallUnitFlag() && !flags.isYards()) {
                if (activity != null)
                    activity.refreshParallelUnitText(5, BaseOrderProductViewBinding.PROCESS_IN_LOSS_CODE);
            } else {
                OrderProductAdapterVO columnVo = columnMap.get(ProductViewType.PROCESS_IN_LOSS_COUNT);
                OrderProductAdapterVO.ColumnData contentVO = (OrderProductAdapterVO.ColumnData) columnVo.getData();
                contentVO.setContentText(ycDecimalFormat.format(orderDetail.getLossQty()));
            }
            afterProcessIn();
        }
    }

    public void updateProcessIn(boolean toAdapter) {
        handleProcessIn(toAdapter, false);
    }

    /**
     * Replaces the detail without re-binding the columns or changing the read-only flags.
     */
    public void setOrderDetail(OrderDetailVO orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void bindData(OrderDetailVO orderDetail, boolean final2Cpy, boolean forceReadOnly, boolean readOnly) {
        this.orderDetail = orderDetail;
        this.forceReadOnly = forceReadOnly;
        this.readOnlyFlag = readOnly;

        // The order is re-read from the PrintDataManager singleton on every bind and is needed by
        // the loss calculation.
        order = PrintDataManager.getInstance().getOrder();
        loadOrderState();

        refreshColumns(final2Cpy);
    }


}
