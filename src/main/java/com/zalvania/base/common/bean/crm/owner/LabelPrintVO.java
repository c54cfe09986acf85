/*
 * Holds a label printing setup as a plain mutable bean: boolean switches, text values to print, a
 * print count, two numeric quantities and two lists of related value objects. No method computes
 * anything. Each getter returns its field as stored, and each setter overwrites it without checks,
 * so calls may come in any order. Before a setter runs, booleans read false, the count and
 * quantities read zero, and every reference, lists included, reads null. Implementing Serializable
 * lets the whole object, lists and their elements included, travel through Java serialization.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;
import java.util.List;

public class LabelPrintVO implements Serializable {

    /**
     * Boxed Long, so an id that was never set reads null rather than 0.
     */
    private Long id;
    private String printOwnerName;
    /**
     * Switch paired with printOwnerName. Nothing here links the two, so the flag can be true while
     * the name is null, and whatever reads this object decides what to print.
     */
    private boolean printOwnerNameFlag;
    private String printRemark;
    /**
     * Switch for printRemark, independent of it in the same way as the owner name pair.
     */
    private boolean printRemarkFlag;
    private boolean printInvBatchFlag;
    /** 打印数量 */
    private int printCount;
    private boolean printColorNumberFlag;
    /**
     * Switch for printTel; setting either one leaves the other unchanged.
     */
    private boolean printTelFlag;
    private String printTel;
    private boolean printOwnerAddressFlag;
    private boolean printNameFlag;
    private boolean printSpecFlag;
    private boolean printColorFlag;
    private boolean printClassifyFlag;
    private boolean printWareFlag;
    /**
     * Stored apart from printOwnerName; setting one never changes the other, so both can hold
     * different text at once.
     */
    private String settingOwnerName;
    private boolean printOutboundBalanceQtyFlag;
    private boolean printForecastOutQtyFlag;
    private String outboundBalanceSign;
    private boolean printValuationQtyFlag;
    private String balanceSign;
    private boolean printLabelNumberFlag;
    /**
     * Free text; no set of allowed code types is checked here.
     */
    private String printCodeType;

    /**
     * A double stores decimal fractions only approximately, so 0.1 is kept as the nearest binary
     * value; round or format it before it is shown.
     */
    private double printOutboundBalanceQty;
    /**
     * Numeric value behind printEmptyErrorFlag. The flag does not clear or guard it, so it keeps
     * 0.0 or its last set value either way.
     */
    private double printEmptyError;
    private boolean printEmptyErrorFlag;


    /**
     * Plain string; no size format is parsed or checked by this class.
     */
    private String printTagSize;

    /**
     * Boxed like id, so null means no address id was set.
     */
    private Long addressId;

    /**
     * Serialization writes this list with its elements, so ProdTagParallelUnitVO objects in it
     * must be serializable too, as must the templates below.
     */
    private List<ProdTagParallelUnitVO> parallelUnitList;

    private List<LabelPrintTemplateVO> templates;

    public Long getAddressId() {
        return addressId;
    }

    public String getBalanceSign() {
        return balanceSign;
    }

    public Long getId() {
        return id;
    }

    public String getOutboundBalanceSign() {
        return outboundBalanceSign;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * object; null until setParallelUnitList runs.
     */
    public List<ProdTagParallelUnitVO> getParallelUnitList() {
        return parallelUnitList;
    }

    public String getPrintCodeType() {
        return printCodeType;
    }

    public int getPrintCount() {
        return printCount;
    }

    public double getPrintEmptyError() {
        return printEmptyError;
    }

    public double getPrintOutboundBalanceQty() {
        return printOutboundBalanceQty;
    }

    public String getPrintOwnerName() {
        return printOwnerName;
    }

    public String getPrintRemark() {
        return printRemark;
    }

    public String getPrintTagSize() {
        return printTagSize;
    }

    public String getPrintTel() {
        return printTel;
    }

    public String getSettingOwnerName() {
        return settingOwnerName;
    }

    /**
     * Same sharing as getParallelUnitList: the caller gets the live list, or null before
     * setTemplates.
     */
    public List<LabelPrintTemplateVO> getTemplates() {
        return templates;
    }

    public boolean isPrintClassifyFlag() {
        return printClassifyFlag;
    }

    public boolean isPrintColorFlag() {
        return printColorFlag;
    }

    public boolean isPrintColorNumberFlag() {
        return printColorNumberFlag;
    }

    public boolean isPrintEmptyErrorFlag() {
        return printEmptyErrorFlag;
    }

    public boolean isPrintForecastOutQtyFlag() {
        return printForecastOutQtyFlag;
    }

    public boolean isPrintInvBatchFlag() {
        return printInvBatchFlag;
    }

    public boolean isPrintLabelNumberFlag() {
        return printLabelNumberFlag;
    }

    public boolean isPrintNameFlag() {
        return printNameFlag;
    }

    public boolean isPrintOutboundBalanceQtyFlag() {
        return printOutboundBalanceQtyFlag;
    }

    public boolean isPrintOwnerAddressFlag() {
        return printOwnerAddressFlag;
    }

    public boolean isPrintOwnerNameFlag() {
        return printOwnerNameFlag;
    }

    public boolean isPrintRemarkFlag() {
        return printRemarkFlag;
    }

    public boolean isPrintSpecFlag() {
        return printSpecFlag;
    }

    public boolean isPrintTelFlag() {
        return printTelFlag;
    }

    public boolean isPrintValuationQtyFlag() {
        return printValuationQtyFlag;
    }

    public boolean isPrintWareFlag() {
        return printWareFlag;
    }

    public void setAddressId(Long addressId) {
        this.addressId = addressId;
    }

    public void setBalanceSign(String balanceSign) {
        this.balanceSign = balanceSign;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOutboundBalanceSign(String outboundBalanceSign) {
        this.outboundBalanceSign = outboundBalanceSign;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up
     * here.
     */
    public void setParallelUnitList(List<ProdTagParallelUnitVO> parallelUnitList) {
        this.parallelUnitList = parallelUnitList;
    }

    public void setPrintClassifyFlag(boolean printClassifyFlag) {
        this.printClassifyFlag = printClassifyFlag;
    }

    public void setPrintCodeType(String printCodeType) {
        this.printCodeType = printCodeType;
    }

    public void setPrintColorFlag(boolean printColorFlag) {
        this.printColorFlag = printColorFlag;
    }

    public void setPrintColorNumberFlag(boolean printColorNumberFlag) {
        this.printColorNumberFlag = printColorNumberFlag;
    }

    /**
     * Accepts any int without a bound check; zero or negative counts are stored as given.
     */
    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public void setPrintEmptyError(double printEmptyError) {
        this.printEmptyError = printEmptyError;
    }

    public void setPrintEmptyErrorFlag(boolean printEmptyErrorFlag) {
        this.printEmptyErrorFlag = printEmptyErrorFlag;
    }

    public void setPrintForecastOutQtyFlag(boolean printForecastOutQtyFlag) {
        this.printForecastOutQtyFlag = printForecastOutQtyFlag;
    }

    public void setPrintInvBatchFlag(boolean printInvBatchFlag) {
        this.printInvBatchFlag = printInvBatchFlag;
    }

    public void setPrintLabelNumberFlag(boolean printLabelNumberFlag) {
        this.printLabelNumberFlag = printLabelNumberFlag;
    }

    public void setPrintNameFlag(boolean printNameFlag) {
        this.printNameFlag = printNameFlag;
    }

    public void setPrintOutboundBalanceQty(double printOutboundBalanceQty) {
        this.printOutboundBalanceQty = printOutboundBalanceQty;
    }

    public void setPrintOutboundBalanceQtyFlag(boolean printOutboundBalanceQtyFlag) {
        this.printOutboundBalanceQtyFlag = printOutboundBalanceQtyFlag;
    }

    public void setPrintOwnerAddressFlag(boolean printOwnerAddressFlag) {
        this.printOwnerAddressFlag = printOwnerAddressFlag;
    }

    public void setPrintOwnerName(String printOwnerName) {
        this.printOwnerName = printOwnerName;
    }

    public void setPrintOwnerNameFlag(boolean printOwnerNameFlag) {
        this.printOwnerNameFlag = printOwnerNameFlag;
    }

    public void setPrintRemark(String printRemark) {
        this.printRemark = printRemark;
    }

    public void setPrintRemarkFlag(boolean printRemarkFlag) {
        this.printRemarkFlag = printRemarkFlag;
    }

    public void setPrintSpecFlag(boolean printSpecFlag) {
        this.printSpecFlag = printSpecFlag;
    }

    public void setPrintTagSize(String printTagSize) {
        this.printTagSize = printTagSize;
    }

    public void setPrintTel(String printTel) {
        this.printTel = printTel;
    }

    public void setPrintTelFlag(boolean printTelFlag) {
        this.printTelFlag = printTelFlag;
    }

    public void setPrintValuationQtyFlag(boolean printValuationQtyFlag) {
        this.printValuationQtyFlag = printValuationQtyFlag;
    }

    public void setPrintWareFlag(boolean printWareFlag) {
        this.printWareFlag = printWareFlag;
    }

    public void setSettingOwnerName(String settingOwnerName) {
        this.settingOwnerName = settingOwnerName;
    }

    public void setTemplates(List<LabelPrintTemplateVO> templates) {
        this.templates = templates;
    }
}
