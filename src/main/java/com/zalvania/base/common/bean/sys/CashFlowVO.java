/*
 * Describes one cash-flow record: an amount, the branch, category and user it belongs to, and an
 * incoming and an outgoing payment way, each with its own id, name, channel, category and balance.
 * Most getters return fields as stored. Two getters hide the display category of a payment way
 * unless its channel is exactly "online", and getBranchId turns a null branch into 0. Order and
 * history fields travel alongside. The class declares no constructor, so every field starts at its
 * default and is filled through setters.
 */
package com.zalvania.base.common.bean.sys;

import com.zalvania.base.http.bean.BaseVO;

import java.math.BigDecimal;
import java.util.List;

/**
 * 流水单
 */
public class CashFlowVO extends BaseVO {
    /**
     * This is a primitive double, so an unset amount reads as 0.0 rather than null; historyAmt
     * below is a BigDecimal and can be null.
     */
    private double amt;  //发生金额
    private Long branchId; //店铺id
    /**
     * This is the plural counterpart of branchId, held as a list; branchNames further down is a
     * single String rather than a list.
     */
    private List<Long> branchIds; //店铺id
    private String branchName; //店铺名称
    private Long categoryId; //类别id
    private String category; //类别
    private String cashFlowType; //收支类型
    /**
     * Both balances are primitive doubles and start at 0.0 when never set.
     */
    private double inPayWayBalance; //进账支付方式余额
    private double payWayBalance;   //出账支付方式余额
    private Long inPayWayId; //进账支付方式ID
    private String inPayWay; //进账支付方式名称
    /**
     * getDisplayInPayWayCategory compares this against the literal "online"; payWayChannel plays
     * the same role for the outgoing side.
     */
    private String inPayWayChannel; //进账方式类型
    private String inPayWayCategory; //进账支付方式
    private String displayInPayWayCategory; //进账支付方式
    private String displayPayWayCategory; //支出支付方式
    private Long payWayId;   //支出支付方式ID
    private String payWay;   //支出支付方式名称
    private String payWayChannel; //支出方式类型


    private BigDecimal historyAmt; //history instance 历史记录金额
    /**
     * Held as a BigDecimal and left null until setPrintCount is called.
     */
    private BigDecimal printCount; //history instance 历史记录打印次数
    private String remark; //备注
    private Long userId; //用户id
    private String userName; //用户名称
    private Long inId;
    private String orderNumber;
    private String orderDate;
    private String categoryName;
    private Long detailId;
    private String detailName;
    private String branchNames;
    /**
     * Kept as one String; any list structure inside it is not parsed here.
     */
    private String fileInfoIds;
    private String compareOrderNumber;

    public double getAmt() {
        return amt;
    }

    /**
     * Unboxes to a primitive long; an unset branchId gives 0.
     */
    public long getBranchId() {
        return branchId == null ? 0L : branchId;
    }

    public List<Long> getBranchIds() {
        return branchIds;
    }

    public String getBranchName() {
        return branchName;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public String getCategory() {
        return category;
    }

    public String getCashFlowType() {
        return cashFlowType;
    }

    /**
     * Returns the stored display category only when inPayWayChannel equals "online" exactly
     * (case-sensitive); any other channel, including null, yields an empty string. Calling equals
     * on the literal keeps a null channel from throwing. Example: channel "online" with category
     * "X" gives "X"; channel "Online" gives "".
     */
    public String getDisplayInPayWayCategory() {
        if ("online".equals(inPayWayChannel)){
            return displayInPayWayCategory;
        }
        return "";
    }

    /**
     * Follows the same rule as the incoming side, keyed on payWayChannel: the stored value is
     * exposed only for the exact channel "online", otherwise "". The setter still stores the value
     * regardless of channel.
     */
    public String getDisplayPayWayCategory() {
        if ("online".equals(payWayChannel)){
            return displayPayWayCategory;
        }
        return "";
    }

    public double getInPayWayBalance() {
        return inPayWayBalance;
    }

    public double getPayWayBalance() {
        return payWayBalance;
    }

    public Long getInPayWayId() {
        return inPayWayId;
    }

    public String getInPayWay() {
        return inPayWay;
    }

    public String getInPayWayChannel() {
        return inPayWayChannel;
    }

    public String getInPayWayCategory() {
        return inPayWayCategory;
    }

    public Long getPayWayId() {
        return payWayId;
    }

    public String getPayWay(){
        return payWay;
    }

    public String getPayWayChannel() {
        return payWayChannel;
    }

    public BigDecimal getHistoryAmt() {
        return historyAmt;
    }

    public BigDecimal getPrintCount() {
        return printCount;
    }

    public String getRemark() {
        return remark;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Long getInId() {
        return inId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public Long getDetailId() {
        return detailId;
    }

    public String getDetailName() {
        return detailName;
    }

    public String getBranchNames() {
        return branchNames;
    }

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public String getCompareOrderNumber() {
        return compareOrderNumber;
    }

    /**
     * Takes a primitive, so there is no way to mark the amount as absent once it is set.
     */
    public void setAmt(double amt) {
        this.amt = amt;
    }

    /**
     * Accepts null; getBranchId then reports 0, so a branch id of 0 and an unset one look the same
     * to readers.
     */
    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCashFlowType(String cashFlowType) {
        this.cashFlowType = cashFlowType;
    }

    public void setInPayWayBalance(double inPayWayBalance) {
        this.inPayWayBalance = inPayWayBalance;
    }

    public void setPayWayBalance(double payWayBalance) {
        this.payWayBalance = payWayBalance;
    }

    /**
     * Stored whatever the channel is; visibility is decided only when reading, so setting the
     * channel later can reveal a value set earlier.
     */
    public void setDisplayInPayWayCategory(String displayInPayWayCategory) {
        this.displayInPayWayCategory = displayInPayWayCategory;
    }

    public void setDisplayPayWayCategory(String displayPayWayCategory) {
        this.displayPayWayCategory = displayPayWayCategory;
    }

    public void setInPayWayId(Long inPayWayId) {
        this.inPayWayId = inPayWayId;
    }

    public void setInPayWay(String inPayWay) {
        this.inPayWay = inPayWay;
    }

    public void setInPayWayChannel(String inPayWayChannel) {
        this.inPayWayChannel = inPayWayChannel;
    }

    public void setInPayWayCategory(String inPayWayCategory) {
        this.inPayWayCategory = inPayWayCategory;
    }

    public void setPayWayId(Long payWayId) {
        this.payWayId = payWayId;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public void setPayWayChannel(String payWayChannel) {
        this.payWayChannel = payWayChannel;
    }

    public void setHistoryAmt(BigDecimal historyAmt) {
        this.historyAmt = historyAmt;
    }

    public void setPrintCount(BigDecimal printCount) {
        this.printCount = printCount;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setInId(Long inId) {
        this.inId = inId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }

    public void setDetailName(String detailName) {
        this.detailName = detailName;
    }

    public void setBranchNames(String branchNames) {
        this.branchNames = branchNames;
    }

    public void setFileInfoIds(String fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public void setCompareOrderNumber(String compareOrderNumber) {
        this.compareOrderNumber = compareOrderNumber;
    }
}
