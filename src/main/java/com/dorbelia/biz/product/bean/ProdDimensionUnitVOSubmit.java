/*
 * Serializable bean describing one unit of a product dimension: its conversion rate, availability
 * and main-unit flags, ids, sale and purchase price lists and an optional warehouse record.
 * Several getters do not return the raw field. Boolean flags pass through ParseUtils.unboxBoolean,
 * the rate through BigDecimalUtils.stripTrailingZeros and the unit id through
 * ParseUtils.unboxLong. getPadUnitLocalTag derives a local key from the unit id or from a tag the
 * caller sets. getWarehouseVO lazily builds a default warehouse record from the unit id and name,
 * so set those two before the first getWarehouseVO call.
 */
package com.dorbelia.biz.product.bean;

import android.text.TextUtils;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProdDimensionUnitVOSubmit implements Serializable {

    private Long id; //Long
    private String name; //String
    private BigDecimal rate; //BigDecimal
    private Boolean commonFlag; //Boolean 是否常用
    private Boolean unitAvailable; //Boolean 是否启用
    private Long prodId; //Long 产品id
    private Long unitId;
    private Long prodDimId; // Long 产品维度id
    private Boolean mainUnitFlag; //Boolean 是否主单位
    private BigDecimal avgCost; //BigDecimal 平均成本
    private List<ProdMultiPriceVOSubmit> prodSalePriceVOList;// 产品售价
    private List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList; // 进价
    private String groupName; //String 所属分组
    private ProdWarehouseVO warehouseVO;
    /* 是否属于统计单位 */
    private Boolean dimUnitAvailable;
    /**
     * Transient, so it is not serialized. After Java deserialization it is null rather than "",
     * and getPadUnitLocalTag turns that back into "".
     */
    private transient String padUnitLocalTag = "";
    private Long parentId;

    public BigDecimal getAvgCost() {
        return avgCost;
    }

    public Boolean getDimUnitAvailable() {
        return ParseUtils.unboxBoolean(dimUnitAvailable);
    }

    public String getGroupName() {
        return groupName;
    }




    public Long getId() {
        return id;
    }

    public Boolean getMainUnitFlag() {
        return mainUnitFlag;
    }

    public String getName() {
        return name;
    }

    public String getPadUnitLocalTag() {
        // A positive unit id always wins over the local tag: unitId 42 gives "42" whatever the tag
        // holds. A null or 0 unitId falls through to the tag, and a null or empty tag gives "".
        if(unitId != null && unitId > 0) {
            return String.valueOf(unitId);
        } else if(TextUtils.isEmpty(padUnitLocalTag)) {
            return "";
        }
        return padUnitLocalTag;
    }

    public Long getParentId() {
        return parentId;
    }

    public Long getProdDimId() {
        return prodDimId;
    }

    public Long getProdId() {
        return prodId;
    }

    public List<ProdMultiPriceVOSubmit> getProdPurchasePriceVOList() {
        return prodPurchasePriceVOList;
    }

    public List<ProdMultiPriceVOSubmit> getProdSalePriceVOList() {
        return prodSalePriceVOList;
    }

    public BigDecimal getRate() {
        // Unlike avgCost, which is returned as stored, the rate passes through
        // BigDecimalUtils.stripTrailingZeros before callers see it.
        return BigDecimalUtils.stripTrailingZeros(rate);
    }

    public Boolean getUnitAvailable() {
        return ParseUtils.unboxBoolean(unitAvailable);
    }

    public Long getUnitId() {
        // Callers of this getter get the value after ParseUtils.unboxLong, while
        // getPadUnitLocalTag and getWarehouseVO read the raw unitId field.
        return ParseUtils.unboxLong(unitId);
    }

    public ProdWarehouseVO getWarehouseVO() {
        // The record is built only when the owner has the parallel-unit flag and no record exists
        // yet. After that the same object is returned on every call until setWarehouseVO replaces
        // it.
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isParallUnitFlag() && warehouseVO == null) {
            warehouseVO = new ProdWarehouseVO();
            // Unit id and name are copied once, at creation, so a later setUnitId or setName does
            // not reach the cached warehouse record.
            warehouseVO.setUnitId(unitId);
            warehouseVO.setUnitName(name);
            // With inventory warnings switched on, the new record starts with a warning range of 0
            // to 1000.
            if (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getOwnerBizVO() != null && OwnerVO.getOwnerVO().getOwnerBizVO().isInventoryWarningFlag()) {
                warehouseVO.setWarnMaxQty(new BigDecimal(1000));
                warehouseVO.setWarnMinQty(BigDecimal.ZERO);
            }
        }
        return warehouseVO;
    }

    public Boolean isCommonFlag() {
        return ParseUtils.unboxBoolean(commonFlag);
    }

    public void setAvgCost(BigDecimal avgCost) {
        this.avgCost = avgCost;
    }

    public void setCommonFlag(Boolean commonFlag) {
        this.commonFlag = commonFlag;
    }

    public void setDimUnitAvailable(Boolean dimUnitAvailable) {
        this.dimUnitAvailable = dimUnitAvailable;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }


    public void setId(Long id) {
        this.id = id;
    }

    public void setMainUnitFlag(Boolean mainUnitFlag) {
        this.mainUnitFlag = mainUnitFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPadUnitLocalTag(String padUnitLocalTag) {
        this.padUnitLocalTag = padUnitLocalTag;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setProdDimId(Long prodDimId) {
        this.prodDimId = prodDimId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public void setProdPurchasePriceVOList(List<ProdMultiPriceVOSubmit> prodPurchasePriceVOList) {
        this.prodPurchasePriceVOList = prodPurchasePriceVOList;
    }

    public void setProdSalePriceVOList(List<ProdMultiPriceVOSubmit> prodSalePriceVOList) {
        this.prodSalePriceVOList = prodSalePriceVOList;
    }

    public void setRate(BigDecimal rate) {
        this.rate = rate;
    }

    public void setUnitAvailable(Boolean unitAvailable) {
        this.unitAvailable = unitAvailable;
    }

    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setWarehouseVO(ProdWarehouseVO warehouseVO) {
        this.warehouseVO = warehouseVO;
    }
}
