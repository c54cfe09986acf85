/*
 * A serializable, mutable parameter bean holding a client, order ids and numbers, box, volume and
 * weight totals, and a few tags. Each field has a getter and a setter, except displayBoxText and
 * prodWHId, which have setters only. It can be built empty or with an orderId.
 */
package com.zalvania.logistics.bean;

import com.zalvania.base.common.bean.ClientInfoVO;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LocalLogisticsParam implements Serializable {
    private ClientInfoVO clientInfoVO;
    private String delyWay;
    private String fromTag;
    /**
     * Starts as an empty list so ids can be added without a null check, though setLogisticOrderIds
     * can replace it with null.
     */
    private List<Long> logisticOrderIds = new ArrayList<>();
    private String orderId;
    private Long salesOrderId;
    private String salesOrderNumber;
    /**
     * The totals are BigDecimal and stay null until set.
     */
    private BigDecimal totalBox;
    private BigDecimal totalVolume;
    private BigDecimal totalWeight;
    private String displayBoxText;
    private Long prodWHId;

    public ClientInfoVO getClientInfoVO() {
        return clientInfoVO;
    }

    public void setClientInfoVO(ClientInfoVO clientInfoVO) {
        this.clientInfoVO = clientInfoVO;
    }

    public String getDelyWay() {
        return delyWay;
    }

    public void setDelyWay(String delyWay) {
        this.delyWay = delyWay;
    }

    public String getFromTag() {
        return fromTag;
    }

    public void setFromTag(String fromTag) {
        this.fromTag = fromTag;
    }

    /**
     * Returns the live list, so adding to it changes this object's state.
     */
    public List<Long> getLogisticOrderIds() {
        return logisticOrderIds;
    }

    /**
     * Stores the caller's list as it is, without copying; later changes to that list show here.
     */
    public void setLogisticOrderIds(List<Long> logisticOrderIds) {
        this.logisticOrderIds = logisticOrderIds;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public Long getSalesOrderId() {
        return salesOrderId;
    }

    public void setSalesOrderId(Long salesOrderId) {
        this.salesOrderId = salesOrderId;
    }

    public String getSalesOrderNumber() {
        return salesOrderNumber;
    }

    public void setSalesOrderNumber(String salesOrderNumber) {
        this.salesOrderNumber = salesOrderNumber;
    }

    public BigDecimal getTotalBox() {
        return totalBox;
    }

    public void setTotalBox(BigDecimal totalBox) {
        this.totalBox = totalBox;
    }

    public BigDecimal getTotalVolume() {
        return totalVolume;
    }

    public void setTotalVolume(BigDecimal totalVolume) {
        this.totalVolume = totalVolume;
    }

    public BigDecimal getTotalWeight() {
        return totalWeight;
    }

    public void setTotalWeight(BigDecimal totalWeight) {
        this.totalWeight = totalWeight;
    }

    public void setDisplayBoxText(String displayBoxText) {
        this.displayBoxText = displayBoxText;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    /**
     * Leaves every field except logisticOrderIds null.
     */
    public LocalLogisticsParam() {
    }

    /**
     * Sets only orderId; the other fields keep their defaults.
     */
    public LocalLogisticsParam(String orderId) {
        this.orderId = orderId;
    }
}
