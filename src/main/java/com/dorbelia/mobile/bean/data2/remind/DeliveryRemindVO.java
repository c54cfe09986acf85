/*
 * Holds one reminder report reply as plain state: two order lists, a row count, an overall total
 * and per-branch totals. No logic ties these values together.
 */
package com.dorbelia.mobile.bean.data2.remind;

import java.io.Serializable;
import java.util.List;

/**
 * The delivery (receiving) reminder report: its orders (orderVOs in order mode, orderVOsAPP in product mode), the number of rows, the total and the branch totals.
 */
public class DeliveryRemindVO implements Serializable {

    private List<DeliveryRemindOrderVO> orderVOs;
    /**
     * Kept apart from orderVOs, and nothing here fills one list from the other. A reader must pick
     * the list for the current mode and may find the other one null.
     */
    private List<DeliveryRemindOrderVO> orderVOsAPP;
    /**
     * Primitive int, so it reads 0 when never set, while the object fields read null.
     */
    private int totalRows;
    private DeliveryRemindDetailVO total;
    private List<DeliveryRemindDetailVO> branchTotal;

    public List<DeliveryRemindOrderVO> getOrderVOs() {
        return orderVOs;
    }

    public void setOrderVOs(List<DeliveryRemindOrderVO> orderVOs) {
        this.orderVOs = orderVOs;
    }

    public List<DeliveryRemindOrderVO> getOrderVOsAPP() {
        return orderVOsAPP;
    }

    public void setOrderVOsAPP(List<DeliveryRemindOrderVO> orderVOsAPP) {
        this.orderVOsAPP = orderVOsAPP;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public DeliveryRemindDetailVO getTotal() {
        return total;
    }

    public void setTotal(DeliveryRemindDetailVO total) {
        this.total = total;
    }

    public List<DeliveryRemindDetailVO> getBranchTotal() {
        return branchTotal;
    }

    public void setBranchTotal(List<DeliveryRemindDetailVO> branchTotal) {
        this.branchTotal = branchTotal;
    }
}
