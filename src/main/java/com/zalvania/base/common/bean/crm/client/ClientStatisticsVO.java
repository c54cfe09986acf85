/*
 * Carries client statistics query filters and per-client amount figures in one bean, and inherits
 * paging parameters from PageParams. Filter fields are returned exactly as set: branch ids, client
 * type, classification ids, availability, creation date range, mobile search and a nested order
 * search. Most amount getters pass their field through BigDecimalUtils.nullToZero before returning
 * it.
 */
package com.zalvania.base.common.bean.crm.client;

import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

/**
 * Extends PageParams, so paging settings travel in the same object as the filters.
 */
public class ClientStatisticsVO extends PageParams {
    // 相关信息的机构
    private List<Long> branchIdList;

    // 客户类型
    private String clientType;

    // 客户分类
    private List<Long> clientClassifyId;

    // 是否可用
    private Boolean available;

    //创建区间
    private String beginCreateDate;
    /**
     * Both ends of the creation range are plain strings; nothing here parses them or checks that
     * begin comes before end.
     */
    private String endCreateDate;

    // 预收款
    private BigDecimal advanceAmt;
    /**
     * Read through getAdvanceAmtOutOfDate, which, like getAdvanceAmt, hands the stored value to
     * BigDecimalUtils.nullToZero rather than returning it raw.
     */
    private BigDecimal advanceAmtOutOfDate;

    // 模糊搜索联系人手机号
    private String mobileSearch;

    // 订单相关参数
    private OrderSearchVO orderSearchVO;

    private Long id;

    /**
     * These amount fields may hold null. Except for sumDebt, each getter routes its field through
     * BigDecimalUtils.nullToZero, so callers get that helper's result for an unset value instead
     * of the raw null.
     */
    private BigDecimal contractAmt;
    private BigDecimal paidAmt;
    private BigDecimal unpaidAmt;
    private BigDecimal deldAmt;
    private BigDecimal preDebt;
    private BigDecimal sumDebt;

    public BigDecimal getAdvanceAmt() {
        return BigDecimalUtils.nullToZero(advanceAmt);
    }

    public BigDecimal getAdvanceAmtOutOfDate() {
        return BigDecimalUtils.nullToZero(advanceAmtOutOfDate);
    }

    /**
     * available is a Boolean wrapper, so this can return null as well as true or false; the
     * accessor pair is spelled getAvaliable/setAvaliable while the field is available.
     */
    public Boolean getAvaliable() {
        return available;
    }

    public String getBeginCreateDate() {
        return beginCreateDate;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to the list show up in
     * this object.
     */
    public List<Long> getBranchIdList() {
        return branchIdList;
    }

    public List<Long> getClientClassifyId() {
        return clientClassifyId;
    }

    public String getClientType() {
        return clientType;
    }

    public BigDecimal getContractAmt() {
        return BigDecimalUtils.nullToZero(contractAmt);
    }

    public BigDecimal getDeldAmt() {
        return BigDecimalUtils.nullToZero(deldAmt);
    }

    public String getEndCreateDate() {
        return endCreateDate;
    }

    public Long getId() {
        return id;
    }

    public String getMobileSearch() {
        return mobileSearch;
    }

    /**
     * Returns the nested OrderSearchVO as stored, possibly null; order-level filters are held
     * there rather than in this class.
     */
    public OrderSearchVO getOrderSearchVO() {
        return orderSearchVO;
    }

    public BigDecimal getPaidAmt() {
        return BigDecimalUtils.nullToZero(paidAmt);
    }

    public BigDecimal getPreDebt() {
        return BigDecimalUtils.nullToZero(preDebt);
    }

    /**
     * Unlike the other amount getters, this returns sumDebt untouched, so it yields null when
     * setSumDebt was never called or was given null.
     */
    public BigDecimal getSumDebt() {
        return sumDebt;
    }

    public BigDecimal getUnpaidAmt() {
        return BigDecimalUtils.nullToZero(unpaidAmt);
    }

    public void setAdvanceAmt(BigDecimal advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    public void setAdvanceAmtOutOfDate(BigDecimal advanceAmtOutOfDate) {
        this.advanceAmtOutOfDate = advanceAmtOutOfDate;
    }

    public void setAvaliable(Boolean available) {
        this.available = available;
    }

    public void setBeginCreateDate(String beginCreateDate) {
        this.beginCreateDate = beginCreateDate;
    }

    public void setBranchIdList(List<Long> branchIdList) {
        this.branchIdList = branchIdList;
    }

    public void setClientClassifyId(List<Long> clientClassifyId) {
        this.clientClassifyId = clientClassifyId;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public void setDeldAmt(BigDecimal deldAmt) {
        this.deldAmt = deldAmt;
    }

    public void setEndCreateDate(String endCreateDate) {
        this.endCreateDate = endCreateDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMobileSearch(String mobileSearch) {
        this.mobileSearch = mobileSearch;
    }

    public void setOrderSearchVO(OrderSearchVO orderSearchVO) {
        this.orderSearchVO = orderSearchVO;
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        this.paidAmt = paidAmt;
    }

    public void setPreDebt(BigDecimal preDebt) {
        this.preDebt = preDebt;
    }

    public void setSumDebt(BigDecimal sumDebt) {
        this.sumDebt = sumDebt;
    }

    public void setUnpaidAmt(BigDecimal unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }
}
