/*
 * Holds the state of one order being edited and moves it between the PrintDataManager session,
 * intents and TransferStore. setOrderType returns a new instance bound to the session's current
 * order. handleOrderIntent and setOrderStatus then supply flags and process mode, applyOrderIntent
 * builds a BillDetailModel from them, and openOrderEdit passes that model on. resetOrderState and
 * onOrderChanged save and restore a serialized order copy, while finishOrderPage and
 * notifyOrderChanged save and restore the session order itself. setBadgeCount reads the detail
 * lines and caches its computed total on the order.
 */
package com.dorbelia.mobile.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.mobile.activity.refund.NewReturnsOrderProductActivity;
import com.dorbelia.mobile.activity.requisition.NewRequisitionOrderProductActivity;
import com.dorbelia.mobile.activity.sales.NewPurchaseApplyOrderProductActivity;
import com.dorbelia.mobile.activity.sales.NewSalesPurchaseOrderProductActivity;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.newbill.SelectedBillActivity3;
import com.dorbelia.mobile.process.activity.NewProcessInOrderProductActivity;
import com.dorbelia.mobile.process.activity.NewProcessOutOrderProductActivity;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderFormulaUtils;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.service.IOrderVOService;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.view.badgeview.QBadgeView;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class OrderVOService implements IOrderVOService {
    /**
     * The order being worked on. refreshOrderList publishes it to the session, and onOrderChanged
     * or resetOrderBadge replace it from the session.
     */
    OrderVO order;
    BillDetailModel billDetailModel;
    OrderProductFlags orderProductFlags;
    String orderType;
    /**
     * Process mode. For process orders, 2 selects the out-order screen in openOrderDetail and any
     * other value the in-order screen. It is also copied into the bill model.
     */
    int processFlag;
    Context context;
    /**
     * The session order saved by finishOrderPage. clearCache drops it, after which
     * notifyOrderChanged restores nothing.
     */
    OrderVO backupOrder;
    private boolean loaded;

    /**
     * Totals always show two decimals, so 12.5 appears as 12.50; DecimalFormat rounds HALF_EVEN by
     * default.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public OrderVOService() {
        this.loaded = false;
    }

    @Override
    public void init() {

    }

    @Override
    public void resetOrderState() {
        // Stores the result of SerializeUtils.copyBySerialization(order) as the session's order
        // copy. onOrderChanged reads this snapshot back, and refreshOrderBadge clears it.
        PrintDataManager.getInstance().setOrderCopy(SerializeUtils.copyBySerialization(order));
    }

    @Override
    public void clearCache() {
        this.backupOrder = null;
    }

    @Override
    public void refreshOrderList() {
        PrintDataManager.getInstance().setOrder(order);
    }

    @Override
    public void openOrderDetail(Activity activity, Intent intent) {
        // A null orderType makes the switch throw NullPointerException. An unknown type leaves the
        // intent's target class as it was but still adds the orderType extra.
        LogUtils.logInfo(">>> setClassToProductDetailActivity " + orderType);
        switch (orderType) {
            case "sales":
            case "purchase":
                intent.setClass(activity, NewSalesPurchaseOrderProductActivity.class);
                break;
            case "purchaseRefund":
            case "salesRefund":
                intent.setClass(activity, NewReturnsOrderProductActivity.class);
                break;
            case "purchaseApply":
                intent.setClass(activity, NewPurchaseApplyOrderProductActivity.class);
                break;
            case "process":
                if (processFlag == 2) {
                    intent.setClass(activity, NewProcessOutOrderProductActivity.class);
                } else {
                    intent.setClass(activity, NewProcessInOrderProductActivity.class);
                }
                break;
            case "transfer":
                intent.setClass(activity, NewRequisitionOrderProductActivity.class);
                break;
            default:
                break;
        }
        intent.putExtra("orderType", orderType);
    }

    @Override
    public IOrderVOService setOrderType(Context context, String orderType) {
        // Leaves this instance unchanged. The new service holds the session's current order and
        // the given type, with flags, process mode and bill model not yet set.
        return new OrderVOService(context, PrintDataManager.getInstance().getOrder(), orderType);
    }

    protected List<OrderDetailVO> getDetailList(int type) {
        List<OrderDetailVO> details;
        // Process orders keep input and output lines apart: type 1 reads the in-details and any
        // other type the out-details. All other orders ignore type.
        if ("process".equals(orderType)) {
            if (type == 1) {
                details = order.getInDetails();
            } else {
                details = order.getOutDetails();
            }
        } else {
            details = order.getDetails();
        }

        return details;
    }

    @Override
    public void handleOrderIntent(Intent intent) {
        // Replaces the flags with the intent's extra, which may be null; the intent itself must be
        // non-null.
        this.orderProductFlags = (OrderProductFlags) intent.getSerializableExtra("orderProductFlags");
    }

    @Override
    public void saveOrderIntent(Intent data) {
        Bundle flagBundle = new Bundle();
        flagBundle.putSerializable("orderProductFlags", orderProductFlags);
        // The flags travel through the TransferStore instance obtained with true, wrapped in a
        // Bundle under the orderProductFlags key.
        TransferStore.getInstance(true).putData(flagBundle);
    }

    @Override
    public void onOrderChanged() {
        order = PrintDataManager.getInstance().getOrderCopy();
    }

    @Override
    public boolean isOrderEditable() {
        return this.loaded;
    }

    @Override
    public void setOrderStatus(int status) {
        this.processFlag = status;
    }

    @Override
    public boolean isOrderStatus(int type) {
        List<OrderDetailVO> details = getDetailList(type);
        // True when the selected list is non-empty; for a process order, type chooses the in or
        // out lines.
        return CollectionUtils.isNotEmpty(details);
    }

    @Override
    public void applyOrderIntent(Intent intent) {
        // A model already placed in TransferStore is reused. Otherwise a fresh one gets a
        // serialized copy of the owner and HALF_UP rounding on dftwo and dfour.
        billDetailModel = TransferStore.getInstance(false).getData(BillDetailModel.class);

        if (billDetailModel == null) {
            billDetailModel = BillDetailModel.build();
            billDetailModel.ownerVO = SerializeUtils.copyBySerialization(OwnerVO.getOwnerVO());
            billDetailModel.dftwo.setRoundingMode(RoundingMode.HALF_UP);
            billDetailModel.dfour.setRoundingMode(RoundingMode.HALF_UP);
        }

        // 存入orderproProductflag
        if (orderProductFlags != null) {
            // The model's flags are replaced only when this service has flags, so flags held by a
            // reused model survive.
            billDetailModel.setOrderProductFlags(orderProductFlags);
        }

        // Process mode and order type always come from this service, replacing whatever a reused
        // model held.
        billDetailModel.processFlag = processFlag;
        billDetailModel.orderType = orderType;

        if (intent != null) {
            LocalOrderPermission permission = (LocalOrderPermission) intent.getSerializableExtra("localOrderPermission");
            // A permission extra replaces the model's permission; without one, the model keeps its
            // current value.
            if (permission != null) {
                billDetailModel.localOrderPermission = permission;
            }
        }
    }


    @Override
    public Long getOrderId() {
        // Returns the order's branch id, or null when no order is bound.
        return this.order == null ? null : this.order.getBranchId();
    }

    @Override
    public void refreshOrderBadge() {
        // Clears the session's order copy that resetOrderState saved.
        PrintDataManager.getInstance().setOrderCopy(null);
    }

    @Override
    public void setBadgeCount(QBadgeView badge, int type, TextView allOrderPrice) {
        // With no order bound, neither the badge nor the price view is touched.
        if (order == null) {
            return;
        }

        List<OrderDetailVO> details = getDetailList(type);
        if (details == null || details.isEmpty()) {
            badge.setVisibility(View.INVISIBLE);
            // The cached total is reset only when type is not 2, so an empty type-2 list leaves
            // the order's cached total as it was.
            if (type != 2) {
                order.setLocalTotalProductAmt(BigDecimal.ZERO);
            }
            allOrderPrice.setText("0.00");
            return;
        }
        badge.setVisibility(View.VISIBLE);
        // The badge counts detail lines, not summed quantities; three lines show 3.
        String qty = String.valueOf(details.size());
        // When the owner's global setting is on, the count text is reformatted by
        // ThousandsFormatUtils.
        if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()) {
            qty = ThousandsFormatUtils.formatNumbersInText(context, qty, -1);
        }
        badge.setBadgeText(qty);
        // A cached total is shown as it is. The sum below runs only when no total is cached, and
        // it then stores its result, so later calls reuse it until a reset.
        if (order.getLocalTotalProductAmt() != null) {
            allOrderPrice.setText(decimalFormat.format(order.getLocalTotalProductAmt()));
        } else {
            BigDecimal amount = BigDecimal.ZERO;
            for (OrderDetailVO orderDetailVO : details) {
                if (orderProductFlags != null && orderProductFlags.isCustFormulaFlag()) {
                    //候选单位数量计算数量
                    OrderFormulaUtils.calcLocalFormulaQty(orderDetailVO, orderDetailVO.getUnitRate().compareTo(BigDecimal.ZERO) > 0
                            ? orderDetailVO.getLocalUseQty().multiply(orderDetailVO.getUnitRate()) : orderDetailVO.getLocalUseQty(), orderProductFlags, false, true);
                    amount = amount.add(orderDetailVO.getLocalFormulaAmount());
                } else {
                    amount = amount.add(orderDetailVO.getLocalUseQty().multiply(orderDetailVO.getUnitPrice()));
                }
            }
            allOrderPrice.setText(decimalFormat.format(amount));
            order.setLocalTotalProductAmt(amount);
        }
    }


    @Override
    public Long getCustomerId() {
        // Returns the order's source warehouse id and throws NullPointerException when no order is
        // bound.
        return order.getSrcWHId();
    }

    @Override
    public void resetOrderBadge() {
        // Rebinds to the session's current order, dropping any order this instance held.
        order = PrintDataManager.getInstance().getOrder();
    }

    @Override
    public Long getProdId() {
        return order.getProdWHId();
    }

    @Override
    public void notifyOrderChanged() {
        if (backupOrder != null) {
            PrintDataManager.getInstance().setOrder(backupOrder);
        }
    }

    @Override
    public void finishOrderPage() {
        // Saves the session's current order so that notifyOrderChanged can put it back.
        backupOrder = PrintDataManager.getInstance().getOrder();
    }

    @Override
    public void openOrderEdit(Activity context, Intent intent) {
        // TransferStore is cleared first so that only this bill model reaches the next screen.
        // applyOrderIntent must have run before this, or billDetailModel is null and this line
        // throws.
        TransferStore.getInstance(true).clear()
                .putData(billDetailModel);
        intent.putExtra("orderType", billDetailModel.orderType);
        // SINGLE_TOP with CLEAR_TOP brings an existing SelectedBillActivity3 in the task to the
        // front and closes the activities above it, instead of starting another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, SelectedBillActivity3.class);
    }

    /**
     * Leaves flags, process mode, bill model and backup unset; setOrderType uses this constructor.
     */
    public OrderVOService(Context context, OrderVO order, String orderType) {
        this.order = order;
        this.orderType = orderType;
        this.context = context;
    }
}
