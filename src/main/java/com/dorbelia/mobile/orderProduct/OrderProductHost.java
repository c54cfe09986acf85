/*
 * Declares what an order-product screen offers to its helpers: mode flags, the bill type and
 * flags, the order and its selected detail, the color, spec, quantity, amount, unit, stock, price
 * and yards sub-handlers, and UI hooks for tips, item checks and price checks. A
 * MatrixItemCallback view is connected through setItemCallback, or through attachView, which
 * forwards to it. The default members add other names that forward to the abstract ones. Only
 * isPriceHidden, isNewOrder and getYardsData add logic of their own on top of the members they
 * call.
 */
package com.dorbelia.mobile.orderProduct;

import com.dorbelia.biz.product.bean.ProdTagVO;
import com.dorbelia.biz.product.bean.ScanCodeSnVO;
import com.dorbelia.mobile.activity.delivery.OrderSpecColorManager;
import com.dorbelia.mobile.activity.orderProduct.OrderProductFlags2;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.handler.AmountHelper;
import com.dorbelia.mobile.orderProduct.handler.BatchProdHandler;
import com.dorbelia.mobile.orderProduct.handler.ColorProdHandler;
import com.dorbelia.mobile.orderProduct.handler.ItemCallbackHandler;
import com.dorbelia.mobile.orderProduct.handler.OrderProdEditHandler;
import com.dorbelia.mobile.orderProduct.handler.ParallelUnitPresenter;
import com.dorbelia.mobile.orderProduct.handler.QuantityEditor;
import com.dorbelia.mobile.orderProduct.handler.SnProdHandler;
import com.dorbelia.mobile.orderProduct.handler.UnitProdHandler;

import java.math.BigDecimal;
import java.util.List;

public interface OrderProductHost {

    // 状态标志
    boolean isBatchMode();
    boolean isEditable();
    boolean isReadOnly();
    boolean isLocked();
    boolean isCostShown();
    boolean isDiscountVisible();
    String getBillType();
    OrderProductFlags getFlags();

    // 数据
    OrderVO getOrder();
    OrderDetailVO getSelectedDetail();
    /**
     * Hands the host the spec/color manager used for delivery lines.
     */
    void bindDelivery(OrderSpecColorManager delivery);
    void setOrderDetail(OrderDetailVO detail);
    void setProdTag(ProdTagVO prodTag);
    void setEditMode(boolean edit);
    /**
     * Also reached through checkInput, which passes its flag as the target mode.
     */
    boolean canSwitchMode(boolean target);
    /**
     * Also reached through setRefreshCallback.
     */
    void runAfterRefresh(Runnable action);

    // 数据操作
    void addScanSn(ScanCodeSnVO sn);

    // 子 handler 引用
    ColorProdHandler getColorHelper();
    SnProdHandler getSpecHelper();
    QuantityEditor getQuantityHelper();
    AmountHelper getAmountHelper();
    ParallelUnitPresenter getUnitHelper();
    UnitProdHandler getStockHelper();
    OrderProdEditHandler getPriceHelper();
    ItemCallbackHandler getItemCallback();

    // UI 交互
    void showTips(String... message);
    boolean checkItemState(int position, String actionLabel);
    boolean isPriceValid(int position, BigDecimal price);
    void setItemCallback(MatrixItemCallback callback);

    boolean isYardsCutFlag();
    void setOrderDetail2(OrderDetailVO detail);
    OrderProductFlags2 getOrderProdState();

    // The screens name the members above in other forms; each form leads to its member.
    default OrderDetailVO getOrderDetail() { return getSelectedDetail(); }
    default OrderDetailVO getOrderDetailVO() { return getSelectedDetail(); }
    default OrderVO getOrderVO() { return getOrder(); }
    default String getOrderType() { return getBillType(); }
    default OrderProductFlags getOrderFlags() { return getFlags(); }
    default OrderProductFlags getOwnerConfig() { return getFlags(); }
    default OrderProdEditHandler getEditHandler() { return getPriceHelper(); }
    default QuantityEditor getCartonConfig() { return getQuantityHelper(); }
    default OrderProductFlags2 getPriceConfig() { return getOrderProdState(); }
    /**
     * A null config counts as hidden. If getOrderProdState returns null the result is true, and a
     * non-null config with isPriceVisible false also gives true.
     */
    default boolean isPriceHidden() { return getPriceConfig() == null || !getPriceConfig().isPriceVisible(); }
    /** The matrix (shoes) layout. */
    default boolean isShoesMode() { return isEditable(); }
    default boolean isYardsCutMode() { return isYardsCutFlag(); }
    /**
     * Requires getSelectedDetail to be non-null, or this throws NullPointerException.
     */
    default List<OrderDetailYardsVO> getYardsData() { return getSelectedDetail().getDetailYards(); }
    /** The yards-cut switch: on reloads the line in the read-only cut state. */
    default void setReadOnly(boolean readOnly) { setEditMode(readOnly); }
    default void attachView(MatrixItemCallback view) { setItemCallback(view); }
    /**
     * Abstract, despite sitting among the defaults. getBatchHelper forwards to it.
     */
    BatchProdHandler getYardsHandler();
    void loadProdDetail();
    default BatchProdHandler getBatchHelper() { return getYardsHandler(); }
    default SnProdHandler getSkuHelper() { return getSpecHelper(); }
    default SnProdHandler getSnHandler() { return getSpecHelper(); }
    default OrderProdEditHandler getAttrHolder() { return getPriceHelper(); }
    default QuantityEditor getBoxHelper() { return getQuantityHelper(); }
    default ParallelUnitPresenter getUnitHandler() { return getUnitHelper(); }
    default String getBusinessType() { return getBillType(); }
    /**
     * An order is new when its id is null or not positive. For example, 0 or -1 gives true and 42
     * gives false. The null test runs first because the numeric comparison would fail on unboxing
     * a null id. getOrder must not return null.
     */
    default boolean isNewOrder() { return getOrder().getId() == null || getOrder().getId() <= 0; }
    default boolean checkInput(boolean biggerUnitDecimal) { return canSwitchMode(biggerUnitDecimal); }
    default void setRefreshCallback(Runnable callback) { runAfterRefresh(callback); }
    /**
     * Also reached through loadData.
     */
    default void loadData() { loadProdDetail(); }
    default OrderProductFlags getDeliveryConfig() { return getFlags(); }
}
