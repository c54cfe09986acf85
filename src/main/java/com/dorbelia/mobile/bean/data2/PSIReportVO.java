/*
 * Holds one row of the purchase-sale-inventory report and nests rows of the same type in
 * branchTotal for branch totals. Each stock movement comes in up to three forms: a display
 * quantity string, a piece count string and a ReportParallelMultiUnitVO holding the parallel-unit
 * form, with BigDecimal prices or amounts beside some of them. The class only stores and returns
 * these values; it neither checks that the forms agree nor derives one from another.
 */
package com.dorbelia.mobile.bean.data2;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * One row of the purchase-sale-inventory report (a product, or the total and the branch totals): stock at the start and end, stock in and out, sales, losses and surpluses, as display quantities, piece counts, amounts and parallel-unit values.
 */
public class PSIReportVO implements Serializable {

    /**
     * branchName labels a branch row, and branchTotal keeps further rows of this type, stored by
     * reference and null until set.
     */
    private String branchName;
    private List<PSIReportVO> branchTotal;
    /**
     * The product descriptors are all free strings that are neither checked nor required, so a
     * total row can leave them null.
     */
    private String productName;
    private String colorNumber;
    private String prodColorName;
    private String prodSpecName;
    private String prodLabelName;
    private String prodWHName;
    private String unitName;
    /**
     * prodPhotoIdList holds photo ids as Long objects. The list and its elements may be null, and
     * unboxing a null element throws NullPointerException.
     */
    private List<Long> prodPhotoIdList;
    /**
     * quickFlag is a primitive boolean and reads false when never set.
     */
    private boolean quickFlag;
    /**
     * Opening stock: the quantity comes as display text and as a piece count string, neither
     * parsed here, plus its parallel-unit object.
     */
    private String displayInvQtyBegin;
    private String invPieceQtyBegin;
    private ReportParallelMultiUnitVO parallelMultiUnitInvQtyBeginVO;
    /**
     * The opening average price and total value are BigDecimal and may be null. Each has its own
     * parallel-unit object, so setting one form does not update the other.
     */
    private BigDecimal invAvePriceBegin;
    private ReportParallelMultiUnitVO parallelMultiUnitInvAvePriceBeginVO;
    private BigDecimal invTotalPriceBegin;
    private ReportParallelMultiUnitVO parallelMultiUnitInvTotalPriceBeginVO;
    /**
     * Stock in carries quantity, price and amount, and invInAmt is the only money field of this
     * group with no parallel-unit object beside it.
     */
    private String displayInvInQty;
    private String invInPieceQty;
    private ReportParallelMultiUnitVO parallelMultiUnitInvInQtyVO;
    private BigDecimal invInPrice;
    private ReportParallelMultiUnitVO parallelMultiUnitInvInPriceVO;
    private BigDecimal invInAmt;
    /**
     * Stock out carries only quantities here, with no price or amount field.
     */
    private String displayInvOutQty;
    private String invOutPieceQty;
    private ReportParallelMultiUnitVO parallelMultiUnitInvOutQtyVO;
    /**
     * Sales have three quantity forms plus an average price with its parallel-unit object.
     */
    private String displaySalesQty;
    private String salesPieceQty;
    private ReportParallelMultiUnitVO parallelMultiUnitSalesQtyVO;
    private BigDecimal salesAvePrice;
    private ReportParallelMultiUnitVO parallelMultiUnitSalesAvePriceVO;
    /**
     * salesAmt, salesCost and salesProfits are plain BigDecimal values with no parallel-unit
     * objects. The class does not keep salesProfits equal to salesAmt minus salesCost; it stores
     * whatever is set.
     */
    private BigDecimal salesAmt;
    private BigDecimal salesCost;
    private BigDecimal salesProfits;
    /**
     * Losses carry quantities and an amount. The amount has a parallel-unit object, but there is
     * no loss price field.
     */
    private String displayLossQty;
    private String lossPieceQty;
    private ReportParallelMultiUnitVO parallelMultiUnitLossQtyVO;
    private BigDecimal lossAmt;
    private ReportParallelMultiUnitVO parallelMultiUnitLossAmtVO;
    /**
     * Surpluses carry quantity forms only, with no price or amount field.
     */
    private String displayProfitsQty;
    private String profitsPieceQty;
    private ReportParallelMultiUnitVO parallelMultiUnitProfitsQtyVO;
    /**
     * Closing stock has the same seven fields as opening stock, in the same order and with the
     * same types.
     */
    private String displayInvQtyEnd;
    private String invPieceQtyEnd;
    private ReportParallelMultiUnitVO parallelMultiUnitInvQtyEndVO;
    /**
     * The closing price and value are stored, not computed from the quantity, so a null here stays
     * null.
     */
    private BigDecimal invAvePriceEnd;
    private ReportParallelMultiUnitVO parallelMultiUnitInvAvePriceEndVO;
    private BigDecimal invTotalPriceEnd;
    private ReportParallelMultiUnitVO parallelMultiUnitInvTotalPriceEndVO;

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through it changes
     * this object's branch totals.
     */
    public List<PSIReportVO> getBranchTotal() {
        return branchTotal;
    }

    /**
     * Stores the given list by reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setBranchTotal(List<PSIReportVO> branchTotal) {
        this.branchTotal = branchTotal;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getColorNumber() {
        return colorNumber;
    }

    public void setColorNumber(String colorNumber) {
        this.colorNumber = colorNumber;
    }

    public String getProdColorName() {
        return prodColorName;
    }

    public void setProdColorName(String prodColorName) {
        this.prodColorName = prodColorName;
    }

    public String getProdSpecName() {
        return prodSpecName;
    }

    public void setProdSpecName(String prodSpecName) {
        this.prodSpecName = prodSpecName;
    }

    public String getProdLabelName() {
        return prodLabelName;
    }

    public void setProdLabelName(String prodLabelName) {
        this.prodLabelName = prodLabelName;
    }

    public String getProdWHName() {
        return prodWHName;
    }

    public void setProdWHName(String prodWHName) {
        this.prodWHName = prodWHName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Returns the stored list of photo ids itself, which is null when no setter call has run.
     */
    public List<Long> getProdPhotoIdList() {
        return prodPhotoIdList;
    }

    /**
     * Stores the caller's list by reference; the list is not copied or checked for null ids.
     */
    public void setProdPhotoIdList(List<Long> prodPhotoIdList) {
        this.prodPhotoIdList = prodPhotoIdList;
    }

    public boolean isQuickFlag() {
        return quickFlag;
    }

    public void setQuickFlag(boolean quickFlag) {
        this.quickFlag = quickFlag;
    }

    /**
     * Returns the text as stored; it is not built from invPieceQtyBegin or the parallel-unit
     * object.
     */
    public String getDisplayInvQtyBegin() {
        return displayInvQtyBegin;
    }

    public void setDisplayInvQtyBegin(String displayInvQtyBegin) {
        this.displayInvQtyBegin = displayInvQtyBegin;
    }

    /**
     * The piece count is a String, so a reader that needs a number must parse it, and null or
     * non-numeric text fails at that point.
     */
    public String getInvPieceQtyBegin() {
        return invPieceQtyBegin;
    }

    public void setInvPieceQtyBegin(String invPieceQtyBegin) {
        this.invPieceQtyBegin = invPieceQtyBegin;
    }

    /**
     * Returns the held parallel-unit object, or null when none was set, since no default object is
     * created.
     */
    public ReportParallelMultiUnitVO getParallelMultiUnitInvQtyBeginVO() {
        return parallelMultiUnitInvQtyBeginVO;
    }

    public void setParallelMultiUnitInvQtyBeginVO(ReportParallelMultiUnitVO parallelMultiUnitInvQtyBeginVO) {
        this.parallelMultiUnitInvQtyBeginVO = parallelMultiUnitInvQtyBeginVO;
    }

    public BigDecimal getInvAvePriceBegin() {
        return invAvePriceBegin;
    }

    public void setInvAvePriceBegin(BigDecimal invAvePriceBegin) {
        this.invAvePriceBegin = invAvePriceBegin;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitInvAvePriceBeginVO() {
        return parallelMultiUnitInvAvePriceBeginVO;
    }

    public void setParallelMultiUnitInvAvePriceBeginVO(ReportParallelMultiUnitVO parallelMultiUnitInvAvePriceBeginVO) {
        this.parallelMultiUnitInvAvePriceBeginVO = parallelMultiUnitInvAvePriceBeginVO;
    }

    /**
     * Returns the stored opening total value. BigDecimal is immutable, so sharing the returned
     * value cannot alter this row.
     */
    public BigDecimal getInvTotalPriceBegin() {
        return invTotalPriceBegin;
    }

    public void setInvTotalPriceBegin(BigDecimal invTotalPriceBegin) {
        this.invTotalPriceBegin = invTotalPriceBegin;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitInvTotalPriceBeginVO() {
        return parallelMultiUnitInvTotalPriceBeginVO;
    }

    public void setParallelMultiUnitInvTotalPriceBeginVO(ReportParallelMultiUnitVO parallelMultiUnitInvTotalPriceBeginVO) {
        this.parallelMultiUnitInvTotalPriceBeginVO = parallelMultiUnitInvTotalPriceBeginVO;
    }

    public String getDisplayInvInQty() {
        return displayInvInQty;
    }

    public void setDisplayInvInQty(String displayInvInQty) {
        this.displayInvInQty = displayInvInQty;
    }

    public String getInvInPieceQty() {
        return invInPieceQty;
    }

    public void setInvInPieceQty(String invInPieceQty) {
        this.invInPieceQty = invInPieceQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitInvInQtyVO() {
        return parallelMultiUnitInvInQtyVO;
    }

    /**
     * Stores the parallel-unit object for the stock-in quantity by reference, and passing null
     * removes it.
     */
    public void setParallelMultiUnitInvInQtyVO(ReportParallelMultiUnitVO parallelMultiUnitInvInQtyVO) {
        this.parallelMultiUnitInvInQtyVO = parallelMultiUnitInvInQtyVO;
    }

    public BigDecimal getInvInPrice() {
        return invInPrice;
    }

    public void setInvInPrice(BigDecimal invInPrice) {
        this.invInPrice = invInPrice;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitInvInPriceVO() {
        return parallelMultiUnitInvInPriceVO;
    }

    public void setParallelMultiUnitInvInPriceVO(ReportParallelMultiUnitVO parallelMultiUnitInvInPriceVO) {
        this.parallelMultiUnitInvInPriceVO = parallelMultiUnitInvInPriceVO;
    }

    /**
     * Returns the stock-in amount as stored; it is not computed from invInPrice and the quantity.
     */
    public BigDecimal getInvInAmt() {
        return invInAmt;
    }

    public void setInvInAmt(BigDecimal invInAmt) {
        this.invInAmt = invInAmt;
    }

    /**
     * Returns the stored stock-out text, and nothing keeps it consistent with invOutPieceQty.
     */
    public String getDisplayInvOutQty() {
        return displayInvOutQty;
    }

    public void setDisplayInvOutQty(String displayInvOutQty) {
        this.displayInvOutQty = displayInvOutQty;
    }

    public String getInvOutPieceQty() {
        return invOutPieceQty;
    }

    public void setInvOutPieceQty(String invOutPieceQty) {
        this.invOutPieceQty = invOutPieceQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitInvOutQtyVO() {
        return parallelMultiUnitInvOutQtyVO;
    }

    public void setParallelMultiUnitInvOutQtyVO(ReportParallelMultiUnitVO parallelMultiUnitInvOutQtyVO) {
        this.parallelMultiUnitInvOutQtyVO = parallelMultiUnitInvOutQtyVO;
    }

    public String getDisplaySalesQty() {
        return displaySalesQty;
    }

    public void setDisplaySalesQty(String displaySalesQty) {
        this.displaySalesQty = displaySalesQty;
    }

    public String getSalesPieceQty() {
        return salesPieceQty;
    }

    public void setSalesPieceQty(String salesPieceQty) {
        this.salesPieceQty = salesPieceQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitSalesQtyVO() {
        return parallelMultiUnitSalesQtyVO;
    }

    public void setParallelMultiUnitSalesQtyVO(ReportParallelMultiUnitVO parallelMultiUnitSalesQtyVO) {
        this.parallelMultiUnitSalesQtyVO = parallelMultiUnitSalesQtyVO;
    }

    /**
     * Returns the stored average sales price, which is not recomputed from salesAmt and the
     * quantity when those change.
     */
    public BigDecimal getSalesAvePrice() {
        return salesAvePrice;
    }

    public void setSalesAvePrice(BigDecimal salesAvePrice) {
        this.salesAvePrice = salesAvePrice;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitSalesAvePriceVO() {
        return parallelMultiUnitSalesAvePriceVO;
    }

    public void setParallelMultiUnitSalesAvePriceVO(ReportParallelMultiUnitVO parallelMultiUnitSalesAvePriceVO) {
        this.parallelMultiUnitSalesAvePriceVO = parallelMultiUnitSalesAvePriceVO;
    }

    public BigDecimal getSalesAmt() {
        return salesAmt;
    }

    public void setSalesAmt(BigDecimal salesAmt) {
        this.salesAmt = salesAmt;
    }

    public BigDecimal getSalesCost() {
        return salesCost;
    }

    public void setSalesCost(BigDecimal salesCost) {
        this.salesCost = salesCost;
    }

    /**
     * Returns salesProfits exactly as set, and changing salesAmt or salesCost later does not touch
     * it.
     */
    public BigDecimal getSalesProfits() {
        return salesProfits;
    }

    public void setSalesProfits(BigDecimal salesProfits) {
        this.salesProfits = salesProfits;
    }

    public String getDisplayLossQty() {
        return displayLossQty;
    }

    public void setDisplayLossQty(String displayLossQty) {
        this.displayLossQty = displayLossQty;
    }

    public String getLossPieceQty() {
        return lossPieceQty;
    }

    public void setLossPieceQty(String lossPieceQty) {
        this.lossPieceQty = lossPieceQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitLossQtyVO() {
        return parallelMultiUnitLossQtyVO;
    }

    public void setParallelMultiUnitLossQtyVO(ReportParallelMultiUnitVO parallelMultiUnitLossQtyVO) {
        this.parallelMultiUnitLossQtyVO = parallelMultiUnitLossQtyVO;
    }

    /**
     * Returns the loss amount as stored. Its parallel-unit form is a separate object set by its
     * own setter.
     */
    public BigDecimal getLossAmt() {
        return lossAmt;
    }

    public void setLossAmt(BigDecimal lossAmt) {
        this.lossAmt = lossAmt;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitLossAmtVO() {
        return parallelMultiUnitLossAmtVO;
    }

    /**
     * Stores the loss amount's parallel-unit object by reference, and it is not checked against
     * lossAmt.
     */
    public void setParallelMultiUnitLossAmtVO(ReportParallelMultiUnitVO parallelMultiUnitLossAmtVO) {
        this.parallelMultiUnitLossAmtVO = parallelMultiUnitLossAmtVO;
    }

    /**
     * Returns the surplus quantity text. Surplus and loss are separate fields, so the class never
     * nets one against the other.
     */
    public String getDisplayProfitsQty() {
        return displayProfitsQty;
    }

    public void setDisplayProfitsQty(String displayProfitsQty) {
        this.displayProfitsQty = displayProfitsQty;
    }

    public String getProfitsPieceQty() {
        return profitsPieceQty;
    }

    public void setProfitsPieceQty(String profitsPieceQty) {
        this.profitsPieceQty = profitsPieceQty;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitProfitsQtyVO() {
        return parallelMultiUnitProfitsQtyVO;
    }

    public void setParallelMultiUnitProfitsQtyVO(ReportParallelMultiUnitVO parallelMultiUnitProfitsQtyVO) {
        this.parallelMultiUnitProfitsQtyVO = parallelMultiUnitProfitsQtyVO;
    }

    /**
     * Returns the closing quantity text as stored; it is not derived from the opening, in, out,
     * sales, loss or surplus figures.
     */
    public String getDisplayInvQtyEnd() {
        return displayInvQtyEnd;
    }

    public void setDisplayInvQtyEnd(String displayInvQtyEnd) {
        this.displayInvQtyEnd = displayInvQtyEnd;
    }

    public String getInvPieceQtyEnd() {
        return invPieceQtyEnd;
    }

    public void setInvPieceQtyEnd(String invPieceQtyEnd) {
        this.invPieceQtyEnd = invPieceQtyEnd;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitInvQtyEndVO() {
        return parallelMultiUnitInvQtyEndVO;
    }

    public void setParallelMultiUnitInvQtyEndVO(ReportParallelMultiUnitVO parallelMultiUnitInvQtyEndVO) {
        this.parallelMultiUnitInvQtyEndVO = parallelMultiUnitInvQtyEndVO;
    }

    /**
     * Returns the stored closing average price, which may be null even when a closing quantity is
     * set.
     */
    public BigDecimal getInvAvePriceEnd() {
        return invAvePriceEnd;
    }

    public void setInvAvePriceEnd(BigDecimal invAvePriceEnd) {
        this.invAvePriceEnd = invAvePriceEnd;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitInvAvePriceEndVO() {
        return parallelMultiUnitInvAvePriceEndVO;
    }

    public void setParallelMultiUnitInvAvePriceEndVO(ReportParallelMultiUnitVO parallelMultiUnitInvAvePriceEndVO) {
        this.parallelMultiUnitInvAvePriceEndVO = parallelMultiUnitInvAvePriceEndVO;
    }

    /**
     * Returns the stored closing total value, and the class keeps no link between it and
     * invAvePriceEnd.
     */
    public BigDecimal getInvTotalPriceEnd() {
        return invTotalPriceEnd;
    }

    public void setInvTotalPriceEnd(BigDecimal invTotalPriceEnd) {
        this.invTotalPriceEnd = invTotalPriceEnd;
    }

    public ReportParallelMultiUnitVO getParallelMultiUnitInvTotalPriceEndVO() {
        return parallelMultiUnitInvTotalPriceEndVO;
    }

    /**
     * Replaces the held reference, and passing null clears the parallel-unit form of the closing
     * value.
     */
    public void setParallelMultiUnitInvTotalPriceEndVO(ReportParallelMultiUnitVO parallelMultiUnitInvTotalPriceEndVO) {
        this.parallelMultiUnitInvTotalPriceEndVO = parallelMultiUnitInvTotalPriceEndVO;
    }
}
