/*
 * Wraps the list of AnnualBalanceDetailsVO months. The list is null until set and is stored and
 * returned by reference, not copied.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.util.List;

/**
 * The yearly income and expense report: one entry per month.
 */
public class AnnualBalanceVO implements Serializable {

    private List<AnnualBalanceDetailsVO> annualBalanceDetailsVOs;

    public List<AnnualBalanceDetailsVO> getAnnualBalanceDetailsVOs() {
        return annualBalanceDetailsVOs;
    }

    public void setAnnualBalanceDetailsVOs(List<AnnualBalanceDetailsVO> annualBalanceDetailsVOs) {
        this.annualBalanceDetailsVOs = annualBalanceDetailsVOs;
    }
}
