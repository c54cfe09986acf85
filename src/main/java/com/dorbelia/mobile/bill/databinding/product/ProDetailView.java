/*
 * Operations that ProDetailProduvtsDatabinding exposes over an order's in and out detail lists:
 * exchanging product parameters with the server, merging details into the order, recomputing
 * totals, and list edits.
 */
package com.dorbelia.mobile.bill.databinding.product;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderProListParam;
import com.dorbelia.mobile.bean.order2.OrderVO;

import java.math.BigDecimal;
import java.util.List;

public interface ProDetailView {
    OrderProListParam getProListParam();

    OrderVO createOrderFromDetails(List<OrderDetailVO> details);

    void reloadData();

    void showPage(int page);

    void switchTab(int tab);

    OrderVO getOrder();

    void initData();

    void saveOrder();

    void clearSelection();

    void setSubmitEnabled(boolean enabled);

    void refreshTotals();

    void updateAmounts(BigDecimal amount, String amountText, BigDecimal otherAmount, String otherAmountText, boolean flag);

    void onSaveClick();

    void onSubmit();

    /**
     * The implementation reads the second argument as a flow type (1 in, 2 out).
     */
    void notifyItemChanged(int position, int count);

    void setProListParam(OrderProListParam param);

    /**
     * The implementation reads "to" as a flow type and duplicates the row at "from".
     */
    void swapItems(int from, int to);

    void removeItem(int position);

    void selectItem(int position);

    void editItem(int position);

    void updateItem(OrderDetailVO detail, int position, int index);

    void moveItem(int from, int to);

    void finishPage();

    void setEditable(boolean editable);
}
