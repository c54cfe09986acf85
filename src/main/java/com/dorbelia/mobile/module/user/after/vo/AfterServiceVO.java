/*
 * Only getters exist, so nothing in this class changes a record once its fields are set; being
 * Serializable, the whole record can be put in an Intent or Bundle extra.
 */
package com.dorbelia.mobile.module.user.after.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A row of the after-sales service list: the order, its branch and applicant, type and status, dates and amounts (amt once settled, estimateAmt before).
 */
public class AfterServiceVO implements Serializable {

    private String orderNum;
    private String branchName;
    private String username;
    private String serviceType;
    private String orderStatus;
    /**
     * Dates and times stay plain strings; nothing here parses or validates their format.
     */
    private String applyDate;
    private String serviceTime;
    private String estimateDate;
    private String estimateTime;
    /**
     * BigDecimal keeps both amounts exact; either stays null when never set, so callers must check
     * before doing arithmetic or formatting.
     */
    private BigDecimal amt;
    private BigDecimal estimateAmt;

    public String getOrderNum() {
        return orderNum;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getUsername() {
        return username;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getEstimateDate() {
        return estimateDate;
    }

    public String getEstimateTime() {
        return estimateTime;
    }

    public BigDecimal getAmt() {
        return amt;
    }

    public BigDecimal getEstimateAmt() {
        return estimateAmt;
    }
}
