/*
 * Describes one product line: its counterparty, product, spec, warehouse and bin, colour, units,
 * produce and average-cost dates, department and several display flags. Most getters and setters
 * pass values through unchanged, so unset ids, strings and flags read back as null. Two members do
 * more. setProduceDate turns an empty date into null. getProdMultiItemManagerFlag runs its flag
 * through ParseUtils.unboxBoolean. No member reads or updates another field, so related pairs such
 * as produceDate and produceDateId must be kept in step by the caller.
 */
package com.dorbelia.mobile.bean.order2;

import android.text.TextUtils;

import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's shape. Adding, removing
 * or renaming a field changes it, and instances serialized before the change then fail to
 * deserialize.
 */
public class IntelligentRecordVO implements Serializable {

    private Long id;

    /**
     * 往来单位   VendorId、ClientId
     */
    private Long clientId;
    /**
     * The comment above groups clientId and vendorId as the counterparty. Both are stored
     * independently, and nothing here stops both being set or both being null.
     */
    private Long vendorId;

    /**
     * 产品id
     */
    private Long prodId;
    /**
     * 规格
     */
    private Long specId;

    /**
     * 仓库
     */
    private Long WHId;
    /**
     * 仓位
     */
    private Long prodWHId;

    /**
     * 颜色
     */
    private Long colorId;


    /**
     * 基本计量单位
     */
    private Long unitId;
    /**
     * 辅助计量单位的基本单位
     */
    private Long unitParentId;

    /**
     * 辅助箱数计量单位
     */
    private Long purchaseUnitId;

    /**
     * 生产日期
     */
    private String produceDate;
    /**
     * Kept apart from the produceDate string. Setting one never updates the other.
     */
    private Long produceDateId;

    /**
     * A free String with no validation here. Any value the caller supplies is stored as given.
     */
    private String orderType;

    /**
     * Nullable and returned raw by getSequence, so an unset sequence reads as null rather than
     * zero.
     */
    private Long sequence;


    /**
     * A free String that is stored and returned without checks.
     */
    private String unitPriceType;

    /**
     * 车间工序id
     */
    private String processStepIds;

    /**
     * 平均成本日期ID
     */
    private Long avgCostProduceDateId;

    /**
     * 平均成本日期
     */
    private String avgCostProduceDate;

    /**
     * 平均成本单位ID
     */
    private Long avgCostUnitId;

    /**
     * 快速下单标志
     */
    private Boolean fastPurchaseFlag;

    /**
     * 产品小数位数
     */
    private CustomDigitsVO customDigitsVO;
    /**
     * 产品是否自定义小数位
     */
    private Boolean customDigitsFlag;

    /**
     * 箱数是否显示最小单位
     */
    private Boolean orderShowMinUnitRadio;

    /**
     * 部门
     */
    private Long branchId;
    /**
     * 是否开启多项管理
     */
    private Boolean prodMultiItemManagerFlag;

    public String getAvgCostProduceDate() {
        return avgCostProduceDate;
    }

    public Long getAvgCostProduceDateId() {
        return avgCostProduceDateId;
    }

    public Long getAvgCostUnitId() {
        return avgCostUnitId;
    }

    public Long getBranchId() {
        return branchId;
    }

    public Long getClientId() {
        return clientId;
    }

    public Long getColorId() {
        return colorId;
    }

    /**
     * Returns the raw Boolean, so it may be null. Writing if (getCustomDigitsFlag()) with a null
     * flag throws NullPointerException on unboxing. The same holds for getFastPurchaseFlag and
     * getOrderShowMinUnitRadio.
     */
    public Boolean getCustomDigitsFlag() {
        return customDigitsFlag;
    }

    public CustomDigitsVO getCustomDigitsVO() {
        return customDigitsVO;
    }

    public Boolean getFastPurchaseFlag() {
        return fastPurchaseFlag;
    }

    public Long getId() {
        return id;
    }

    public Boolean getOrderShowMinUnitRadio() {
        return orderShowMinUnitRadio;
    }

    public String getOrderType() {
        return orderType;
    }

    public String getProcessStepIds() {
        return processStepIds;
    }

    public Long getProdId() {
        return prodId;
    }

    /**
     * This is the only getter here that passes its Boolean field through ParseUtils.unboxBoolean
     * instead of returning it raw; the result is boxed back into Boolean for the return type.
     */
    public Boolean getProdMultiItemManagerFlag() {
        return ParseUtils.unboxBoolean(prodMultiItemManagerFlag);
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public Long getProduceDateId() {
        return produceDateId;
    }

    public Long getPurchaseUnitId() {
        return purchaseUnitId;
    }

    public Long getSequence() {
        return sequence;
    }

    public Long getSpecId() {
        return specId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public Long getUnitParentId() {
        return unitParentId;
    }

    public String getUnitPriceType() {
        return unitPriceType;
    }

    public Long getVendorId() {
        return vendorId;
    }

    public Long getWHId() {
        return WHId;
    }

    /**
     * Unlike setProduceDate, this stores an empty string as given, so "" and null stay distinct
     * for the average-cost date.
     */
    public void setAvgCostProduceDate(String avgCostProduceDate) {
        this.avgCostProduceDate = avgCostProduceDate;
    }

    public void setAvgCostProduceDateId(Long avgCostProduceDateId) {
        this.avgCostProduceDateId = avgCostProduceDateId;
    }

    public void setAvgCostUnitId(Long avgCostUnitId) {
        this.avgCostUnitId = avgCostUnitId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setColorId(Long colorId) {
        this.colorId = colorId;
    }

    public void setCustomDigitsFlag(Boolean customDigitsFlag) {
        this.customDigitsFlag = customDigitsFlag;
    }

    public void setCustomDigitsVO(CustomDigitsVO customDigitsVO) {
        this.customDigitsVO = customDigitsVO;
    }

    public void setFastPurchaseFlag(Boolean fastPurchaseFlag) {
        this.fastPurchaseFlag = fastPurchaseFlag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderShowMinUnitRadio(Boolean orderShowMinUnitRadio) {
        this.orderShowMinUnitRadio = orderShowMinUnitRadio;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setProcessStepIds(String processStepIds) {
        this.processStepIds = processStepIds;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    /**
     * Stores null as given. Only the getter applies ParseUtils to it.
     */
    public void setProdMultiItemManagerFlag(Boolean prodMultiItemManagerFlag) {
        this.prodMultiItemManagerFlag = prodMultiItemManagerFlag;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    /**
     * Stores the argument first, then overwrites it with null when it is empty. For example, ""
     * and null both read back as null from getProduceDate, while "2" is kept.
     */
    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
        // TextUtils.isEmpty is true only for null or zero length. A string of spaces is therefore
        // not empty and is stored unchanged.
        if (TextUtils.isEmpty(produceDate)) {
            this.produceDate = null;
        }
    }

    /**
     * Applies no normalisation. A null id is kept even when produceDate is set, and the reverse.
     */
    public void setProduceDateId(Long produceDateId) {
        this.produceDateId = produceDateId;
    }

    public void setPurchaseUnitId(Long purchaseUnitId) {
        this.purchaseUnitId = purchaseUnitId;
    }

    public void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public void setSpecId(Long specId) {
        this.specId = specId;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setUnitParentId(Long unitParentId) {
        this.unitParentId = unitParentId;
    }

    public void setUnitPriceType(String unitPriceType) {
        this.unitPriceType = unitPriceType;
    }

    public void setVendorId(Long vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * The parameter has the same capitalised name as the field. The this. qualifier is what makes
     * the assignment reach the field instead of the parameter.
     */
    public void setWHId(Long WHId) {
        this.WHId = WHId;
    }
}
