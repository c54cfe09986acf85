/*
 * Stores a line as flat fields that are read and written through getters and setters, with no
 * computation. Apart from six ReportParallelMultiUnitVO fields, unitPrice (BigDecimal) and
 * valuationUnitId (long), every field is a String, so all fields except the id can be null.
 * Quantity groups pair a display string with a ReportParallelMultiUnitVO of matching name, and the
 * attributes come in out/in pairs. The class never checks that the out, in, not-in and loss
 * figures add up; the getters return whatever the setters were given.
 */
package com.dorbelia.mobile.bean.data2.flow;

import com.dorbelia.mobile.bean.data2.ReportParallelMultiUnitVO;
import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One product line of a process (outsourcing) flow report, or its total row: what went out, what came in, what is still out and the loss, with the product's attributes on each side. Quantities come as text.
 */
public class ReportProdUnitVO implements Serializable {
    private String productName;
    private String remark;
    /**
     * The delivery date and both totals are strings with no parsing; rawTotalAmt and
     * fullRawTotalAmt are stored apart, and neither is derived from the other.
     */
    private String rawDelyDate;
    private String rawTotalAmt;
    private String fullRawTotalAmt;
    /**
     * May be null. Pricing a text quantity needs parsing: with unitPrice 2.50 and a quantity text
     * of "4", new BigDecimal("4").multiply(unitPrice) gives 10.00, whose scale is the sum of the
     * operands' scales (0 + 2).
     */
    private BigDecimal unitPrice;
    /**
     * A primitive long that reads 0 when unset, which cannot be told apart from a real id of 0.
     */
    private long valuationUnitId;
    /**
     * The unit name sits in its own field, so joining number and unit for display is left to the
     * reader; the structured field after it is set on its own.
     */
    private String displayQty;
    private String displayQtyUnitName;
    private ReportParallelMultiUnitVO displayQtyParallelMultiUnitVOS;
    /**
     * Out, in and not-in quantities are stored independently; not-in is not computed as out minus
     * in, e.g. an out value of "10" and an in value of "7" leave displayNoInQty as whatever was
     * set, not "3".
     */
    private String displayOutQty;
    private ReportParallelMultiUnitVO outQtyParallelMultiUnitVOS;
    private String displayInQty;
    private ReportParallelMultiUnitVO inQtyParallelMultiUnitVOS;
    private String displayNoInQty;
    private ReportParallelMultiUnitVO noInQtyParallelMultiUnitVOS;
    /**
     * lossQty and displayLossQty are separate strings, and realityLossQty with its unit name forms
     * another group; nothing here compares or derives one from another.
     */
    private String lossQty;
    private String displayLossQty;
    private ReportParallelMultiUnitVO lossQtyParallelMultiUnitVOS;
    private String realityLossQty;
    private String realityLossQtyUnitName;
    private ReportParallelMultiUnitVO realityLossQtyParallelMultiUnitVOS;
    /**
     * Weights are text for out, in and not-in, and they are just as independent as the quantities.
     */
    private String outWeight;
    private String inWeight;
    private String noInWeight;
    /**
     * The out attributes include cartons and per-carton values as text, unlike the BigDecimal
     * cartons in ReportDetailVO, so moving values between the two beans needs conversion.
     */
    private String outProdSpecName;
    private String outProdColorName;
    private String outColorNumber;
    private String outCartons;
    private String outEachCarton;
    private String outProduceDate;
    private String outExpireDay;
    private String outExpireType;
    /**
     * The in side mirrors the out side field for field; nothing requires the two sides to match,
     * so a different spec name on each side is kept as given.
     */
    private String inProdSpecName;
    private String inProdColorName;
    private String inColorNumber;
    private String inCartons;
    private String inEachCarton;
    private String inProduceDate;
    private String inExpireDay;
    private String inExpireType;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRawDelyDate() {
        return rawDelyDate;
    }

    public void setRawDelyDate(String rawDelyDate) {
        this.rawDelyDate = rawDelyDate;
    }

    public String getRawTotalAmt() {
        return rawTotalAmt;
    }

    public void setRawTotalAmt(String rawTotalAmt) {
        this.rawTotalAmt = rawTotalAmt;
    }

    public String getFullRawTotalAmt() {
        return fullRawTotalAmt;
    }

    public void setFullRawTotalAmt(String fullRawTotalAmt) {
        this.fullRawTotalAmt = fullRawTotalAmt;
    }

    public BigDecimal getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(BigDecimal unitPrice) {
        this.unitPrice = unitPrice;
    }

    public long getValuationUnitId() {
        return valuationUnitId;
    }

    public void setValuationUnitId(long valuationUnitId) {
        this.valuationUnitId = valuationUnitId;
    }

    public String getDisplayQty() {
        return displayQty;
    }

    public void setDisplayQty(String displayQty) {
        this.displayQty = displayQty;
    }

    public String getDisplayQtyUnitName() {
        return displayQtyUnitName;
    }

    public void setDisplayQtyUnitName(String displayQtyUnitName) {
        this.displayQtyUnitName = displayQtyUnitName;
    }

    /**
     * Returns the stored object reference, so changes made through it alter this bean.
     */
    public ReportParallelMultiUnitVO getDisplayQtyParallelMultiUnitVOS() {
        return displayQtyParallelMultiUnitVOS;
    }

    public void setDisplayQtyParallelMultiUnitVOS(ReportParallelMultiUnitVO displayQtyParallelMultiUnitVOS) {
        this.displayQtyParallelMultiUnitVOS = displayQtyParallelMultiUnitVOS;
    }

    /**
     * Returns the text as set, or null if it was never set.
     */
    public String getDisplayOutQty() {
        return displayOutQty;
    }

    public void setDisplayOutQty(String displayOutQty) {
        this.displayOutQty = displayOutQty;
    }

    public ReportParallelMultiUnitVO getOutQtyParallelMultiUnitVOS() {
        return outQtyParallelMultiUnitVOS;
    }

    public void setOutQtyParallelMultiUnitVOS(ReportParallelMultiUnitVO outQtyParallelMultiUnitVOS) {
        this.outQtyParallelMultiUnitVOS = outQtyParallelMultiUnitVOS;
    }

    public String getDisplayInQty() {
        return displayInQty;
    }

    public void setDisplayInQty(String displayInQty) {
        this.displayInQty = displayInQty;
    }

    public ReportParallelMultiUnitVO getInQtyParallelMultiUnitVOS() {
        return inQtyParallelMultiUnitVOS;
    }

    public void setInQtyParallelMultiUnitVOS(ReportParallelMultiUnitVO inQtyParallelMultiUnitVOS) {
        this.inQtyParallelMultiUnitVOS = inQtyParallelMultiUnitVOS;
    }

    public String getDisplayNoInQty() {
        return displayNoInQty;
    }

    public void setDisplayNoInQty(String displayNoInQty) {
        this.displayNoInQty = displayNoInQty;
    }

    public ReportParallelMultiUnitVO getNoInQtyParallelMultiUnitVOS() {
        return noInQtyParallelMultiUnitVOS;
    }

    public void setNoInQtyParallelMultiUnitVOS(ReportParallelMultiUnitVO noInQtyParallelMultiUnitVOS) {
        this.noInQtyParallelMultiUnitVOS = noInQtyParallelMultiUnitVOS;
    }

    public String getLossQty() {
        return lossQty;
    }

    public void setLossQty(String lossQty) {
        this.lossQty = lossQty;
    }

    public String getDisplayLossQty() {
        return displayLossQty;
    }

    public void setDisplayLossQty(String displayLossQty) {
        this.displayLossQty = displayLossQty;
    }

    public ReportParallelMultiUnitVO getLossQtyParallelMultiUnitVOS() {
        return lossQtyParallelMultiUnitVOS;
    }

    public void setLossQtyParallelMultiUnitVOS(ReportParallelMultiUnitVO lossQtyParallelMultiUnitVOS) {
        this.lossQtyParallelMultiUnitVOS = lossQtyParallelMultiUnitVOS;
    }

    /**
     * Kept apart from lossQty; nothing in the class relates the two, so a reader must choose which
     * one to show.
     */
    public String getRealityLossQty() {
        return realityLossQty;
    }

    public void setRealityLossQty(String realityLossQty) {
        this.realityLossQty = realityLossQty;
    }

    public String getRealityLossQtyUnitName() {
        return realityLossQtyUnitName;
    }

    public void setRealityLossQtyUnitName(String realityLossQtyUnitName) {
        this.realityLossQtyUnitName = realityLossQtyUnitName;
    }

    public ReportParallelMultiUnitVO getRealityLossQtyParallelMultiUnitVOS() {
        return realityLossQtyParallelMultiUnitVOS;
    }

    public void setRealityLossQtyParallelMultiUnitVOS(ReportParallelMultiUnitVO realityLossQtyParallelMultiUnitVOS) {
        this.realityLossQtyParallelMultiUnitVOS = realityLossQtyParallelMultiUnitVOS;
    }

    public String getOutWeight() {
        return outWeight;
    }

    public void setOutWeight(String outWeight) {
        this.outWeight = outWeight;
    }

    public String getInWeight() {
        return inWeight;
    }

    public void setInWeight(String inWeight) {
        this.inWeight = inWeight;
    }

    public String getNoInWeight() {
        return noInWeight;
    }

    public void setNoInWeight(String noInWeight) {
        this.noInWeight = noInWeight;
    }

    public String getOutProdSpecName() {
        return outProdSpecName;
    }

    public void setOutProdSpecName(String outProdSpecName) {
        this.outProdSpecName = outProdSpecName;
    }

    public String getOutProdColorName() {
        return outProdColorName;
    }

    public void setOutProdColorName(String outProdColorName) {
        this.outProdColorName = outProdColorName;
    }

    public String getOutColorNumber() {
        return outColorNumber;
    }

    public void setOutColorNumber(String outColorNumber) {
        this.outColorNumber = outColorNumber;
    }

    /**
     * Text only: new BigDecimal(value) throws NumberFormatException when the text is not a plain
     * decimal, and NullPointerException when the field is unset.
     */
    public String getOutCartons() {
        return outCartons;
    }

    public void setOutCartons(String outCartons) {
        this.outCartons = outCartons;
    }

    public String getOutEachCarton() {
        return outEachCarton;
    }

    public void setOutEachCarton(String outEachCarton) {
        this.outEachCarton = outEachCarton;
    }

    public String getOutProduceDate() {
        return outProduceDate;
    }

    public void setOutProduceDate(String outProduceDate) {
        this.outProduceDate = outProduceDate;
    }

    public String getOutExpireDay() {
        return outExpireDay;
    }

    public void setOutExpireDay(String outExpireDay) {
        this.outExpireDay = outExpireDay;
    }

    public String getOutExpireType() {
        return outExpireType;
    }

    public void setOutExpireType(String outExpireType) {
        this.outExpireType = outExpireType;
    }

    public String getInProdSpecName() {
        return inProdSpecName;
    }

    public void setInProdSpecName(String inProdSpecName) {
        this.inProdSpecName = inProdSpecName;
    }

    public String getInProdColorName() {
        return inProdColorName;
    }

    public void setInProdColorName(String inProdColorName) {
        this.inProdColorName = inProdColorName;
    }

    public String getInColorNumber() {
        return inColorNumber;
    }

    public void setInColorNumber(String inColorNumber) {
        this.inColorNumber = inColorNumber;
    }

    public String getInCartons() {
        return inCartons;
    }

    public void setInCartons(String inCartons) {
        this.inCartons = inCartons;
    }

    public String getInEachCarton() {
        return inEachCarton;
    }

    public void setInEachCarton(String inEachCarton) {
        this.inEachCarton = inEachCarton;
    }

    /**
     * The in produce date and in expiry day are text; no expiry date is computed from them here.
     */
    public String getInProduceDate() {
        return inProduceDate;
    }

    public void setInProduceDate(String inProduceDate) {
        this.inProduceDate = inProduceDate;
    }

    public String getInExpireDay() {
        return inExpireDay;
    }

    public void setInExpireDay(String inExpireDay) {
        this.inExpireDay = inExpireDay;
    }

    /**
     * Returned as stored; the value is not checked against any fixed set here.
     */
    public String getInExpireType() {
        return inExpireType;
    }

    public void setInExpireType(String inExpireType) {
        this.inExpireType = inExpireType;
    }
}
