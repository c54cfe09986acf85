package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.util.List;

/**
 * One sub-flow of an order's process flow. processFlag and processStatus come from the server; empty is set on the phone when no step of the sub-flow is chosen.
 */
public class OrderFlowSubVO implements Serializable {
    private Long id;
    private int type;
    private List<OrderStepVO> orderStepVOList;
    private boolean processFlag;
    private boolean processStatus;
    private boolean empty;
    private boolean refresh;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<OrderStepVO> getOrderStepVOList() {
        return orderStepVOList;
    }

    public void setOrderStepVOList(List<OrderStepVO> orderStepVOList) {
        this.orderStepVOList = orderStepVOList;
    }

    public boolean isProcessFlag() {
        return processFlag;
    }

    public void setProcessFlag(boolean processFlag) {
        this.processFlag = processFlag;
    }

    public boolean isProcessStatus() {
        return processStatus;
    }

    public void setProcessStatus(boolean processStatus) {
        this.processStatus = processStatus;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
