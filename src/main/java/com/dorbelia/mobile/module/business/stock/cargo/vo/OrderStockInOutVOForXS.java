/*
 * Holds one row of the stock-in or stock-out order list returned by the paged query. Fields are
 * nullable wrappers and strings with direct getters and setters; dates stay as unparsed strings,
 * and quantities and amounts use BigDecimal for exact decimals. The only accessor that changes a
 * value is getCheapFlag, which turns a missing flag into 0.
 */
package com.dorbelia.mobile.module.business.stock.cargo.vo;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializable, so a whole row can be written with Java serialization.
 */
public class OrderStockInOutVOForXS implements Serializable {
    /**
     * 实际袋数
     */
    private BigDecimal actualBagCounts;
    /**
     * 到货日期
     */
    private String arrivalDate;
    private BigDecimal cheapAmt;
    private Integer cheapFlag;
    /**
     * 创建人
     */
    private String createBy;
    /**
     * 创建时间
     */
    private String createDate;
    /**
     * 送货员
     */
    private String deliveryPerson;
    /**
     * 送货日期
     */
    private String delyDate;
    /**
     * 外部订单id
     */
    private String extOrderId;
    /**
     * 完成入库或出库日期
     */
    private String finishDate;
    private Integer flag;
    /**
     * ID
     */
    private Long id;
    /**
     * 最后更新时间
     */
    private String lastUpdateDate;
    /**
     * 订单号
     */
    private String orderCode;
    /**
     * 单据编号
     */
    private String orderNumber;
    /**
     * 订单状态
     */
    private Integer orderStatus;
    /**
     * 单据类型
     */
    private Integer orderType;
    /**
     * 计划入库或出库日期
     */
    private String planFinishDate;
    /**
     * 订单来源
     */
    private Integer source;
    /**
     * 仓库名称
     */
    private String wareHouseName;
    /**
     * 仓库ID
     */
    private Long warehouseId;
    /**
     * XS订单id
     */
    private Long xsOrderId;

    /**
     * Bag counts are BigDecimal, so a fractional count can be held, and arithmetic on it must use
     * BigDecimal methods rather than operators.
     */
    public BigDecimal getActualBagCounts() {
        return actualBagCounts;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    /**
     * Unlike getCheapFlag, this returns null when no amount was set, so callers must check before
     * calling BigDecimal methods on it.
     */
    public BigDecimal getCheapAmt() {
        return cheapAmt;
    }

    /**
     * Defaults null to 0: a row whose cheapFlag was never set reports 0 here while the field
     * itself stays null, so code reading the field directly sees a different value.
     */
    public Integer getCheapFlag() {
        return cheapFlag != null ? cheapFlag : 0;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDeliveryPerson() {
        return deliveryPerson;
    }

    public String getDelyDate() {
        return delyDate;
    }

    public String getExtOrderId() {
        return extOrderId;
    }

    public String getFinishDate() {
        return finishDate;
    }

    /**
     * Returned as stored, null included; no default is applied as it is for cheapFlag.
     */
    public Integer getFlag() {
        return flag;
    }

    public Long getId() {
        return id;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Status and type are raw Integer codes with no constants here, and either may be null.
     */
    public Integer getOrderStatus() {
        return orderStatus;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public String getPlanFinishDate() {
        return planFinishDate;
    }

    public Integer getSource() {
        return source;
    }

    public String getWareHouseName() {
        return wareHouseName;
    }

    /**
     * Note the casing: warehouseId here against wareHouseName beside it; each accessor follows its
     * own field's spelling.
     */
    public Long getWarehouseId() {
        return warehouseId;
    }

    public Long getXsOrderId() {
        return xsOrderId;
    }

    public void setActualBagCounts(BigDecimal actualBagCounts) {
        this.actualBagCounts = actualBagCounts;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public void setCheapAmt(BigDecimal cheapAmt) {
        this.cheapAmt = cheapAmt;
    }

    public void setCheapFlag(Integer cheapFlag) {
        this.cheapFlag = cheapFlag;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDeliveryPerson(String deliveryPerson) {
        this.deliveryPerson = deliveryPerson;
    }

    public void setDelyDate(String delyDate) {
        this.delyDate = delyDate;
    }

    public void setExtOrderId(String extOrderId) {
        this.extOrderId = extOrderId;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    /**
     * Order number and order code are separate fields; setting one leaves the other untouched.
     */
    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public void setPlanFinishDate(String planFinishDate) {
        this.planFinishDate = planFinishDate;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setWareHouseName(String wareHouseName) {
        this.wareHouseName = wareHouseName;
    }

    public void setWarehouseId(Long warehouseId) {
        this.warehouseId = warehouseId;
    }

    /**
     * Like the other setters it stores the value without checks, so null is kept as given.
     */
    public void setXsOrderId(Long xsOrderId) {
        this.xsOrderId = xsOrderId;
    }
}
