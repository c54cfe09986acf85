/*
 * Declares the view-side callback through which order-line logic drives one product line's screen:
 * it opens dialogs, fills column texts, toggles column visibility and asks for refreshes.
 * Implementers supply only the abstract members. The default members at the end are extra names
 * that forward to them, so a caller may use any form while the implementer writes each behaviour
 * once. Column-oriented defaults pass a column code constant from BaseOrderProductViewBinding to
 * setColumnText, setColumnVisible, setTitleText2 or getColumnText, so one code-keyed
 * implementation serves many columns. Several defaults take an argument but only trigger
 * refreshColumns or refreshEditableHeader, so that value does not reach the view through them.
 */
package com.dorbelia.mobile.orderProduct;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.mobile.activity.orderProduct.BaseOrderProductViewBinding;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;

import java.util.List;

/**
 * No state is held here. Every default member ends in calls to abstract members, except the
 * fallback branch of getInputValue, which returns null.
 */
public interface MatrixItemCallback {

    // Stock
    void showStockWarning(String parentLine);

    // Unit
    void showUnitName(String unitName);

    // Remark
    void showRemark(String parentLine);

    // Warehouse / batch
    void showWarehouse(String parentLine);

    // Spec/color/selection
    void showSpecDialog(String filterMode);

    // Parallel units
    void setParallelUnits(List<OrderProductAdapterVO.ParallelUnitData.ParallelUnitItemData> units);

    // Rebuild
    void rebuildMatrix();

    // Page state
    void setPageIndex(int index);

    // Data management
    void setBatchInfo(String info);
    void setSerialNo(String serialNo);
    void setProdAttr(ProdAttrVO prodAttrVO);

    // Dialog
    void dismissDialog();
    void replaceProdAttr(ProdAttrVO prodAttrVO);
    void saveOrder();
    void clearInput();
    void clearSelection();

    // State & selection
    void bindOrderDetail(OrderDetailVO orderDetailVO);

    // Sales mode
    void setSpecAndColor(String spec, String color);

    // Delivery date
    void setDeliveryDate(String deliveryDate);

    // Matrix data
    boolean isPositionValid(int position);
    /**
     * Takes ready-made display text; any formatting of the stock figure happens before this call.
     */
    void setStockText(String text);
    void addProdAttr(ProdAttrVO prodAttrVO);
    ProdSpecVOSubmit getSelectedSpec();
    ProdSpecVOSubmit getSelectedColor();

    // Refresh
    void notifyDataChanged();

    // Expand / collapse / scroll
    void expandAllGroups();
    void scrollToTop();

    // Item queries
    String getItemTitle(int position);

    // Tips
    void showSnackbar(String message);

    // Column setters of the product screen (BaseOrderProductViewBinding)
    void setWarehouseText(String text);
    void setDeliveredQty(String text);
    void refreshEditableHeader();
    boolean isItemVisible(int tag);
    void setNote(String text);
    void setProcessLossText(String num);
    void showUnitRateAndMinPrice(String minUnitPrice, String unitRate, boolean showAvgPrice, boolean isPrint, boolean showMinUnitPrice);
    void onDeliveredQtyChanged(String num);
    void setDeliveryQty(String text, boolean isThousands);
    void setBatchText(String batch);
    void setUnitText(String text);
    void setSubUnitText(String text);
    void refreshParallelUnits();
    void setRemarkText(String text);
    void setLabelUnit(String text, boolean show);
    void setProcessReceiverCount(String text, boolean isThousands);
    void updateCountColumnTypes(boolean hideParallelUnits);
    void setDeliveryQtyNow(String text, boolean isThousands);
    void showShoesSpec(ProdAttrVO prodAttrVO);
    void bindShoesColor(ProdAttrVO prodAttrVO);
    void setSnText(String text);
    void setCalculateUnit(String text, boolean show);
    void setProcessLossQty(String text, boolean isThousands);
    void refreshAveragePrice();
    void setPurchaseApplyQty(String text, boolean isThousands);
    void showWarehouseInfo(String text);
    void setPurchaseApplyQtyText(String text);
    void setCountText(String text, boolean isThousands);
    void lockForDelivery();
    void setPurchaseApplyWarehouse(String text);
    void setCustomerNumber(String text);
    void setUnitAndRate(String unit, String rate);
    void setProductNameText(String text);

    /**
     * Keyed by a BaseOrderProductViewBinding column code. The defaults below call it with
     * TOTAL_BOX_CODE, EVERY_BOX_CODE and LOSS_RATE_CODE, so the carton and loss-rate forms show
     * nothing unless the implementation handles those codes.
     */
    void setColumnText(String text, int code);
    /**
     * Reached from setLabelUnitVisible with LABEL_UNIT_CODE.
     */
    void setColumnVisible(boolean visible, int code);
    /**
     * Sets a column's title, not its value. The defaults call it with CALCULATE_UNIT_CODE for the
     * valuation title and LABEL_UNIT_CODE for the label title.
     */
    void setTitleText2(String text, int code);
    /**
     * Target of showProduceDate, refreshWmsLocation, refreshSnState, updateExpireDay and
     * refreshSizeInfo. Those forms pass nothing on, so any argument they receive is dropped at
     * this call.
     */
    void refreshColumns();
    void setSummary(String yardsText, String qtyText);
    /**
     * Read path used by getInputValue. It returns the text currently held by the column with the
     * given code.
     */
    String getColumnText(int code);

    // The line handlers name the setters above in other forms; each form leads to its column.
    default void setCartonsText(String text) { setColumnText(text, BaseOrderProductViewBinding.TOTAL_BOX_CODE); }
    default void setEachCartonText(String text) { setColumnText(text, BaseOrderProductViewBinding.EVERY_BOX_CODE); }
    /**
     * Goes to the same setter as setDeliveredQtyText, setQtyValue and setDeldQty below.
     */
    default void setDeliveryDisplayQtyText(String text) { setDeliveredQty(text); }
    default void showLossRate(String text) { setColumnText(text, BaseOrderProductViewBinding.LOSS_RATE_CODE); }
    default void setLabelUnitVisible(boolean visible) { setColumnVisible(visible, BaseOrderProductViewBinding.LABEL_UNIT_CODE); }
    default void setValuationLockedTitle(String title) { setTitleText2(title, BaseOrderProductViewBinding.CALCULATE_UNIT_CODE); }
    default void setLabelLockedTitle(String title) { setTitleText2(title, BaseOrderProductViewBinding.LABEL_UNIT_CODE); }
    /**
     * Takes no value. It only redraws the columns.
     */
    default void showProduceDate() { refreshColumns(); }
    default void refreshWmsLocation() { refreshColumns(); }
    /**
     * Clears the selection first, so the editable header is redrawn after the selection is gone.
     */
    default void refreshProdView() { clearSelection(); refreshEditableHeader(); }
    default void refreshSnState() { refreshColumns(); }
    // The line checker reads and shows its inputs through these.
    default String getInputValue(int actionId) {
        // Maps an action id to the column holding that input. For example, 1002 reads
        // getColumnText(DELIVERY_QTY_CODE) and 1010 reads the TOTAL_BOX_CODE column. Any id not
        // listed, including those between the listed ones, such as 1004, gives null, so callers
        // must treat null as having no such input.
        switch (actionId) {
            case 1001: return getColumnText(BaseOrderProductViewBinding.DELIVERY_COUNT_CODE);
            case 1002: return getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_CODE);
            case 1003: return getColumnText(BaseOrderProductViewBinding.DELIVERY_QTY_NOW_CODE);
            case 1008: return getColumnText(BaseOrderProductViewBinding.LABEL_QTY_CODE);
            case 1010: return getColumnText(BaseOrderProductViewBinding.TOTAL_BOX_CODE);
            case 1011: return getColumnText(BaseOrderProductViewBinding.EVERY_BOX_CODE);
            case 2001: return getColumnText(BaseOrderProductViewBinding.UNIT_PRICE_CODE);
            default: return null;
        }
    }
    /**
     * The barcode argument is not passed on. Only the editable header is refreshed.
     */
    default void updateBarcode(String barcode) { refreshEditableHeader(); }
    default void refreshPurchasePrice() { refreshEditableHeader(); }
    default void updateBatchNo(String batchNo) { setBatchText(batchNo); }
    default void updateClientSku(String sku) { setCustomerNumber(sku); }
    /**
     * Takes two hops: showLossRate, then setColumnText with LOSS_RATE_CODE.
     */
    default void updateLossRate(String text) { showLossRate(text); }
    /**
     * The day count is not passed on. Only the columns are redrawn.
     */
    default void updateExpireDay(int days) { refreshColumns(); }
    default void refreshSizeInfo() { refreshColumns(); }
    /**
     * This two-argument form passes the flag through. The single-argument forms below fix
     * isThousands to true, so setQtyText("5") behaves like setQtyText("5", true).
     */
    default void setQtyText(String text, boolean isThousands) { setCountText(text, isThousands); }
    default void setQtyText(String text) { setCountText(text, true); }
    default void setLocalUseQtyText(String text) { setCountText(text, true); }
    default void setUseQty(String text) { setCountText(text, true); }
    /**
     * Both two-argument current-quantity forms go to setDeliveryQtyNow with the caller's
     * isThousands flag.
     */
    default void setCurrentQtyText(String text, boolean isThousands) { setDeliveryQtyNow(text, isThousands); }
    default void setDisplayQtyNowText(String text, boolean isThousands) { setDeliveryQtyNow(text, isThousands); }
    /**
     * These three single-argument forms hand the text to setSerialNo, unlike the two-argument
     * current-quantity forms above.
     */
    default void setCurrentQtyValue(String text) { setSerialNo(text); }
    default void setDeliveryQtyNowText(String text) { setSerialNo(text); }
    default void setDelyQtyNow(String text) { setSerialNo(text); }
    /**
     * All three of these forms reach setDeliveredQty, as setDeliveryDisplayQtyText does.
     */
    default void setDeliveredQtyText(String text) { setDeliveredQty(text); }
    default void setQtyValue(String text) { setDeliveredQty(text); }
    default void setDeldQty(String text) { setDeliveredQty(text); }
    default void setSignQtyText(String text, boolean isThousands) { setDeliveryQty(text, isThousands); }
    /**
     * Return quantity text goes to setProcessReceiverCount, while the single-argument
     * setReturnQtyValue below goes to onDeliveredQtyChanged instead.
     */
    default void setReturnQtyText(String text, boolean isThousands) { setProcessReceiverCount(text, isThousands); }
    default void setReturnQtyValue(String text) { onDeliveredQtyChanged(text); }
    /**
     * The two overloads reach different members: with the flag it goes to setProcessLossQty, and
     * without it to setProcessLossText.
     */
    default void setLossQtyText(String text, boolean isThousands) { setProcessLossQty(text, isThousands); }
    default void setLossQtyText(String text) { setProcessLossText(text); }
    default void setApplyQtyText(String text, boolean isThousands) { setPurchaseApplyQty(text, isThousands); }
    default void setBatchDescr(String batch) { setBatchText(batch); }
    default void setLabelUnitName(String text, boolean show) { setLabelUnit(text, show); }
    default void setValuationUnitName(String text, boolean show) { setCalculateUnit(text, show); }
    default void setAssistantUnitText(String text) { setSubUnitText(text); }
    default void showClientSku(String sku) { setCustomerNumber(sku); }
    /**
     * Three warehouse forms lead to three different setters: showWarehouseInfo, setWarehouseText
     * and setPurchaseApplyWarehouse.
     */
    default void showProdWarehouse(String name) { showWarehouseInfo(name); }
    default void showPrimaryWarehouse(String name) { setWarehouseText(name); }
    default void showSecondaryWarehouse(String name) { setPurchaseApplyWarehouse(name); }
    /**
     * Passes the name to showWarehouse, the same member that takes a parent line elsewhere.
     */
    default void showProdName(String name) { showWarehouse(name); }
    default void showProdAttr(ProdAttrVO prodAttrVO) { setProdAttr(prodAttrVO); }
    default void setParallelUnitItems(List<OrderProductAdapterVO.ParallelUnitData.ParallelUnitItemData> units) { setParallelUnits(units); }
}
