/*
 * Holds one delivery-reminder order record: ids, client and contact strings, dates, addresses, an
 * owner, a branch, several boolean flags, two lists of DeliveryRemindDetailVO and one extra
 * DeliveryRemindDetailVO kept as sum. The id and flag getters return primitives by passing the
 * boxed field through ParseUtils. Most of their setters take primitives, so after a setter has run
 * the field is non-null. The class implements Serializable, so Java serialization of it also needs
 * every non-null object it refers to, such as the OwnerVO and the detail list elements, to be
 * serializable.
 */
package com.dorbelia.mobile.bean.data2.remind;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

public class DeliveryRemindOrderVO implements Serializable {

    /**
     * Fields with no access modifier, like this one, are package-private, so other classes in this
     * package can read or write them directly and skip the getters' unboxing.
     */
    Long id;

    Long orderId;

    /**
     * Unlike most flags here, its setter accepts a Boolean, so this field can be set back to null;
     * getWmsConfirmStatus still returns a primitive through ParseUtils.unboxBoolean.
     */
    private Boolean wmsConfirmStatus;

    String orderNumber;

    String orderStatus;

    String clientName;

    /**
     * The amount is kept as a String; nothing in this class parses or checks it, so callers must
     * convert or format it themselves.
     */
    String totalAmt;

    String bizType;
    String date;
    Long clientId;
    /**
     * delyDates and planDelyDate are separate strings with their own setters, and nothing here
     * keeps them in step with date.
     */
    String delyDates;
    String planDelyDate;
    String telephone;
    String backupTelephone;
    private List<String> addressList;
    private OwnerVO ownerVO;
    private Long branchId;
    private String branchName;
    private String orderLogisticsNumber;
    private Boolean syncInvDetailIdFlag;
    Boolean separateWareFlag;
    private Boolean syncDeliveryFlag;
    private Boolean parallelUnitReadonlyFlag;
    Boolean yardsFlag;
    private String yardsMode;
    Boolean togetherReceiveFlag;

    /**
     * detailVOs and detailVOList are independent fields of the same element type; each getter and
     * setter touches only its own list, so filling one leaves the other unchanged. Both are stored
     * and returned by reference, so edits made through a returned list show up in this object.
     */
    List<DeliveryRemindDetailVO> detailVOs;

    /**
     * 订单详情
     */
    private List<DeliveryRemindDetailVO> detailVOList;

    /**
     * sum reuses the detail type for a single row; nothing here derives it from the detail lists,
     * and it holds only what setSum was given.
     */
    DeliveryRemindDetailVO sum;

    public List<String> getAddressList() {
        return addressList;
    }

    public String getBackupTelephone() {
        return backupTelephone;
    }

    public String getBizType() {
        return bizType;
    }

    public Long getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    /**
     * The field stays a Long, but this getter hands back a primitive long through
     * ParseUtils.unboxLong, so callers never see the boxed value. setClientId takes a primitive,
     * so a setter call cannot store null.
     */
    public long getClientId() {
        return ParseUtils.unboxLong(clientId);
    }

    public String getClientName() {
        return clientName;
    }

    public String getDate() {
        return date;
    }

    public String getDelyDates() {
        return delyDates;
    }

    public List<DeliveryRemindDetailVO> getDetailVOList() {
        return detailVOList;
    }

    public List<DeliveryRemindDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public long getId() {
        return ParseUtils.unboxLong(id);
    }

    public long getOrderId() {
        return ParseUtils.unboxLong(orderId);
    }

    public String getOrderLogisticsNumber() {
        return orderLogisticsNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public OwnerVO getOwnerVO() {
        return ownerVO;
    }

    public String getPlanDelyDate() {
        return planDelyDate;
    }

    public DeliveryRemindDetailVO getSum() {
        return sum;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    /**
     * Uses a get prefix, while the other boolean accessors in this class use is.
     */
    public boolean getWmsConfirmStatus() {
        return ParseUtils.unboxBoolean(wmsConfirmStatus);
    }

    public String getYardsMode() {
        return yardsMode;
    }

    /**
     * Each is-accessor from here down unboxes its Boolean field through ParseUtils.unboxBoolean,
     * so callers get a primitive even before the matching setter has been called.
     */
    public boolean isParallelUnitReadonlyFlag() {
        return ParseUtils.unboxBoolean(parallelUnitReadonlyFlag);
    }

    public boolean isSeparateWareFlag() {
        return ParseUtils.unboxBoolean(separateWareFlag);
    }

    public boolean isSyncDeliveryFlag() {
        return ParseUtils.unboxBoolean(syncDeliveryFlag);
    }

    public boolean isSyncInvDetailIdFlag() {
        return ParseUtils.unboxBoolean(syncInvDetailIdFlag);
    }

    public boolean isTogetherReceiveFlag() {
        return ParseUtils.unboxBoolean(togetherReceiveFlag);
    }

    public boolean isYardsFlag() {
        return ParseUtils.unboxBoolean(yardsFlag);
    }

    public void setAddressList(List<String> addressList) {
        this.addressList = addressList;
    }

    public void setBackupTelephone(String backupTelephone) {
        this.backupTelephone = backupTelephone;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setClientId(long clientId) {
        this.clientId = clientId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDelyDates(String delyDates) {
        this.delyDates = delyDates;
    }

    public void setDetailVOList(List<DeliveryRemindDetailVO> detailVOList) {
        this.detailVOList = detailVOList;
    }

    public void setDetailVOs(List<DeliveryRemindDetailVO> detailVOs) {
        this.detailVOs = detailVOs;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public void setOrderLogisticsNumber(String orderLogisticsNumber) {
        this.orderLogisticsNumber = orderLogisticsNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOwnerVO(OwnerVO ownerVO) {
        this.ownerVO = ownerVO;
    }

    public void setPlanDelyDate(String planDelyDate) {
        this.planDelyDate = planDelyDate;
    }

    /**
     * The primitive argument is autoboxed into the Boolean field, so after this call the flag is
     * non-null.
     */
    public void setSeparateWareFlag(boolean separateWareFlag) {
        this.separateWareFlag = separateWareFlag;
    }

    public void setSum(DeliveryRemindDetailVO sum) {
        this.sum = sum;
    }

    public void setSyncDeliveryFlag(boolean syncDeliveryFlag) {
        this.syncDeliveryFlag = syncDeliveryFlag;
    }

    public void setSyncInvDetailIdFlag(boolean syncInvDetailIdFlag) {
        this.syncInvDetailIdFlag = syncInvDetailIdFlag;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTogetherReceiveFlag(boolean togetherReceiveFlag) {
        this.togetherReceiveFlag = togetherReceiveFlag;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setWmsConfirmStatus(Boolean wmsConfirmStatus) {
        this.wmsConfirmStatus = wmsConfirmStatus;
    }

    public void setYardsFlag(boolean yardsFlag) {
        this.yardsFlag = yardsFlag;
    }

    public void setYardsMode(String yardsMode) {
        this.yardsMode = yardsMode;
    }
}
