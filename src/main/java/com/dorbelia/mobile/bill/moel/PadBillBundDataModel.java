/*
 * Holds one order together with the product presenter built for it and a per-row status cache, and
 * gives bounds-checked access to the order's detail rows by position. The constructor builds and
 * refreshes an OrderProductPresenter right away when the order is non-null, and getProdController
 * builds it later if that was skipped. Row reads and writes check isUnValid first, so an order
 * without local product flags behaves like one with no rows.
 */
package com.dorbelia.mobile.bill.moel;

import android.util.SparseArray;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.MatrixSalesItem;
import com.dorbelia.mobile.orderProduct.pad.OrderProdStatus;
import com.dorbelia.mobile.product.OrderProductPresenter;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

public class PadBillBundDataModel implements Serializable {
    public OrderVO orderVO;
    public OrderProductFlags orderProductFlags;
    public OrderProductPresenter prodController;
    /**
     * Keyed by detail row position, not by detail id, and written and read only through
     * refreshOrderProdSatatus and getOrderProdSatatus; nothing here shifts its keys when rows
     * change.
     */
    public SparseArray<OrderProdStatus> statusMap = new SparseArray<>();
    public List<MatrixSalesItem> matrixSalesItemsList;
    public String orderType;
    public PadBillBundDataModel(OrderVO vo, String orderType){
        orderVO=vo;
        this.orderType = orderType;
        initModel();
    }

    /**
     * Runs only with a non-null order; with a null order prodController stays null and
     * getProdController retries on each call.
     */
    private void initModel() {
        if(orderVO!=null){
            prodController = new OrderProductPresenter(orderVO, orderType);
            prodController.refresh(true);
        }
    }

    public void setPosition(int position) {
    }

    public void putSmartData(OrderDetailVO temp, OrderDetailVO tempOriginal) {
        prodController.addOriginalOrderDetail(temp, tempOriginal);
    }

    public void refreshOrderDetail(int position, OrderDetailVO temp) {
        // The replacement is silently skipped when the model is invalid, the list is null or
        // empty, or position is outside 0..size-1; for example, position 3 on a 3-row list changes
        // nothing.
        if(!isUnValid()){
            List<OrderDetailVO> details = orderVO.getDetails();
            if (!CollectionUtils.isListNullOrEmpty(details) && position >= 0 && position < details.size()) {
                details.set(position, temp);
            }
        }
    }

    public OrderDetailVO getOrderDetail(int position) {
        // Null means either an invalid model or an out-of-range position; getProdId and
        // isNewProduct treat both cases the same way.
        if (isUnValid()){ return null;}
        List<OrderDetailVO> details = orderVO.getDetails();
        if (!CollectionUtils.isListNullOrEmpty(details) && position >= 0 && position < details.size()) {
            return details.get(position); }
        return null;
    }



    public long getClientId() {
        return orderVO == null ? 0 : ParseUtils.unboxLong(orderVO.getClientId());
    }

    public long getProdId(int position) {
        OrderDetailVO vo = getOrderDetail(position);
        return vo == null ? 0 : ParseUtils.unboxLong(vo.getProdId());
    }

    public void putProdAttr(OrderDetailVO temp, ProdAttrVO vo) {
        prodController.addProductAttr(temp, vo);
    }

    public boolean isUnValid() {
        return orderVO == null || orderVO.getLocalOrderProductFlags() == null;
    }

    public long getOrderId() {
        return orderVO == null ? 0 : ParseUtils.unboxLong(orderVO.getId());
    }

    public OrderProductPresenter getProdController() {
        if(prodController == null)initModel();
        return prodController;
    }

    public boolean isNewProduct(int position) {
        // A row counts as new when it is missing or its id unboxes to zero or less, that is, when
        // it has no positive id.
        return getOrderDetail(position) == null || ParseUtils.unboxLong(getOrderDetail(position).getId()) <= 0;
    }

    public OrderProdStatus getOrderProdSatatus(int position) {
        return statusMap.get(position);
    }

    public void refreshOrderProdSatatus(int position,OrderProdStatus status) {
        statusMap.put(position,status);
    }
}
