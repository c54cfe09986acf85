/*
 * Ties the dated order groups to one quantity total and one fund summary, all set and read through
 * plain accessors with nothing derived.
 */
package com.dorbelia.mobile.bean.data2.flow;

import java.io.Serializable;
import java.util.List;

/**
 * The process flow report: the dates of this page, the quantity sum and the fund summary.
 */
public class ProcessFlowVO implements Serializable {

    /**
     * orderId is a boxed Long, so it can be null; assigning the getter's result to a long then
     * throws NullPointerException.
     */
    private Long orderId;
    private List<ProcessFlowDateVO> dateVOs;
    /**
     * The total reuses the product-line type, filled in by whoever calls the setter.
     */
    private ReportProdUnitVO sum;
    private ProcessFlowOrderFundVO fund;

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public List<ProcessFlowDateVO> getDateVOs() {
        return dateVOs;
    }

    public void setDateVOs(List<ProcessFlowDateVO> dateVOs) {
        this.dateVOs = dateVOs;
    }

    public ReportProdUnitVO getSum() {
        return sum;
    }

    public void setSum(ReportProdUnitVO sum) {
        this.sum = sum;
    }

    public ProcessFlowOrderFundVO getFund() {
        return fund;
    }

    public void setFund(ProcessFlowOrderFundVO fund) {
        this.fund = fund;
    }
}
