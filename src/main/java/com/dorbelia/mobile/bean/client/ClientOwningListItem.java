/*
 * Holds one branch's opening-arrears row with cumulative received and written-off totals. Each
 * amount getter passes its field through BigDecimalUtils.safeValue instead of returning it raw.
 * The setters store whatever they are given, null included, so callers should read amounts through
 * the getters.
 */
package com.dorbelia.mobile.bean.client;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;

//期初欠款
public class ClientOwningListItem implements Serializable {
    private long branchId;//仓库id
    private String branchName;//仓库名称
    private BigDecimal initialArrears;//期初欠款
    private BigDecimal paidAmt;//累计已收
    private BigDecimal writeOffAmt;//累计核销

    public long getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    /**
     * The field is null until a setter runs, since no initializer is given, and a setter may store
     * null; this getter hides the raw field behind safeValue.
     */
    public BigDecimal getInitialArrears() {
        return BigDecimalUtils.safeValue(initialArrears);
    }

    public BigDecimal getPaidAmt() {
        return BigDecimalUtils.safeValue(paidAmt);
    }

    public BigDecimal getWriteOffAmt() {
        return BigDecimalUtils.safeValue(writeOffAmt);
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setInitialArrears(BigDecimal initialArrears) {
        this.initialArrears = initialArrears;
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        this.paidAmt = paidAmt;
    }

    public void setWriteOffAmt(BigDecimal writeOffAmt) {
        this.writeOffAmt = writeOffAmt;
    }
}
