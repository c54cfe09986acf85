/*
 * One row shape serves dated lines, product sums, client sums, the grand total and branch totals,
 * so callers tell them apart by where the object sits, not by its fields. Quantities appear in
 * several forms side by side: display text, a piece count, a parallel multi-unit value and carton
 * figures. Nothing here converts between these forms.
 */
package com.dorbelia.mobile.bean.data2.summary;

import com.dorbelia.mobile.bean.data2.ReportParallelMultiUnitVO;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One dated line (or the total, the sum of a product or client, or a branch total) of the client sales / vendor purchase report.
 */
public class ClientSalesDetailsDateVO implements Serializable {

    private String date;
    private String branchName;
    /**
     * Text ready for display. Its numeric counterpart is pieceQty, and no parsing links the two.
     */
    private String displayQty;
    private BigDecimal pieceQty;
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayQty;
    /**
     * cartons and eachCarton are stored as given. For example, 3 cartons of 12 each would be 36
     * pieces, but no such product is computed here.
     */
    private BigDecimal cartons;
    private BigDecimal eachCarton;
    private BigDecimal unitPrice;
    private BigDecimal rawTotalAmt;
    /**
     * Primitive boolean, so it is false unless set, while every BigDecimal field reads null when
     * unset.
     */
    private boolean quickFlag;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public BigDecimal getPieceQty() {
        return pieceQty;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayQty() {
        return parallelMultiUnitDisplayQty;
    }

    public void setParallelMultiUnitDisplayQty(ReportParallelMultiUnitVO parallelMultiUnitDisplayQty) {
        this.parallelMultiUnitDisplayQty = parallelMultiUnitDisplayQty;
    }

    public BigDecimal getCartons() {
        return cartons;
    }

    public void setCartons(BigDecimal cartons) {
        this.cartons = cartons;
    }

    public BigDecimal getEachCarton() {
        return eachCarton;
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public BigDecimal getRawTotalAmt() {
        return rawTotalAmt;
    }

    public void setRawTotalAmt(BigDecimal rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public boolean isQuickFlag() {
        return quickFlag;
    }

    public void setQuickFlag(boolean quickFlag) {
        this.quickFlag = quickFlag;
    }
}
