/*
 * Holds one print configuration: a payment-info object, a paper-size string, a uniSign string, one
 * nullable page-number switch and a long set of boolean switches, each deciding whether some part
 * of a printout is shown. Most members are plain accessors that store and return a field
 * unchanged. A few read methods derive their answer instead: the merge-colour and merge-spec
 * checks also require the matching colour or spec switch, the page-number check turns null into
 * false, and the parallel forecast check also reads the owner's business configuration through a
 * static accessor. That makes its result depend on state outside this object.
 */
package com.zalvania.base.common.bean.crm.owner;

import com.zalvania.base.http.bean.BaseVO;

/**
 * Mutable holder with no constructor logic. Every field starts at the Java default (false, or null
 * for the String, Boolean and object fields) until a setter is called. Setters never check or
 * combine values, so any cross-field rule is applied only at read time by the derived getters.
 */
public class OwnerPrintVO extends BaseVO {

    /**
     * 回款信息值对象
     */
    private PaymentInfoVO paymentInfoVO;

    /**
     * 打印
     */
    private String printSize;
    /**
     * Only stored and returned by its accessors; nothing in this class reads it.
     */
    private String uniSign;
    private boolean printAllCodeFlag;
    private boolean printAttachmentFlag;
    private boolean printBarCodeFlag;
    private boolean printBranchInfoFlag;
    private boolean printBusinessManagerFlag;
    private boolean printClientSkuFlag;
    private boolean printColorFlag;
    private boolean printColorNumberFlag;
    private boolean printContractAmountFlag;
    private boolean printDeliveryQtyFlag;
    private boolean printDeputyUnitFlag;
    private boolean printEffectiveFlag;
    private boolean printEmptyErrorFlag;
    private boolean printEnglishFlag;
    private boolean printExpireDayFlag;
    private boolean printFlowFlag;
    private boolean printForecastOutQtyFlag;
    private boolean printLabelEmptyErrorFlag;
    private boolean printLabelNumberFlag;
    private boolean printLotNoFlag;
    /**
     * Raw switch; isPrintMergeColorFlag reports it only when printColorFlag is also true, while
     * getPrintMergeColorFlag returns it unchanged.
     */
    private boolean printMergeColorFlag;
    /**
     * Raw switch; isPrintMergeSpecFlag reports it only when printSpecFlag is also true, while
     * getPrintMergeSpecFlag returns it unchanged.
     */
    private boolean printMergeSpecFlag;
    private boolean printMinUnitRadioFlag;
    private boolean printNonProductCostFlag;
    private boolean printNonProductCostSumFlag;
    private boolean printOnlinePaymentFlag;
    private boolean printOnlyDeliveryFlag;
    private boolean printOnlyReceiveQtyFlag;
    private boolean printOrderDiscountFlag;
    /**
     * Boxed Boolean, unlike its neighbours, so it can hold null when never set or explicitly set
     * to null; isPrintPageNumberFlag maps that null to false.
     */
    private Boolean printPageNumberFlag;
    /**
     * The three parallel-unit switches and printForecastOutQtyFlag together feed
     * isPrintForecastOutQtyFlagParallel, where any one of them being true is enough.
     */
    private boolean printParallelUnitOneFlag;
    private boolean printParallelUnitThreeFlag;
    private boolean printParallelUnitTwoFlag;
    private boolean printPaymentRecordDetailFlag;
    private boolean printPaymentRecordFlag;
    private boolean printPictureAllFlag;
    private boolean printPictureFlag;
    private boolean printPresentFlag;
    private boolean printPriceFlag;
    private boolean printProduceDateFlag;
    private boolean printProductDiscountFlag;
    private boolean printReceiveQtyFlag;
    private boolean printReceiveWareFlag;
    private boolean printRemarkFlag;
    private boolean printRowSumFlag;
    private boolean printSkuFlag;
    private boolean printSnCodeFlag;
    private boolean printSpecFlag;
    private boolean printSubproductFlag;
    private boolean printTermFlag;
    private boolean printTimeFlag;
    private boolean printTotalAmountFlag;
    private boolean printTotalBalanceFlag;
    private boolean printUnitRadioFlag;
    private boolean printUnitSummaryFlag;
    private boolean printValuationQtyFlag;
    private boolean printValuationUnitFlag;
    private boolean printWareFlag;
    private boolean printWeightFlag;
    private boolean printYardsCommonMergeFlag;
    /**
     * Exposed through isPrintYards and setPrintYards, so its accessor names drop the Flag suffix
     * that the field carries.
     */
    private boolean printYardsFlag;
    private boolean printYardsOneFlag;
    private boolean printYardsTenFlag;


    public PaymentInfoVO getPaymentInfoVO() {
        return paymentInfoVO;
    }

    /**
     * Returns the stored merge-colour value as is, without the printColorFlag condition that
     * isPrintMergeColorFlag adds, so the two getters can disagree. For example, merge true and
     * colour false gives true here and false there.
     */
    public boolean getPrintMergeColorFlag() {
        return printMergeColorFlag;
    }

    /**
     * Returns the stored merge-spec value as is, without the printSpecFlag condition that
     * isPrintMergeSpecFlag adds. With merge true and spec false, this returns true while the
     * is-getter returns false.
     */
    public boolean getPrintMergeSpecFlag() {
        return printMergeSpecFlag;
    }

    public String getPrintSize() {
        return printSize;
    }

    public String getUniSign() {
        return uniSign;
    }

    public boolean isPrintAllCodeFlag() {
        return printAllCodeFlag;
    }

    public boolean isPrintAttachmentFlag() {
        return printAttachmentFlag;
    }

    public boolean isPrintBarCodeFlag() {
        return printBarCodeFlag;
    }

    public boolean isPrintBranchInfoFlag() {
        return printBranchInfoFlag;
    }

    public boolean isPrintBusinessManagerFlag() {
        return printBusinessManagerFlag;
    }

    public boolean isPrintClientSkuFlag() {
        return printClientSkuFlag;
    }

    public boolean isPrintColorFlag() {
        return printColorFlag;
    }

    public boolean isPrintColorNumberFlag() {
        return printColorNumberFlag;
    }

    public boolean isPrintContractAmountFlag() {
        return printContractAmountFlag;
    }

    public boolean isPrintDeliveryQtyFlag() {
        return printDeliveryQtyFlag;
    }

    public boolean isPrintDeputyUnitFlag() {
        return printDeputyUnitFlag;
    }

    public boolean isPrintEffectiveFlag() {
        return printEffectiveFlag;
    }

    public boolean isPrintEmptyErrorFlag() {
        return printEmptyErrorFlag;
    }

    public boolean isPrintEnglishFlag() {
        return printEnglishFlag;
    }

    public boolean isPrintExpireDayFlag() {
        return printExpireDayFlag;
    }

    public boolean isPrintFlowFlag() {
        return printFlowFlag;
    }

    /**
     * Plain stored value; the variant isPrintForecastOutQtyFlagParallel additionally depends on
     * the owner configuration and on the parallel-unit switches.
     */
    public boolean isPrintForecastOutQtyFlag() {
        return printForecastOutQtyFlag;
    }

    /**
     * True only when the owner's business configuration reports its yards setting as on and at
     * least one of the three parallel-unit switches or the forecast switch is set. Example: owner
     * yards on with only printParallelUnitTwoFlag true gives true. Owner yards off gives false
     * even if all four switches are true. Any exception thrown while reading the owner
     * configuration is caught and ignored, so the method then returns false instead of propagating
     * it.
     */
    public boolean isPrintForecastOutQtyFlagParallel() {
        // Starts false so that both the not-applicable path and the exception path fall through to
        // a false result.
        boolean parallelUnitFLag = false;
        try {
            // Reads configuration through the static OwnerVO.getOwnerVO() rather than from this
            // object's fields. Repeated calls can therefore return different results if that
            // shared state changes between them. If getOwnerBizVO() returns null, the next line
            // throws, and the catch below turns that into false.
            OwnerBizVO ownerBizVO = OwnerVO.getOwnerVO().getOwnerBizVO();
            if (ownerBizVO.isYardsFlag()) {// 结算主体的码洋件配置
                // Any single switch suffices. The four are independent fields with no ordering or
                // priority among them.
                if (printParallelUnitOneFlag || printParallelUnitTwoFlag || printParallelUnitThreeFlag || printForecastOutQtyFlag) {
                    parallelUnitFLag = true;
                }
            }
        } catch (Exception e) {
        }
        return parallelUnitFLag;
    }

    public boolean isPrintLabelEmptyErrorFlag() {
        return printLabelEmptyErrorFlag;
    }

    public boolean isPrintLabelNumberFlag() {
        return printLabelNumberFlag;
    }

    public boolean isPrintLotNoFlag() {
        return printLotNoFlag;
    }

    /**
     * Effective merge-colour setting: both the merge switch and the colour switch must be true.
     * Clearing printColorFlag alone makes this false, with no need to touch printMergeColorFlag.
     */
    public boolean isPrintMergeColorFlag() {
        return printMergeColorFlag && printColorFlag;
    }

    /**
     * Effective merge-spec setting: both switches must be true. With merge true and spec false,
     * this yields false.
     */
    public boolean isPrintMergeSpecFlag() {
        return printMergeSpecFlag && printSpecFlag;
    }

    public boolean isPrintMinUnitRadioFlag() {
        return printMinUnitRadioFlag;
    }

    public boolean isPrintNonProductCostFlag() {
        return printNonProductCostFlag;
    }

    public boolean isPrintNonProductCostSumFlag() {
        return printNonProductCostSumFlag;
    }

    public boolean isPrintOnlinePaymentFlag() {
        return printOnlinePaymentFlag;
    }

    public boolean isPrintOnlyDeliveryFlag() {
        return printOnlyDeliveryFlag;
    }

    public boolean isPrintOnlyReceiveQtyFlag() {
        return printOnlyReceiveQtyFlag;
    }

    public boolean isPrintOrderDiscountFlag() {
        return printOrderDiscountFlag;
    }

    /**
     * Declared to return Boolean, but it never returns null. A null field becomes false, and
     * otherwise the stored value is returned.
     */
    public Boolean isPrintPageNumberFlag() {
        return printPageNumberFlag == null ? false : printPageNumberFlag;
    }

    /**
     * Plain stored value; also one of the four inputs to isPrintForecastOutQtyFlagParallel.
     */
    public boolean isPrintParallelUnitOneFlag() {
        return printParallelUnitOneFlag;
    }

    public boolean isPrintParallelUnitThreeFlag() {
        return printParallelUnitThreeFlag;
    }

    public boolean isPrintParallelUnitTwoFlag() {
        return printParallelUnitTwoFlag;
    }

    public boolean isPrintPaymentRecordDetailFlag() {
        return printPaymentRecordDetailFlag;
    }

    public boolean isPrintPaymentRecordFlag() {
        return printPaymentRecordFlag;
    }

    public boolean isPrintPictureAllFlag() {
        return printPictureAllFlag;
    }

    public boolean isPrintPictureFlag() {
        return printPictureFlag;
    }

    public boolean isPrintPresentFlag() {
        return printPresentFlag;
    }

    public boolean isPrintPriceFlag() {
        return printPriceFlag;
    }

    public boolean isPrintProduceDateFlag() {
        return printProduceDateFlag;
    }

    public boolean isPrintProductDiscountFlag() {
        return printProductDiscountFlag;
    }

    public boolean isPrintReceiveQtyFlag() {
        return printReceiveQtyFlag;
    }
    public boolean isPrintReceiveWareFlag() {
        return printReceiveWareFlag;
    }

    public boolean isPrintRemarkFlag() {
        return printRemarkFlag;
    }

    public boolean isPrintRowSumFlag() {
        return printRowSumFlag;
    }

    public boolean isPrintSkuFlag() {
        return printSkuFlag;
    }

    public boolean isPrintSnCodeFlag() {
        return printSnCodeFlag;
    }

    public boolean isPrintSpecFlag() {
        return printSpecFlag;
    }

    public boolean isPrintSubproductFlag() {
        return printSubproductFlag;
    }

    public boolean isPrintTermFlag() {
        return printTermFlag;
    }

    public boolean isPrintTimeFlag() {
        return printTimeFlag;
    }

    public boolean isPrintTotalAmountFlag() {
        return printTotalAmountFlag;
    }

    public boolean isPrintTotalBalanceFlag() {
        return printTotalBalanceFlag;
    }

    public boolean isPrintUnitRadioFlag() {
        return printUnitRadioFlag;
    }

    public boolean isPrintUnitSummaryFlag() {
        return printUnitSummaryFlag;
    }

    public boolean isPrintValuationQtyFlag() {
        return printValuationQtyFlag;
    }

    public boolean isPrintValuationUnitFlag() {
        return printValuationUnitFlag;
    }

    public boolean isPrintWareFlag() {
        return printWareFlag;
    }

    public boolean isPrintWeightFlag() {
        return printWeightFlag;
    }

    /**
     * Accessor for printYardsFlag; the name has no Flag suffix, unlike the field.
     */
    public boolean isPrintYards() {
        return printYardsFlag;
    }

    public boolean isPrintYardsCommonMergeFlag() {
        return printYardsCommonMergeFlag;
    }

    public boolean isPrintYardsOneFlag() {
        return printYardsOneFlag;
    }

    public boolean isPrintYardsTenFlag() {
        return printYardsTenFlag;
    }

    /**
     * Stores the given reference directly; null is accepted and later returned by
     * getPaymentInfoVO.
     */
    public void setPaymentInfoVO(PaymentInfoVO paymentInfoVO) {
        this.paymentInfoVO = paymentInfoVO;
    }

    public void setPrintAllCodeFlag(boolean printAllCodeFlag) {
        this.printAllCodeFlag = printAllCodeFlag;
    }

    public void setPrintAttachmentFlag(boolean printAttachmentFlag) {
        this.printAttachmentFlag = printAttachmentFlag;
    }

    public void setPrintBarCodeFlag(boolean printBarCodeFlag) {
        this.printBarCodeFlag = printBarCodeFlag;
    }

    public void setPrintBranchInfoFlag(boolean printBranchInfoFlag) {
        this.printBranchInfoFlag = printBranchInfoFlag;
    }

    public void setPrintBusinessManagerFlag(boolean printBusinessManagerFlag) {
        this.printBusinessManagerFlag = printBusinessManagerFlag;
    }

    public void setPrintClientSkuFlag(boolean printClientSkuFlag) {
        this.printClientSkuFlag = printClientSkuFlag;
    }

    /**
     * Also controls isPrintMergeColorFlag, because that getter requires this switch to be true.
     */
    public void setPrintColorFlag(boolean printColorFlag) {
        this.printColorFlag = printColorFlag;
    }

    public void setPrintColorNumberFlag(boolean printColorNumberFlag) {
        this.printColorNumberFlag = printColorNumberFlag;
    }

    public void setPrintContractAmountFlag(boolean printContractAmountFlag) {
        this.printContractAmountFlag = printContractAmountFlag;
    }

    public void setPrintDeliveryQtyFlag(boolean printDeliveryQtyFlag) {
        this.printDeliveryQtyFlag = printDeliveryQtyFlag;
    }

    public void setPrintDeputyUnitFlag(boolean printDeputyUnitFlag) {
        this.printDeputyUnitFlag = printDeputyUnitFlag;
    }

    public void setPrintEffectiveFlag(boolean printEffectiveFlag) {
        this.printEffectiveFlag = printEffectiveFlag;
    }

    public void setPrintEmptyErrorFlag(boolean printEmptyErrorFlag) {
        this.printEmptyErrorFlag = printEmptyErrorFlag;
    }

    public void setPrintEnglishFlag(boolean printEnglishFlag) {
        this.printEnglishFlag = printEnglishFlag;
    }

    public void setPrintExpireDayFlag(boolean printExpireDayFlag) {
        this.printExpireDayFlag = printExpireDayFlag;
    }

    public void setPrintFlowFlag(boolean printFLowFlag) {
        this.printFlowFlag = printFLowFlag;
    }

    /**
     * Besides its own getter, this value is one of the inputs checked by
     * isPrintForecastOutQtyFlagParallel.
     */
    public void setPrintForecastOutQtyFlag(boolean printForecastOutQtyFlag) {
        this.printForecastOutQtyFlag = printForecastOutQtyFlag;
    }

    public void setPrintLabelEmptyErrorFlag(boolean printLabelEmptyErrorFlag) {
        this.printLabelEmptyErrorFlag = printLabelEmptyErrorFlag;
    }

    public void setPrintLabelNumberFlag(boolean printLabelNumberFlag) {
        this.printLabelNumberFlag = printLabelNumberFlag;
    }

    public void setPrintLotNoFlag(boolean printLotNoFlag) {
        this.printLotNoFlag = printLotNoFlag;
    }

    /**
     * Only stores the raw switch. Whether merging takes effect is decided at read time together
     * with printColorFlag, so the order in which the two setters are called does not matter.
     */
    public void setPrintMergeColorFlag(boolean printMergeColorFlag) {
        this.printMergeColorFlag = printMergeColorFlag;
    }

    /**
     * Only stores the raw switch; it takes effect in isPrintMergeSpecFlag only alongside
     * printSpecFlag, regardless of call order.
     */
    public void setPrintMergeSpecFlag(boolean printMergeSpecFlag) {
        this.printMergeSpecFlag = printMergeSpecFlag;
    }

    public void setPrintMinUnitRadioFlag(boolean printMinUnitRadioFlag) {
        this.printMinUnitRadioFlag = printMinUnitRadioFlag;
    }

    public void setPrintNonProductCostFlag(boolean printNonProductCostFlag) {
        this.printNonProductCostFlag = printNonProductCostFlag;
    }

    public void setPrintNonProductCostSumFlag(boolean printNonProductCostSumFlag) {
        this.printNonProductCostSumFlag = printNonProductCostSumFlag;
    }

    public void setPrintOnlinePaymentFlag(boolean printOnlinePaymentFlag) {
        this.printOnlinePaymentFlag = printOnlinePaymentFlag;
    }

    public void setPrintOnlyDeliveryFlag(boolean printOnlyDeliveryFlag) {
        this.printOnlyDeliveryFlag = printOnlyDeliveryFlag;
    }

    public void setPrintOnlyReceiveQtyFlag(boolean printOnlyReceiveQtyFlag) {
        this.printOnlyReceiveQtyFlag = printOnlyReceiveQtyFlag;
    }

    public void setPrintOrderDiscountFlag(boolean printOrderDiscountFlag) {
        this.printOrderDiscountFlag = printOrderDiscountFlag;
    }

    /**
     * Accepts null as well as true or false; a stored null reads back as false from
     * isPrintPageNumberFlag.
     */
    public void setPrintPageNumberFlag(Boolean printPageNumberFlag) {
        this.printPageNumberFlag = printPageNumberFlag;
    }

    /**
     * Setting any one of the three parallel-unit switches can make
     * isPrintForecastOutQtyFlagParallel true, but only when the owner's yards setting is on.
     */
    public void setPrintParallelUnitOneFlag(boolean printParallelUnitOneFlag) {
        this.printParallelUnitOneFlag = printParallelUnitOneFlag;
    }

    public void setPrintParallelUnitThreeFlag(boolean printParallelUnitThreeFlag) {
        this.printParallelUnitThreeFlag = printParallelUnitThreeFlag;
    }

    public void setPrintParallelUnitTwoFlag(boolean printParallelUnitTwoFlag) {
        this.printParallelUnitTwoFlag = printParallelUnitTwoFlag;
    }

    public void setPrintPaymentRecordDetailFlag(boolean printPaymentRecordDetailFlag) {
        this.printPaymentRecordDetailFlag = printPaymentRecordDetailFlag;
    }

    public void setPrintPaymentRecordFlag(boolean printPaymentRecordFlag) {
        this.printPaymentRecordFlag = printPaymentRecordFlag;
    }

    public void setPrintPictureAllFlag(boolean printPictureAllFlag) {
        this.printPictureAllFlag = printPictureAllFlag;
    }

    public void setPrintPictureFlag(boolean printPictureFlag) {
        this.printPictureFlag = printPictureFlag;
    }

    public void setPrintPresentFlag(boolean printPresentFlag) {
        this.printPresentFlag = printPresentFlag;
    }

    public void setPrintPriceFlag(boolean printPriceFlag) {
        this.printPriceFlag = printPriceFlag;
    }

    public void setPrintProduceDateFlag(boolean printProduceDateFlag) {
        this.printProduceDateFlag = printProduceDateFlag;
    }

    public void setPrintProductDiscountFlag(boolean printProductDiscountFlag) {
        this.printProductDiscountFlag = printProductDiscountFlag;
    }

    public void setPrintReceiveQtyFlag(boolean printReceiveQtyFlag) {
        this.printReceiveQtyFlag = printReceiveQtyFlag;
    }

    public void setPrintReceiveWareFlag(boolean printReceiveWareFlag) {
        this.printReceiveWareFlag = printReceiveWareFlag;
    }

    public void setPrintRemarkFlag(boolean printRemarkFlag) {
        this.printRemarkFlag = printRemarkFlag;
    }

    public void setPrintRowSumFlag(boolean printRowSumFlag) {
        this.printRowSumFlag = printRowSumFlag;
    }

    /**
     * Stored as given with no validation; null or any string is accepted.
     */
    public void setPrintSize(String printSize) {
        this.printSize = printSize;
    }

    public void setPrintSkuFlag(boolean printSkuFlag) {
        this.printSkuFlag = printSkuFlag;
    }

    public void setPrintSnCodeFlag(boolean printSnCodeFlag) {
        this.printSnCodeFlag = printSnCodeFlag;
    }

    /**
     * Also controls isPrintMergeSpecFlag, which requires this switch to be true before reporting
     * spec merging.
     */
    public void setPrintSpecFlag(boolean printSpecFlag) {
        this.printSpecFlag = printSpecFlag;
    }

    public void setPrintSubproductFlag(boolean printSubproductFlag) {
        this.printSubproductFlag = printSubproductFlag;
    }

    public void setPrintTermFlag(boolean printTermFlag) {
        this.printTermFlag = printTermFlag;
    }

    public void setPrintTimeFlag(boolean printTimeFlag) {
        this.printTimeFlag = printTimeFlag;
    }

    public void setPrintTotalAmountFlag(boolean printTotalAmountFlag) {
        this.printTotalAmountFlag = printTotalAmountFlag;
    }

    public void setPrintTotalBalanceFlag(boolean printTotalBalanceFlag) {
        this.printTotalBalanceFlag = printTotalBalanceFlag;
    }

    public void setPrintUnitRadioFlag(boolean printUnitRadioFlag) {
        this.printUnitRadioFlag = printUnitRadioFlag;
    }

    public void setPrintUnitSummaryFlag(boolean printUnitSummaryFlag) {
        this.printUnitSummaryFlag = printUnitSummaryFlag;
    }

    public void setPrintValuationQtyFlag(boolean printValuationQtyFlag) {
        this.printValuationQtyFlag = printValuationQtyFlag;
    }

    public void setPrintValuationUnitFlag(boolean printValuationUnitFlag) {
        this.printValuationUnitFlag = printValuationUnitFlag;
    }

    public void setPrintWareFlag(boolean printWareFlag) {
        this.printWareFlag = printWareFlag;
    }

    public void setPrintWeightFlag(boolean printWightFlag) {
        this.printWeightFlag = printWightFlag;
    }

    /**
     * Writes printYardsFlag; paired with isPrintYards, both without the Flag suffix.
     */
    public void setPrintYards(boolean printYardsFlag) {
        this.printYardsFlag = printYardsFlag;
    }

    public void setPrintYardsCommonMergeFlag(boolean printYardsCommonMergeFlag) {
        this.printYardsCommonMergeFlag = printYardsCommonMergeFlag;
    }

    public void setPrintYardsOneFlag(boolean printYardsOneFlag) {
        this.printYardsOneFlag = printYardsOneFlag;
    }

    public void setPrintYardsTenFlag(boolean printYardsTenFlag) {
        this.printYardsTenFlag = printYardsTenFlag;
    }

    /**
     * Stored as given with no checks; getUniSign returns the same value.
     */
    public void setUniSign(String uniSign) {
        this.uniSign = uniSign;
    }

}
