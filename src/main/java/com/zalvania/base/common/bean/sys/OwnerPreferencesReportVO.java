/*
 * Holds a record id and five report preference switches: whether totals show, whether sales and
 * purchase flows include return flows, whether reports offer the PSI switch, whether fuzzy search
 * matches several conditions, and one further sales and purchase flow flag. Every field is reached
 * only through its own getter and setter, with no derived logic.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class OwnerPreferencesReportVO implements Serializable {

    /**
     * A primitive long, so an instance whose id was never set holds 0 rather than null.
     */
    private long id;
    /**
     * 是否显示合计
     */
    private boolean showTotalFlag;
    /**
     * Read through isSalesPurchaseFlowPaymentFlag. Like all five flags it is a primitive boolean,
     * so a new instance holds false until a setter or deserialization assigns it.
     */
    private boolean salesPurchaseFlowPaymentFlag;
    /**
     * 销售、进货流水是否包含退货流水
     */
    private boolean salesPurchaseFlowIncludesReturnFlowFlag;

    /**
     * 报表是否有进销存切换
     */
    private boolean reportShowSwitchPsiFlag;

    /**
     * 模糊搜索是否多条件匹配
     */
    private boolean fuzzySearchMatchMultipleItemsFlag;

    public long getId() {
        return id;
    }

    public boolean isFuzzySearchMatchMultipleItemsFlag() {
        return fuzzySearchMatchMultipleItemsFlag;
    }

    public boolean isReportShowSwitchPsiFlag() {
        return reportShowSwitchPsiFlag;
    }

    public boolean isSalesPurchaseFlowIncludesReturnFlowFlag() {
        return salesPurchaseFlowIncludesReturnFlowFlag;
    }

    public boolean isSalesPurchaseFlowPaymentFlag() {
        return salesPurchaseFlowPaymentFlag;
    }

    public boolean isShowTotalFlag() {
        return showTotalFlag;
    }

    public void setFuzzySearchMatchMultipleItemsFlag(boolean fuzzySearchMatchMultipleItemsFlag) {
        this.fuzzySearchMatchMultipleItemsFlag = fuzzySearchMatchMultipleItemsFlag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setReportShowSwitchPsiFlag(boolean reportShowSwitchPsiFlag) {
        this.reportShowSwitchPsiFlag = reportShowSwitchPsiFlag;
    }

    public void setSalesPurchaseFlowIncludesReturnFlowFlag(boolean salesPurchaseFlowIncludesReturnFlowFlag) {
        this.salesPurchaseFlowIncludesReturnFlowFlag = salesPurchaseFlowIncludesReturnFlowFlag;
    }

    public void setSalesPurchaseFlowPaymentFlag(boolean salesPurchaseFlowPaymentFlag) {
        this.salesPurchaseFlowPaymentFlag = salesPurchaseFlowPaymentFlag;
    }

    public void setShowTotalFlag(boolean showTotalFlag) {
        this.showTotalFlag = showTotalFlag;
    }
}
