/*
 * Carries one sub-component row of a product BOM. The row holds the sub-product's ids, name, spec,
 * colour and unit, its size, weight and carton count, part and loss rates, sale and purchase price
 * lists, unit group and photo data. The class only holds data: it has accessors and a shallow
 * clone, and nothing in it keeps the fields consistent with each other. Getters treat unset values
 * in three ways. The loss rate and the size, weight, volume and carton getters pass the field
 * through BigDecimalUtils.zeroIfNull. Three Long ids go through ParseUtils.unboxLong. Every other
 * getter returns the raw field, which is null until its setter runs.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 牵涉产品子组件VO
 */
public class ProdBomPartVOSubmit implements Serializable, Cloneable {

    private Long id;
    private Long subProdId;
    private String subProdName;
    private String subProdSpec;
    private Long subProdSpecId;
    private String subProdColor;
    private String subProdColorNumber;
    private Long subProdColorId;
    private Long subProdUnitId;
    private String subProdUnitName;
    private BigDecimal subProdVolume;
    private BigDecimal subProdWeight;
    /**
     * A wrapper Boolean, so it is null when never set. isSubProdAvailable returns it unchanged,
     * and unboxing it in a condition would then throw NullPointerException.
     */
    private Boolean subProdAvailable;
    private Long unitId;
    private BigDecimal subProdUnitRate;
    private BigDecimal subProdEachCarton;
    private BigDecimal subProdHeight;
    private BigDecimal subProdWidth;
    private BigDecimal subProdExtent;
    private String subProdRemark;
    private String mainUnitName;
    private List<ProdUnitVOSubmit> unitGroup;
    /**
     * getPartRate returns partRate raw, while getLossRate passes lossRate through zeroIfNull, so
     * only callers of getPartRate must handle an unset value themselves.
     */
    private BigDecimal partRate;
    private BigDecimal lossRate;
    private String sequence;
    private Boolean multiUnitFlag;
    /**
     * Despite the Json suffix, both price fields hold typed lists of ProdMultiPriceVOSubmit, not
     * JSON text.
     */
    private List<ProdMultiPriceVOSubmit> salePriceJson;
    private List<ProdMultiPriceVOSubmit> purchasePriceJson;
    /**
     * photo, photoList and photoStr are three independent fields; setting one does not update the
     * others.
     */
    private String photo;
    private List<Long> photoList;
    private String photoStr;
    private Long colorPhoto;

    /**
     * Uses Object.clone, so the copy is shallow. Scalar fields are copied by value, but the list
     * fields (unitGroup, both price lists, photoList) are the same list objects in both instances,
     * so a change made through one instance shows in the other. Copy those lists before mutating
     * them if the clone must stay independent.
     */
    @Override
    public ProdBomPartVOSubmit clone() {
        ProdBomPartVOSubmit clone = null;
        try {
            clone = (ProdBomPartVOSubmit) super.clone();

        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here, and this branch
            // with its null result is not reached in practice.
            e.printStackTrace();
        }
        return clone;
    }

    /**
     * This id is routed through ParseUtils.unboxLong instead of being returned as stored.
     * getSubProdColorId and getSubProdId do the same, unlike getSubProdSpecId, getSubProdUnitId
     * and getUnitId.
     */
    public Long getColorPhoto() {
        return ParseUtils.unboxLong(colorPhoto);
    }

    public Long getId() {
        return id;
    }

    public BigDecimal getLossRate() {
        return BigDecimalUtils.zeroIfNull(lossRate);
    }

    public String getMainUnitName() {
        return mainUnitName;
    }

    public Boolean getMultiUnitFlag() {
        return multiUnitFlag;
    }

    public BigDecimal getPartRate() {
        return partRate;
    }

    public String getPhoto() {
        return photo;
    }

    public List<Long> getPhotoList() {
        return photoList;
    }

    public String getPhotoStr() {
        return photoStr;
    }

    public List<ProdMultiPriceVOSubmit> getPurchasePriceJson() {
        return purchasePriceJson;
    }

    public List<ProdMultiPriceVOSubmit> getSalePriceJson() {
        return salePriceJson;
    }

    public String getSequence() {
        return sequence;
    }

    public String getSubProdColor() {
        return subProdColor;
    }

    public Long getSubProdColorId() {
        return ParseUtils.unboxLong(subProdColorId);
    }

    public String getSubProdColorNumber() {
        return subProdColorNumber;
    }

    public BigDecimal getSubProdEachCarton() {
        return BigDecimalUtils.zeroIfNull(subProdEachCarton);
    }

    public BigDecimal getSubProdExtent() {
        return BigDecimalUtils.zeroIfNull(subProdExtent);
    }

    public BigDecimal getSubProdHeight() {
        return BigDecimalUtils.zeroIfNull(subProdHeight);
    }

    public Long getSubProdId() {
        return ParseUtils.unboxLong(subProdId);
    }

    public String getSubProdName() {
        return subProdName;
    }

    public String getSubProdRemark() {
        return subProdRemark;
    }

    public String getSubProdSpec() {
        return subProdSpec;
    }

    /**
     * Returns the stored Long directly, so it may be null; getSubProdUnitId and getUnitId behave
     * the same way.
     */
    public Long getSubProdSpecId() {
        return subProdSpecId;
    }

    public Long getSubProdUnitId() {
        return subProdUnitId;
    }

    public String getSubProdUnitName() {
        return subProdUnitName;
    }

    /**
     * Returned raw like partRate; the zeroIfNull step used by the size and weight getters is not
     * applied to this rate.
     */
    public BigDecimal getSubProdUnitRate() {
        return subProdUnitRate;
    }

    public BigDecimal getSubProdVolume() {
        return BigDecimalUtils.zeroIfNull(subProdVolume);
    }

    public BigDecimal getSubProdWeight() {
        return BigDecimalUtils.zeroIfNull(subProdWeight);
    }

    public BigDecimal getSubProdWidth() {
        return BigDecimalUtils.zeroIfNull(subProdWidth);
    }

    public List<ProdUnitVOSubmit> getUnitGroup() {
        return unitGroup;
    }

    public Long getUnitId() {
        return unitId;
    }

    public Boolean isSubProdAvailable() {
        return subProdAvailable;
    }

    public void setColorPhoto(Long colorPhoto) {
        this.colorPhoto = colorPhoto;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Stores the argument as given, including null; the only null handling is in getLossRate.
     */
    public void setLossRate(BigDecimal lossRate) {
        this.lossRate = lossRate;
    }

    public void setMainUnitName(String mainUnitName) {
        this.mainUnitName = mainUnitName;
    }

    public void setMultiUnitFlag(Boolean multiUnitFlag) {
        this.multiUnitFlag = multiUnitFlag;
    }

    public void setPartRate(BigDecimal partRate) {
        this.partRate = partRate;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotoList(List<Long> photoList) {
        this.photoList = photoList;
    }

    public void setPhotoStr(String photoStr) {
        this.photoStr = photoStr;
    }

    public void setPurchasePriceJson(List<ProdMultiPriceVOSubmit> purchasePriceJson) {
        this.purchasePriceJson = purchasePriceJson;
    }

    public void setSalePriceJson(List<ProdMultiPriceVOSubmit> salePriceJson) {
        this.salePriceJson = salePriceJson;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setSubProdAvailable(Boolean subProdAvailable) {
        this.subProdAvailable = subProdAvailable;
    }

    public void setSubProdColor(String subProdColor) {
        this.subProdColor = subProdColor;
    }

    /**
     * Stores the argument unchanged; the only conversion happens when getSubProdColorId reads it
     * through unboxLong.
     */
    public void setSubProdColorId(Long subProdColorId) {
        this.subProdColorId = subProdColorId;
    }

    public void setSubProdColorNumber(String subProdColorNumber) {
        this.subProdColorNumber = subProdColorNumber;
    }

    public void setSubProdEachCarton(BigDecimal subProdEachCarton) {
        this.subProdEachCarton = subProdEachCarton;
    }

    public void setSubProdExtent(BigDecimal subProdExtent) {
        this.subProdExtent = subProdExtent;
    }

    public void setSubProdHeight(BigDecimal subProdHeight) {
        this.subProdHeight = subProdHeight;
    }

    public void setSubProdId(Long subProdId) {
        this.subProdId = subProdId;
    }

    public void setSubProdName(String subProdName) {
        this.subProdName = subProdName;
    }

    public void setSubProdRemark(String subProdRemark) {
        this.subProdRemark = subProdRemark;
    }

    public void setSubProdSpec(String subProdSpec) {
        this.subProdSpec = subProdSpec;
    }

    public void setSubProdSpecId(Long subProdSpecId) {
        this.subProdSpecId = subProdSpecId;
    }

    public void setSubProdUnitId(Long subProdUnitId) {
        this.subProdUnitId = subProdUnitId;
    }

    public void setSubProdUnitName(String subProdUnitName) {
        this.subProdUnitName = subProdUnitName;
    }

    public void setSubProdUnitRate(BigDecimal subProdUnitRate) {
        this.subProdUnitRate = subProdUnitRate;
    }

    public void setSubProdVolume(BigDecimal subProdVolume) {
        this.subProdVolume = subProdVolume;
    }

    public void setSubProdWeight(BigDecimal subProdWeight) {
        this.subProdWeight = subProdWeight;
    }

    public void setSubProdWidth(BigDecimal subProdWidth) {
        this.subProdWidth = subProdWidth;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits by the caller show
     * through getUnitGroup.
     */
    public void setUnitGroup(List<ProdUnitVOSubmit> unitGroup) {
        this.unitGroup = unitGroup;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }
}
