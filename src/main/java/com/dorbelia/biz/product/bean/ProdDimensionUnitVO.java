/*
 * Describes one measuring unit attached to a product dimension: its name, group, conversion rate,
 * parent and unit ids, single purchase and sale prices, lists of multi-price entries, and flags
 * for main, common, parallel and enabled state. Accessors read and write fields directly, except
 * that isAvailable and setAvailable map onto the unitAvailable field. clone returns a shallow copy
 * of every field.
 */
package com.dorbelia.biz.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * describe:商品单位维度关联对象
 */

public class ProdDimensionUnitVO implements Serializable, Cloneable {

    private String groupName; //分组名称
    private long id;
    private String name;    //计量单位名称
    private double rate;    //换算比例
    private boolean parallel; //是否为旁计量单位
    private long unitId;
    private long parentId;
    private long prodId;
    private long prodDimId;
    /**
     * These single prices sit beside the price lists below, and nothing here keeps the two in
     * step.
     */
    private double purchasePrice;
    private double salePrice;
    private boolean mainUnitFlag;
    private boolean commonFlag;
    /**
     * There are two separate enabled flags: dimUnitAvailable for this dimension link, read by
     * isDimUnitAvailable, and unitAvailable for the unit itself, read by isAvailable.
     */
    private boolean dimUnitAvailable; //维度启用标识
    private boolean unitAvailable;  //单位启用标识
    private List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList;
    private List<ProdMultiPriceVOSubmit> prodSalePriceVOList;

    @Override
    public Object clone() {
        // The copy is shallow: primitives and Strings are copied, but the two price lists are
        // shared, so adding to a list on the clone also changes the original's list. Because the
        // class implements Cloneable, the catch is not reached and o is not null.
        ProdDimensionUnitVO o = null;
        try {
            o = (ProdDimensionUnitVO) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public boolean isParallel() {
        return parallel;
    }

    public void setParallel(boolean parallel) {
        this.parallel = parallel;
    }

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public long getProdId() {
        return prodId;
    }

    public void setProdId(long prodId) {
        this.prodId = prodId;
    }

    public long getProdDimId() {
        return prodDimId;
    }

    public void setProdDimId(long prodDimId) {
        this.prodDimId = prodDimId;
    }

    public double getPurchasePrice() {
        return purchasePrice;
    }

    public void setPurchasePrice(double purchasePrice) {
        this.purchasePrice = purchasePrice;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public boolean isMainUnitFlag() {
        return mainUnitFlag;
    }

    public void setMainUnitFlag(boolean mainUnitFlag) {
        this.mainUnitFlag = mainUnitFlag;
    }

    public boolean isCommonFlag() {
        return commonFlag;
    }

    public void setCommonFlag(boolean commonFlag) {
        this.commonFlag = commonFlag;
    }

    public boolean isDimUnitAvailable() {
        return dimUnitAvailable;
    }

    public void setDimUnitAvailable(boolean dimUnitAvailable) {
        this.dimUnitAvailable = dimUnitAvailable;
    }

    /**
     * Reports the unit's own flag (unitAvailable), not dimUnitAvailable; setAvailable writes the
     * same field.
     */
    public boolean isAvailable() {
        return unitAvailable;
    }

    public void setAvailable(boolean available) {
        unitAvailable = available;
    }

    public List<ProdMultiPriceVOSubmit> getProdPurchasePriceVOList() {
        return prodPurchasePriceVOList;
    }

    public void setProdPurchasePriceVOList(List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList) {
        this.prodPurchasePriceVOList = prodPurchasePriceVOList;
    }

    public List<ProdMultiPriceVOSubmit> getProdSalePriceVOList() {
        return prodSalePriceVOList;
    }

    public void setProdSalePriceVOList(List<ProdMultiPriceVOSubmit> prodSalePriceVOList) {
        this.prodSalePriceVOList = prodSalePriceVOList;
    }
}
