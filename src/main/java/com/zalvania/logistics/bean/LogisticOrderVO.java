/*
 * Holds a full logistic order: ids, client and enterprise data, amounts as BigDecimal, order and
 * payment statuses, file info ids, a LogisticOrderDetailVO, a discount list, an update log,
 * several flags and a map of Boolean values keyed by String. Three amounts start at
 * BigDecimal.ZERO, while the other amounts start null. clone gives a shallow copy, so the copy
 * shares the detail object, the lists, the map and enterpriseVO with the original. A setter called
 * on one copy changes only that copy's field.
 */
package com.zalvania.logistics.bean;

import com.zalvania.base.common.bean.OrderUpdateLogVO;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class LogisticOrderVO implements Serializable, Cloneable {
    private String arriveDate;
    /**
     * balanceAmt, localUserPay and proxyAmt start at ZERO, so their getters return a number rather
     * than null until a setter stores null.
     */
    private BigDecimal balanceAmt = BigDecimal.ZERO;
    private BigDecimal canDubAmt;
    private String clientFileInfoIds;
    private Long clientId;
    private String clientName;
    private String cloudShopFileInfoIds;
    private String createBy;
    private String deliveryNo;
    private String delyDate;
    private LogisticOrderDetailVO detailVO;
    /**
     * The other amounts, such as discountAmt, estimateAmt, payAmt and totalAmt, start null, so
     * calling add on one of them before it is set throws NullPointerException.
     */
    private BigDecimal discountAmt;
    /**
     * The list is stored and returned by reference, so a caller editing the returned list edits
     * this order's list, and a clone shares the same list.
     */
    private List<LogisticOrderDiscountVO> discountVOList;
    private Long enterpriseId;
    private Long enterpriseSpeciallineId;
    private Long enterpriseSpeciallineUnloadId;
    /**
     * This field has a getter but no setter here, and a clone shares the same EnterpriseVO.
     */
    private EnterpriseVO enterpriseVO;
    private BigDecimal estimateAmt;
    private BigDecimal estimateAmtByFormula;
    private String fileInfoIds;
    private Long id;
    /**
     * A boxed Boolean, so it starts null, while its setter takes a primitive.
     */
    private Boolean localPaySave;
    private BigDecimal localUserPay = BigDecimal.ZERO;
    private String logisticFileInfoIds;
    private String logisticRemind;
    private String orderNo;
    private String orderStatus;
    private BigDecimal payAmt;
    private String payWay;
    private String paymentStatus;
    private BigDecimal proxyAmt = BigDecimal.ZERO;
    private String rejectReason;
    private Long relateOrderId;
    private String relateOrderNo;
    private String shareUrl;
    private String source;
    private BigDecimal totalAmt;
    /**
     * Held by reference like discountVOList, so a clone and its original point to the same log
     * list.
     */
    private List<OrderUpdateLogVO> updateLog;
    /**
     * The primitive flags read false until their setters run.
     */
    private boolean amtUpdateFlag;
    private boolean declared;
    private boolean doorQuotn;
    private boolean payingFlag;
    private boolean shared;
    private boolean amtRecalculated;
    /**
     * A boxed Long with only a setter, and null until setOwnerId runs.
     */
    private Long ownerId;
    /**
     * The values are boxed Boolean, so a missing key and a key mapped to null both give null from
     * get, and unboxing that null into a boolean throws NullPointerException.
     */
    private Map<String,Boolean> relatedBizMap;

    public String getArriveDate() {
        return arriveDate;
    }

    public BigDecimal getBalanceAmt() {
        return balanceAmt;
    }

    /**
     * Accepts null, which replaces the ZERO default, and getBalanceAmt then returns null.
     */
    public void setBalanceAmt(BigDecimal balanceAmt) {
        this.balanceAmt = balanceAmt;
    }

    public BigDecimal getCanDubAmt() {
        return canDubAmt;
    }

    public String getClientFileInfoIds() {
        return clientFileInfoIds;
    }

    public void setClientFileInfoIds(String clientFileInfoIds) {
        this.clientFileInfoIds = clientFileInfoIds;
    }

    public Long getClientId() {
        return clientId;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public String getCloudShopFileInfoIds() {
        return cloudShopFileInfoIds;
    }

    public void setCloudShopFileInfoIds(String cloudShopFileInfoIds) {
        this.cloudShopFileInfoIds = cloudShopFileInfoIds;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getDeliveryNo() {
        return deliveryNo;
    }

    public String getDelyDate() {
        return delyDate;
    }

    public LogisticOrderDetailVO getDetailVO() {
        return detailVO;
    }

    public void setDetailVO(LogisticOrderDetailVO detailVO) {
        this.detailVO = detailVO;
    }

    public BigDecimal getDiscountAmt() {
        return discountAmt;
    }

    public void setDiscountAmt(BigDecimal discountAmt) {
        this.discountAmt = discountAmt;
    }

    public List<LogisticOrderDiscountVO> getDiscountVOList() {
        return discountVOList;
    }

    public void setDiscountVOList(List<LogisticOrderDiscountVO> discountVOList) {
        this.discountVOList = discountVOList;
    }

    public Long getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(Long enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public Long getEnterpriseSpeciallineId() {
        return enterpriseSpeciallineId;
    }

    public void setEnterpriseSpeciallineId(Long enterpriseSpeciallineId) {
        this.enterpriseSpeciallineId = enterpriseSpeciallineId;
    }

    public Long getEnterpriseSpeciallineUnloadId() {
        return enterpriseSpeciallineUnloadId;
    }

    public void setEnterpriseSpeciallineUnloadId(Long enterpriseSpeciallineUnloadId) {
        this.enterpriseSpeciallineUnloadId = enterpriseSpeciallineUnloadId;
    }

    public EnterpriseVO getEnterpriseVO() {
        return enterpriseVO;
    }

    public BigDecimal getEstimateAmt() {
        return estimateAmt;
    }

    public BigDecimal getEstimateAmtByFormula() {
        return estimateAmtByFormula;
    }

    public void setEstimateAmtByFormula(BigDecimal estimateAmtByFormula) {
        this.estimateAmtByFormula = estimateAmtByFormula;
    }

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns null until setLocalPaySave runs, and using that null as a boolean throws
     * NullPointerException.
     */
    public Boolean getLocalPaySave() {
        return localPaySave;
    }

    public BigDecimal getLocalUserPay() {
        return localUserPay;
    }

    /**
     * Passing null replaces the ZERO default, so getLocalUserPay then returns null.
     */
    public void setLocalUserPay(BigDecimal localUserPay) {
        this.localUserPay = localUserPay;
    }

    public String getLogisticFileInfoIds() {
        return logisticFileInfoIds;
    }

    public void setLogisticFileInfoIds(String logisticFileInfoIds) {
        this.logisticFileInfoIds = logisticFileInfoIds;
    }

    public String getLogisticRemind() {
        return logisticRemind;
    }

    public void setLogisticRemind(String logisticRemind) {
        this.logisticRemind = logisticRemind;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public BigDecimal getPayAmt() {
        return payAmt;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public BigDecimal getProxyAmt() {
        return proxyAmt;
    }

    /**
     * The same rule applies as for the other amounts that start at ZERO: a null argument makes
     * getProxyAmt return null.
     */
    public void setProxyAmt(BigDecimal proxyAmt) {
        this.proxyAmt = proxyAmt;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public Long getRelateOrderId() {
        return relateOrderId;
    }

    public void setRelateOrderId(Long relateOrderId) {
        this.relateOrderId = relateOrderId;
    }

    public void setRelateOrderNo(String relateOrderNo) {
        this.relateOrderNo = relateOrderNo;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public BigDecimal getTotalAmt() {
        return totalAmt;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }

    public List<OrderUpdateLogVO> getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(List<OrderUpdateLogVO> updateLog) {
        this.updateLog = updateLog;
    }

    public boolean isAmtUpdateFlag() {
        return amtUpdateFlag;
    }

    public void setAmtUpdateFlag(boolean amtUpdateFlag) {
        this.amtUpdateFlag = amtUpdateFlag;
    }

    public boolean isDeclared() {
        return declared;
    }

    public void setDeclared(boolean declared) {
        this.declared = declared;
    }

    public boolean isDoorQuotn() {
        return doorQuotn;
    }

    public void setDoorQuotn(boolean doorQuotn) {
        this.doorQuotn = doorQuotn;
    }

    public boolean isPayingFlag() {
        return payingFlag;
    }

    public void setPayingFlag(boolean payingFlag) {
        this.payingFlag = payingFlag;
    }

    public boolean isShared() {
        return shared;
    }

    public void setAmtRecalculated(boolean amtRecalculated) {
        this.amtRecalculated = amtRecalculated;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setRelatedBizMap(Map<String,Boolean> relatedBizMap) {
        this.relatedBizMap = relatedBizMap;
    }


    /**
     * Takes a primitive boolean that autoboxes to TRUE or FALSE, so after any call getLocalPaySave
     * never returns null.
     */
    public void setLocalPaySave(boolean localPaySave) {
        this.localPaySave = localPaySave;
    }

    /**
     * Object.clone copies each field as it is. BigDecimal and String values cannot change, so
     * sharing them has no effect, but mutable objects are shared. For example,
     * clone.getDetailVO().setRemark("x") also changes the original's remark, while
     * clone.setTotalAmt(...) leaves the original's total unchanged. Because the class implements
     * Cloneable, super.clone does not throw CloneNotSupportedException here. The throws clause
     * only makes callers catch or declare it.
     */
    @Override
    public LogisticOrderVO clone() throws CloneNotSupportedException {
        return (LogisticOrderVO) super.clone();
    }
}
