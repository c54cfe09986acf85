/*
 * Describes one order as flat fields plus a total line and its detail lines, with matching getters
 * and setters and no logic; numeric ids read 0, references null and the flag false until set.
 */
package com.dorbelia.mobile.bean.data2;

import com.dorbelia.mobile.bean.data2.flow.SalesFlowDetailVO;

import java.io.Serializable;
import java.util.List;

/**
 * An order of the sales (purchase) flow report: who, when, which branch, its sum and product lines, and whether it is ticked.
 */
public class SalesFlowOrderVO implements Serializable {

    /**
     * orderId is a primitive long, so a missing id reads 0 and cannot be told apart from a real id
     * of 0; clientId works the same way.
     */
    private long orderId;
    private String orderNumber;
    private String orderType;
    private String bizType;
    /**
     * The date is kept as text; nothing here parses it or checks its format.
     */
    private String date;
    private long clientId;
    private String clientName;
    private String branchName;
    /**
     * The total row shares the type of the detail lines and is stored on its own; nothing here
     * recomputes it from detailVOs when that list changes.
     */
    private SalesFlowDetailVO sum;
    private List<SalesFlowDetailVO> detailVOs;
    /**
     * Tick state lives on the order instance, so it is serialized along with the order data and
     * lasts as long as this object does.
     */
    private boolean check;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getClientId() {
        return clientId;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public SalesFlowDetailVO getSum() {
        return sum;
    }

    public void setSum(SalesFlowDetailVO sum) {
        this.sum = sum;
    }

    public List<SalesFlowDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public void setDetailVOs(List<SalesFlowDetailVO> detailVOs) {
        this.detailVOs = detailVOs;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
