package com.dorbelia.mobile.orderProduct;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;

import java.util.List;

/**
 * Actions that matrix item views send back to their owner, installed through
 * OrderProductHost.setItemCallback. Most row-level calls name their row by a parentLine string.
 */
public interface MatrixItemCallback {

    // Quantity & amount updates
    void updateQuantity(String action, boolean isAnimate);
    void updateAmount(String action, boolean isAnimate);
    void showStockWarning(String parentLine);

    // Price
    void updatePrice(String action, boolean isAnimate);
    void showPriceInput(String parentLine);
    void updateUnitPrice(String parentLine);
    /**
     * filterMode is passed through so the receiver can apply the change to the filtered view or
     * the full matrix.
     */
    void updateInputState(String value, boolean filterMode);
    void updateGrayState(String value, boolean filterMode);

    // Unit
    void setUnitRatio(String key, String value);
    void showUnitName(String unitName);
    void showUnitPicker(String parentLine);

    // Remark
    void showRemark(String parentLine);

    // Warehouse / batch
    void showWarehouse(String parentLine);
    void updateBatchNo(String batchNo);

    // Spec/color/selection
    void showSpecDialog(String filterMode);
    void toggleSelected(String key, boolean filterMode);
    void setSelectedState(String key, boolean filterMode);
    /**
     * The three booleans travel with key and value as separate switches.
     */
    void setSpecValues(String key, String value, boolean first, boolean second, boolean third);

    // Remove
    void removeProdItem(String parentLine);

    // Discount
    void applyDiscount(String value, boolean filterMode);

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
    void setAdapterEditable(boolean editable);
    void clearInput();
    void clearSelection();

    // State & selection
    void bindOrderDetail(OrderDetailVO orderDetailVO);
    void removeItemById(String id);

    // Sales mode
    void setSpecAndColor(String spec, String color);
    void setRemark(String remark);

    // Delivery date
    void setDeliveryDate(String deliveryDate);

    // Matrix data
    boolean isPositionValid(int position);
    void setStockText(String text);
    void removeSpec(String parentLine);
    void scrollToItem(String orderProductId);
    void addProdAttr(ProdAttrVO prodAttrVO);
    /**
     * These return the receiver's current spec and color choice, which is used alongside
     * setSpecAndColor.
     */
    ProdSpecVOSubmit getSelectedSpec();
    ProdSpecVOSubmit getSelectedColor();
    void removeColor(String parentLine);

    // Refresh
    void notifyDataChanged();

    // Reset
    void resetFilter();
    void reloadData();

    // Expand / collapse / scroll
    void expandAllGroups();
    void collapseAll();
    void scrollToTop();

    // Item queries
    void updateItemUnitPrice(String unitPrice);
    String getItemTitle(int position);

    // Tips
    void showTip(String tip);
    void showSnackbar(String message);

    // Limit
    void showLimitMessage(String message);
}
