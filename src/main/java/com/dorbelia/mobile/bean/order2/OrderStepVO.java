/*
 * Extends ProcessStepVO with fields for grouping a step across batches: a process type that can
 * differ per source for the same step, lists of process-order ids and step ids, a process flag, an
 * order date, an integer type and a flag named oneself. Each accessor reads or writes its field
 * directly, and both lists are stored and returned by reference.
 */
package com.dorbelia.mobile.bean.order2;

import com.dorbelia.mobile.bean.process.ProcessStepVO;

import java.util.List;

public class OrderStepVO extends ProcessStepVO {
    // 同一个生产步骤，不同的批次，可能来自标准生产单/工单
    private String processType;
    // 批次号的多个
    private List<Long> processOrderIdList;
    private boolean isProcessFlag;
    private String processOrderDate;
    private List<Long> stepIdList;
    private int type;
    private boolean oneself;

    public String getProcessOrderDate() {
        return processOrderDate;
    }

    /**
     * Returns the stored list, not a copy, so changes made through it show up in this object, and
     * the value may be null when never set.
     */
    public List<Long> getProcessOrderIdList() {
        return processOrderIdList;
    }

    public String getProcessType() {
        return processType;
    }

    public List<Long> getStepIdList() {
        return stepIdList;
    }

    public int getType() {
        return type;
    }

    public boolean isOneself() {
        return oneself;
    }

    /**
     * Reads the isProcessFlag field; the setter for it is setProcessFlag, so a bean mapper sees
     * the property as processFlag.
     */
    public boolean isProcessFlag() {
        return isProcessFlag;
    }

    public void setOneself(boolean oneself) {
        this.oneself = oneself;
    }

    public void setProcessFlag(boolean processFlag) {
        isProcessFlag = processFlag;
    }

    public void setProcessOrderDate(String processOrderDate) {
        this.processOrderDate = processOrderDate;
    }

    public void setProcessOrderIdList(List<Long> processOrderIdList) {
        this.processOrderIdList = processOrderIdList;
    }

    public void setProcessType(String processType) {
        this.processType = processType;
    }

    public void setStepIdList(List<Long> stepIdList) {
        this.stepIdList = stepIdList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
