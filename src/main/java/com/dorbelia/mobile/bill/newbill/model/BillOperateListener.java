/*
 * Declares the callbacks a bill page implements so its view pieces can report user actions and ask
 * for data. The bottom bar, for example, forwards commit, reject and chart taps here, and asks
 * calculateTotalAmt for the amount it shows.
 */
package com.dorbelia.mobile.bill.newbill.model;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * 单据页面的操作回调
 */
public interface BillOperateListener {
    void refreshView();
    void onDataChanged();
    void switchTab(int tab);
    void onSaveDraft();
    void onScanCode();
    void onAddProduct();
    void onRemarkChanged(String remark);
    BillDetailModel getBillDetailModel();
    void updateField(String field,boolean showLoading);
    void clearData();
    void removeProductAt(int pos,int style);
    void onClearCart();
    void refreshAdapter();
    void onProcessItemClick(int position);
    void editProduct(OrderDetailVO product,int pos);
    void setProductCount(OrderDetailVO product,int pos,int delta);
    void updateProductPrice(OrderDetailVO product,int pos,int delta);
    OrderDetailVO copyProduct(OrderDetailVO product,int pos);
    void onCheckChanged(boolean isChecked,int pos);
    void onCommitClick();
    void onRejectClick();
    void onChartClick();
    /**
     * The bottom bar passes its whole product list here and prints the result with two decimals
     * after the currency symbol.
     */
    BigDecimal calculateTotalAmt(List<OrderDetailVO> productList);
}
