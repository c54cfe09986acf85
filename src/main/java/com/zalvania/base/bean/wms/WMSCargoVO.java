/*
 * Models one cargo record with batch, warehouse, quantity, carton, dimension and file fields, and
 * adds identity and display logic. equals and hashCode depend only on the id, so hash collections
 * treat instances with the same non-null id as one element. Getters treat unset values in
 * different ways: some String getters turn null into an empty string, several numbers go through
 * BigDecimalUtils.nullToZero, some Long ids go through ParseUtils.unboxLong, and the rest return
 * the field as stored. Three transient fields hold state that Java serialization skips.
 */
package com.zalvania.base.bean.wms;

import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

public class WMSCargoVO implements Serializable {
    private String arrivalDate;
    private String batchNumber;
    private BigDecimal cargoOutWarehouseCartons;
    private BigDecimal cargoOutWarehouseQty;
    private BigDecimal cartonsShelved;
    private String code;
    private BigDecimal currentCartons;
    private BigDecimal currentQty;
    private String description;
    private BigDecimal eachCarton;
    private BigDecimal extent;
    private String fileInfos;
    private String fileSign;
    private BigDecimal height;
    private Long id;
    private BigDecimal normalQtyShelved;
    /**
     * outStockCartons, outStockQty and isCheck are transient. After Java deserialization they hold
     * their defaults, null and false, whatever they held before writing.
     */
    private transient BigDecimal outStockCartons;
    private transient BigDecimal outStockQty;
    private String photos;
    private Long relatedOrderNum;
    private String remark;
    private Long tenantId;
    private String unitName;
    private BigDecimal volume;
    private Long warehouseId;
    private String warehouseName;
    private BigDecimal weight;
    private BigDecimal width;
    private Long xsWarehouseId;
    private String xsWarehouseName;
    /**
     * The accessors are isCheck and setCheck, so the bean property name is check.
     */
    private transient boolean isCheck = false;

    /**
     * Two WMSCargoVO instances are equal when this.id is non-null, the other's getId() is non-null
     * and both hold the same long value. Comparing longValue() avoids Long reference comparison,
     * which fails for equal values outside the small cached range. For any other type, including
     * null, control falls to Object.equals. That compares identity, so it returns false, because
     * such an object cannot be this instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof WMSCargoVO) {
            WMSCargoVO other = (WMSCargoVO) obj;
            if (other.getId() == null || this.id == null || other.getId().longValue() != this.id.longValue()) {
                return false;
            }
            return true;
        }
        return super.equals(obj);
    }

    /**
     * For example, id 5L hashes to 5 through Long.hashCode, and a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        // Consistent with equals: derived only from the id value.
        return this.id == null ? 0 : this.id.hashCode();
    }

    /**
     * arrivalDate, batchNumber and warehouseName read back as "" when unset. code, description,
     * remark and unitName return null as stored.
     */
    public String getArrivalDate() {
        String arrivalDate = this.arrivalDate;
        return arrivalDate == null ? "" : arrivalDate;
    }

    public String getBatchNumber() {
        String batchNumber = this.batchNumber;
        return batchNumber == null ? "" : batchNumber;
    }

    public BigDecimal getCargoOutWarehouseCartons() {
        return this.cargoOutWarehouseCartons;
    }

    public BigDecimal getCargoOutWarehouseQty() {
        return this.cargoOutWarehouseQty;
    }

    public BigDecimal getCartonsShelved() {
        return this.cartonsShelved;
    }

    public String getCode() {
        return this.code;
    }

    /**
     * Current cartons and quantity, the three dimensions, weight, volume and outStockQty pass
     * through BigDecimalUtils.nullToZero. The other BigDecimal getters return their fields raw.
     */
    public BigDecimal getCurrentCartons() {
        return BigDecimalUtils.nullToZero(this.currentCartons);
    }

    public BigDecimal getCurrentQty() {
        return BigDecimalUtils.nullToZero(this.currentQty);
    }

    public String getDescription() {
        return this.description;
    }

    public BigDecimal getEachCarton() {
        return this.eachCarton;
    }

    /**
     * getEachCartons and setEachCartons are a second name for eachCarton, so both spellings read
     * and write the same field.
     */
    public BigDecimal getEachCartons() {
        return this.eachCarton;
    }

    public BigDecimal getExtent() {
        return BigDecimalUtils.nullToZero(this.extent);
    }

    public String getFileInfos() {
        return this.fileInfos;
    }

    public String getFileSign() {
        return this.fileSign;
    }

    public BigDecimal getHeight() {
        return BigDecimalUtils.nullToZero(this.height);
    }

    public Long getId() {
        return ParseUtils.unboxLong(this.id);
    }

    /**
     * Builds extent x width x height through the getters, so each value passes through nullToZero
     * before it is formatted with the caller's DecimalFormat, which must be non-null. With a
     * "0.##" pattern and values 1.5, 2 and 0.75, the result is "1.5x2x0.75".
     */
    public String getMeasure(DecimalFormat decimalFormat) {
        String format = decimalFormat.format(getExtent());
        StringBuilder sb = new StringBuilder();
        sb.append(format);
        sb.append("x");
        sb.append(decimalFormat.format(getWidth()));
        sb.append("x");
        sb.append(decimalFormat.format(getHeight()));
        return sb.toString();
    }

    public BigDecimal getNormalQtyShelved() {
        return this.normalQtyShelved;
    }

    public BigDecimal getOutStockCartons() {
        return this.outStockCartons;
    }

    public BigDecimal getOutStockQty() {
        return BigDecimalUtils.nullToZero(this.outStockQty);
    }

    public String getPhotos() {
        return this.photos;
    }

    public Long getRelatedOrderNum() {
        return ParseUtils.unboxLong(this.relatedOrderNum);
    }

    public String getRemark() {
        return this.remark;
    }

    /**
     * Unlike getId, getRelatedOrderNum and getWarehouseId, this getter and getXsWarehouseId return
     * the stored Long without ParseUtils.unboxLong.
     */
    public Long getTenantId() {
        return this.tenantId;
    }

    public String getUnitName() {
        return this.unitName;
    }

    public BigDecimal getVolume() {
        return BigDecimalUtils.nullToZero(this.volume);
    }

    public Long getWarehouseId() {
        return ParseUtils.unboxLong(this.warehouseId);
    }

    public String getWarehouseName() {
        String warehouseName = this.warehouseName;
        return warehouseName == null ? "" : warehouseName;
    }

    public BigDecimal getWeight() {
        return BigDecimalUtils.nullToZero(this.weight);
    }

    public BigDecimal getWidth() {
        return BigDecimalUtils.nullToZero(this.width);
    }

    public Long getXsWarehouseId() {
        return this.xsWarehouseId;
    }

    public String getXsWarehouseName() {
        return this.xsWarehouseName;
    }

    public boolean isCheck() {
        return this.isCheck;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public void setCargoOutWarehouseCartons(BigDecimal cargoOutWarehouseCartons) {
        this.cargoOutWarehouseCartons = cargoOutWarehouseCartons;
    }

    public void setCargoOutWarehouseQty(BigDecimal cargoOutWarehouseQty) {
        this.cargoOutWarehouseQty = cargoOutWarehouseQty;
    }

    public void setCartonsShelved(BigDecimal cartonsShelved) {
        this.cartonsShelved = cartonsShelved;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrentCartons(BigDecimal currentCartons) {
        this.currentCartons = currentCartons;
    }

    public void setCurrentQty(BigDecimal currentQty) {
        this.currentQty = currentQty;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEachCarton(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public void setEachCartons(BigDecimal eachCarton) {
        this.eachCarton = eachCarton;
    }

    public void setExtent(BigDecimal extent) {
        this.extent = extent;
    }

    public void setFileInfos(String fileInfos) {
        this.fileInfos = fileInfos;
    }

    public void setFileSign(String fileSign) {
        this.fileSign = fileSign;
    }

    public void setHeight(BigDecimal height) {
        this.height = height;
    }

    /**
     * setId changes the value that equals and hashCode use. An instance held in a HashSet, or used
     * as a HashMap key, must be removed before its id changes and added again afterwards.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public void setNormalQtyShelved(BigDecimal normalQtyShelved) {
        this.normalQtyShelved = normalQtyShelved;
    }

    public void setOutStockCartons(BigDecimal outStockCartons) {
        this.outStockCartons = outStockCartons;
    }

    public void setOutStockQty(BigDecimal outStockQty) {
        this.outStockQty = outStockQty;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }

    public void setRelatedOrderNum(Long relatedOrderNum) {
        this.relatedOrderNum = relatedOrderNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTenantId(Long tenantId) {
        this.tenantId = tenantId;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setVolume(BigDecimal volume) {
        this.volume = volume;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public void setWeight(BigDecimal weight) {
        this.weight = weight;
    }

    public void setWidth(BigDecimal width) {
        this.width = width;
    }

    public void setXsWarehouseId(Long xsWarehouseId) {
        this.xsWarehouseId = xsWarehouseId;
    }

    public void setXsWarehouseName(String xsWarehouseName) {
        this.xsWarehouseName = xsWarehouseName;
    }
}
