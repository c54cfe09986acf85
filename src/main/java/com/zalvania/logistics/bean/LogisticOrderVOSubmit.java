/*
 * Holds an order with nearly the same fields as LogisticOrderVO, plus discountIdList,
 * localLogisticsOrderStatus, wait and xsUsername. Here discountAmt, payAmt and totalAmt are
 * Strings instead of BigDecimal, no amount starts at ZERO, and the class is not Cloneable. Only
 * detailVO and enterpriseVO have getters, and all other accessors are setters.
 */
package com.zalvania.logistics.bean;

import com.zalvania.base.common.bean.OrderUpdateLogVO;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public class LogisticOrderVOSubmit implements Serializable {
    private String arriveDate;
    /**
     * Unlike in LogisticOrderVO, balanceAmt, localUserPay and proxyAmt start null here rather than
     * ZERO.
     */
    private BigDecimal balanceAmt;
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
     * This amount is text, not BigDecimal. Converting a BigDecimal with toString can give "1E+3"
     * where toPlainString gives "1000", so the method chosen decides what this string holds.
     */
    private String discountAmt;
    private List<LogisticOrderDiscountVO> discountVOList;
    private Long enterpriseId;
    private Long enterpriseSpeciallineId;
    private Long enterpriseSpeciallineUnloadId;
    private EnterpriseVO enterpriseVO;
    private BigDecimal estimateAmt;
    private BigDecimal estimateAmtByFormula;
    private String fileInfoIds;
    private Long id;
    private Boolean localPaySave;
    private BigDecimal localUserPay;
    private String logisticFileInfoIds;
    private String logisticRemind;
    private String orderNo;
    private String orderStatus;
    private String payAmt;
    private String payWay;
    private String paymentStatus;
    private BigDecimal proxyAmt;
    private String rejectReason;
    private Long relateOrderId;
    private String relateOrderNo;
    private String shareUrl;
    private String source;
    private String totalAmt;
    private List<OrderUpdateLogVO> updateLog;
    private boolean amtUpdateFlag;
    private boolean declared;
    private boolean doorQuotn;
    private boolean payingFlag;
    private boolean shared;
    private boolean amtRecalculated;
    private Long ownerId;
    private Map<String,Boolean> relatedBizMap;
    /**
     * The discount ids are a list of boxed Longs, held by reference alongside the discountVOList
     * of full entries.
     */
    private List<Long> discountIdList;
    private String localLogisticsOrderStatus;
    /**
     * Primitive, so it is false until setWait runs.
     */
    private boolean wait;
    private String xsUsername;

    /**
     * Returns the held LogisticOrderDetailVO itself, so changes made through it show in this
     * object.
     */
    public LogisticOrderDetailVO getDetailVO() {
        return detailVO;
    }

    public void setDiscountAmt(String discountAmt) {
        this.discountAmt = discountAmt;
    }

    public void setDiscountVOList(List<LogisticOrderDiscountVO> discountVOList) {
        this.discountVOList = discountVOList;
    }

    public EnterpriseVO getEnterpriseVO() {
        return enterpriseVO;
    }

    public void setPayAmt(String payAmt) {
        this.payAmt = payAmt;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setDiscountIdList(List<Long> discountIdList) {
        this.discountIdList = discountIdList;
    }

    public void setLocalLogisticsOrderStatus(String localLogisticsOrderStatus) {
        this.localLogisticsOrderStatus = localLogisticsOrderStatus;
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }

    public void setXsUsername(String xsUsername) {
        this.xsUsername = xsUsername;
    }
}
