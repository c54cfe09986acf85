/*
 * Collects the parameters of a query for a product's sub-attributes. Three Boolean switches select
 * spec, color and custom digits. The rest are ids for product, color, spec, unit, warehouse, batch
 * and vendor, a target warehouse and batch, and owner, custom-digit and inventory-batch settings.
 * All methods are plain accessors except two. setOwnerVO also clears the owner item's client-SKU
 * flag, and isFastPurchaseFlag reads an unset flag as false.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.bean.InventoryBatchQueryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.CustomDigitsVO;

import java.io.Serializable;

public class SubProdAttrQueryVO implements Serializable {

    /**
     * Like colorFlag and customDigitsFlag, this can be null; its getter returns null until it is
     * set.
     */
    private Boolean specFlag;

    private Boolean colorFlag;

    private Boolean customDigitsFlag;

    private Long prodId;

    private Long colorId;

    private Long specId;

    private Long unitId;

    private Long prodWHId;

    private Long prodBatchId;

    private Long vendorId;

    /**
     * 修改生产批号的目标仓库id
     */
    private Long prodDestWHId;

    /**
     * 修改生产批号的目标生产批号id
     */
    private Long prodDestBatchId;

    private String orderType;

    private OwnerVO ownerVO;

    private CustomDigitsVO customDigitsVO;

    private Long clientId;

    /**
     * Null only until setFastPurchaseFlag is first called, because that setter takes a primitive
     * and autoboxes it.
     */
    private Boolean fastPurchaseFlag;

    private String requestSource;

    /**
     * Stored by reference with no copy, as with ownerVO and customDigitsVO.
     */
    private InventoryBatchQueryVO inventoryBatchQueryVO;

    public Long getClientId() {
        return clientId;
    }

    public Boolean getColorFlag() {
        return colorFlag;
    }

    public Long getColorId() {
        return colorId;
    }

    public Boolean getCustomDigitsFlag() {
        return customDigitsFlag;
    }

    public CustomDigitsVO getCustomDigitsVO() {
        return customDigitsVO;
    }

    public InventoryBatchQueryVO getInventoryBatchQueryVO() {
        return inventoryBatchQueryVO;
    }

    public String getOrderType() {
        return orderType;
    }

    public OwnerVO getOwnerVO() {
        return ownerVO;
    }

    public Long getProdBatchId() {
        return prodBatchId;
    }

    public Long getProdDestBatchId() {
        return prodDestBatchId;
    }

    public Long getProdDestWHId() {
        return prodDestWHId;
    }

    public Long getProdId() {
        return prodId;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public String getRequestSource() {
        return requestSource;
    }

    public Boolean getSpecFlag() {
        return specFlag;
    }

    public Long getSpecId() {
        return specId;
    }

    public Long getUnitId() {
        return unitId;
    }

    public Long getVendorId() {
        return vendorId;
    }

    /**
     * Never null: an unset field gives false.
     */
    public boolean isFastPurchaseFlag() {
        return fastPurchaseFlag != null && fastPurchaseFlag;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setColorFlag(Boolean colorFlag) {
        this.colorFlag = colorFlag;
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

    /**
     * Takes a primitive boolean, so this setter can never put the field back to null.
     */
    public void setFastPurchaseFlag(boolean fastPurchaseFlag) {
        this.fastPurchaseFlag = fastPurchaseFlag;
    }

    public void setInventoryBatchQueryVO(InventoryBatchQueryVO inventoryBatchQueryVO) {
        this.inventoryBatchQueryVO = inventoryBatchQueryVO;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Changes the OwnerVO it is given, so the caller's own instance loses its client-SKU flag too.
     */
    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
        // Passing null only clears the field and skips the flag reset.
        if (ownerVO != null) {
            // Calls getOwnerItemVO() without a null check; if that returns null, this throws
            // NullPointerException after ownerVO has already been assigned.
            ownerVO.getOwnerItemVO().setClientSkuFlag(null);
        }
    }

    public void setProdBatchId(Long prodBatchId) {
        this.prodBatchId = prodBatchId;
    }

    public void setProdDestBatchId(Long prodDestBatchId) {
        this.prodDestBatchId = prodDestBatchId;
    }

    public void setProdDestWHId(Long prodDestWHId) {
        this.prodDestWHId = prodDestWHId;
    }

    public void setProdId(Long prodId) {
        this.prodId = prodId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public void setRequestSource(String requestSource) {
        this.requestSource = requestSource;
    }

    public void setSpecFlag(Boolean specFlag) {
        this.specFlag = specFlag;
    }
    public void setSpecId(Long specId) {
        this.specId = specId;
    }
    public void setUnitId(Long unitId) {
        this.unitId = unitId;
    }

    public void setVendorId(Long vendorId) {
        this.vendorId = vendorId;
    }
}
