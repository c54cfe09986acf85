/*
 * Holds the fields of one order row as a BaseVO with getters and setters, most of which pass the
 * stored value straight through. The branch name is derived: getBranchName asks getShowBranchNames
 * to join branchNames with commas and falls back to the single branchName field when that join is
 * empty. getProcess substitutes a fresh empty list for a null process, getOverpaidAmt routes its
 * value through ParseUtils.unboxDouble, and checked is a transient flag kept only on the live
 * object.
 */
package com.dorbelia.mobile.bean.order2;

import android.text.TextUtils;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListVO extends BaseVO {
    private String address;
    private String approveState;
    private String branchName;
    /**
     * Source for getShowBranchNames; when it yields any names they take priority over branchName
     * in getBranchName.
     */
    private List<String> branchNames;
    /**
     * Marked transient, so Java serialization skips it and a deserialized copy reads false; it
     * changes only through setChecked.
     */
    private transient boolean checked;
    private String clientName;
    private String cloudStatus;
    /**
     * Amount fields in this class are primitive doubles, so an absent value reads as 0.0 and is
     * indistinguishable from a real zero.
     */
    private double contractAmt;
    private String createByName;
    /**
     * ownerId and the other Long ids here are wrappers and may be null; unboxing one into a long
     * throws NullPointerException.
     */
    private Long ownerId;
    private double deldAmt;
    private String delyDate;
    private Long destWHId;
    private String destWHName;
    /**
     * fromOrder, hasOrderFlag and writeoffPrepaidFlag are primitive booleans, so an unset one
     * reads as false.
     */
    private boolean fromOrder;
    private boolean hasOrderFlag;
    private String orderApplyStatus;
    private String orderDate;
    /**
     * The nested OrderFlowGroupVO is stored and returned by reference, with no substitute when it
     * is null.
     */
    private OrderFlowGroupVO orderFlowGroup;
    private Long orderId;
    private String orderNumber;
    private String orderPaidStatus;
    private String orderStatus;
    private String orderType;
    private double overpaidAmt;
    private String ownBy;
    private String ownByName;
    private double paidAmt;
    private String planCashDate;
    private String planReceiveDate;
    private Long printCount;
    /**
     * May stay null; getProcess hides that from readers, but setProcess(null) is still accepted.
     */
    private List<String> process;
    private double refundAmt;
    private String refundStatus;
    private String relatedOrderType;
    private String relevanceId;
    private String relevanceNumber;
    private String remark;
    private String source;
    private Long srcWHId;
    private String srcWHName;
    private String type;
    private double unDelyPieceQty;
    private double unDelyQty;
    private String unDelyShowQty;
    private double unpaidAmt;
    /**
     * Kept as an opaque string and only passed through its getter and setter.
     */
    private String userCodeId4XS;
    private double writeoffPrepaidAmt;
    private boolean writeoffPrepaidFlag;

    public String getAddress() {
        return this.address;
    }

    public String getApproveState() {
        return this.approveState;
    }

    public String getBranchName() {
        // Example: branchNames ["North", "South"] with branchName "HQ" gives "North,South"; when
        // ParseUtils.isEmptyList reports branchNames empty, the join is "", TextUtils.isEmpty is
        // true and "HQ" comes back. On the non-empty path getShowBranchNames runs twice, once for
        // the test and once for the result.
        return !TextUtils.isEmpty(getShowBranchNames()) ? getShowBranchNames() : this.branchName;
    }

    public List<String> getBranchNames() {
        return this.branchNames;
    }

    public String getClientName() {
        return this.clientName;
    }

    public String getCloudStatus() {
        return this.cloudStatus;
    }

    public double getContractAmt() {
        return this.contractAmt;
    }

    public String getCreateByName() {
        return this.createByName;
    }

    public Long getOwnerId() {
        return this.ownerId;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public double getDeldAmt() {
        return this.deldAmt;
    }

    public String getDelyDate() {
        return this.delyDate;
    }

    public Long getDestWHId() {
        return this.destWHId;
    }

    public String getDestWHName() {
        return this.destWHName;
    }

    public String getOrderApplyStatus() {
        return this.orderApplyStatus;
    }

    public String getOrderDate() {
        return this.orderDate;
    }

    public OrderFlowGroupVO getOrderFlowGroup() {
        return this.orderFlowGroup;
    }

    public Long getOrderId() {
        return this.orderId;
    }

    public String getOrderNumber() {
        return this.orderNumber;
    }

    public String getOrderPaidStatus() {
        return this.orderPaidStatus;
    }

    public String getOrderStatus() {
        return this.orderStatus;
    }

    public String getOrderType() {
        return this.orderType;
    }

    public double getOverpaidAmt() {
        // The only amount getter that routes its value through ParseUtils.unboxDouble instead of
        // returning the field directly.
        return ParseUtils.unboxDouble(this.overpaidAmt);
    }

    public String getOwnBy() {
        return this.ownBy;
    }

    public String getOwnByName() {
        return this.ownByName;
    }

    public double getPaidAmt() {
        return this.paidAmt;
    }

    public String getPlanCashDate() {
        return this.planCashDate;
    }

    public String getPlanReceiveDate() {
        return this.planReceiveDate;
    }

    public Long getPrintCount() {
        return this.printCount;
    }

    public List<String> getProcess() {
        // A null field yields a new empty ArrayList on every call, and that list is not stored
        // back, so items added to it are lost; a non-null field is returned as the same list
        // object, so changes to it do show up in this VO.
        return this.process == null ? new ArrayList<>() : this.process;
    }

    public double getRefundAmt() {
        return this.refundAmt;
    }

    public String getRefundStatus() {
        return this.refundStatus;
    }

    public String getRelatedOrderType() {
        return this.relatedOrderType;
    }

    public String getRelevanceId() {
        return this.relevanceId;
    }

    public String getRelevanceNumber() {
        return this.relevanceNumber;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getShowBranchNames() {
        // When ParseUtils.isEmptyList reports branchNames empty, returns "" so that getBranchName
        // falls back to branchName.
        if (ParseUtils.isEmptyList(this.branchNames)) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < this.branchNames.size(); i++) {
            // A null element is appended as the text "null" by StringBuilder.
            stringBuilder.append(this.branchNames.get(i));
            // Adds a comma after every name but the last: ["A", "B", "C"] gives "A,B,C" and a
            // single ["A"] gives "A", with no spaces and no trailing comma.
            if (i < this.branchNames.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    public String getSource() {
        return this.source;
    }

    public Long getSrcWHId() {
        return this.srcWHId;
    }

    public String getSrcWHName() {
        return this.srcWHName;
    }

    public String getType() {
        return this.type;
    }

    public double getUnDelyPieceQty() {
        return this.unDelyPieceQty;
    }

    public double getUnDelyQty() {
        return this.unDelyQty;
    }

    public String getUnDelyShowQty() {
        return this.unDelyShowQty;
    }

    /**
     * Plain read of the stored unpaidAmt; nothing here derives it from contractAmt, paidAmt or the
     * other amounts.
     */
    public double getUnpaidAmt() {
        return this.unpaidAmt;
    }

    public String getUserCodeId4XS() {
        return this.userCodeId4XS;
    }

    public double getWriteoffPrepaidAmt() {
        return this.writeoffPrepaidAmt;
    }

    /**
     * Reflects only what setChecked last stored on this instance, false by default.
     */
    public boolean isChecked() {
        return this.checked;
    }

    public boolean isFromOrder() {
        return this.fromOrder;
    }

    public boolean isHasOrderFlag() {
        return this.hasOrderFlag;
    }

    public boolean isWriteoffPrepaidFlag() {
        return this.writeoffPrepaidFlag;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setApproveState(String approveState) {
        this.approveState = approveState;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * Stores the caller's list itself, so later changes to that list change what getBranchName and
     * getShowBranchNames return.
     */
    public void setBranchNames(List<String> branchNames) {
        this.branchNames = branchNames;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setCloudStatus(String cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public void setContractAmt(double contractAmt) {
        this.contractAmt = contractAmt;
    }

    public void setCreateByName(String createByName) {
        this.createByName = createByName;
    }

    public void setDeldAmt(double deldAmt) {
        this.deldAmt = deldAmt;
    }

    public void setDelyDate(String delyDate) {
        this.delyDate = delyDate;
    }

    public void setDestWHId(Long destWHId) {
        this.destWHId = destWHId;
    }

    public void setDestWHName(String destWHName) {
        this.destWHName = destWHName;
    }

    public void setFromOrder(boolean fromOrder) {
        this.fromOrder = fromOrder;
    }

    public void setHasOrderFlag(boolean hasOrderFlag) {
        this.hasOrderFlag = hasOrderFlag;
    }

    public void setOrderApplyStatus(String orderApplyStatus) {
        this.orderApplyStatus = orderApplyStatus;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderFlowGroup(OrderFlowGroupVO orderFlowGroup) {
        this.orderFlowGroup = orderFlowGroup;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderPaidStatus(String orderPaidStatus) {
        this.orderPaidStatus = orderPaidStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    /**
     * Stored as given; getOverpaidAmt applies ParseUtils.unboxDouble only when the value is read.
     */
    public void setOverpaidAmt(double overpaidAmt) {
        this.overpaidAmt = overpaidAmt;
    }

    public void setOwnBy(String ownBy) {
        this.ownBy = ownBy;
    }

    public void setOwnByName(String ownByName) {
        this.ownByName = ownByName;
    }

    public void setPaidAmt(double paidAmt) {
        this.paidAmt = paidAmt;
    }

    public void setPlanCashDate(String planCashDate) {
        this.planCashDate = planCashDate;
    }

    public void setPlanReceiveDate(String planReceiveDate) {
        this.planReceiveDate = planReceiveDate;
    }

    public void setPrintCount(Long printCount) {
        this.printCount = printCount;
    }

    /**
     * Stores the caller's list itself, and getProcess then returns that same object.
     */
    public void setProcess(List<String> process) {
        this.process = process;
    }

    public void setRefundAmt(double refundAmt) {
        this.refundAmt = refundAmt;
    }

    public void setRefundStatus(String refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRelatedOrderType(String relatedOrderType) {
        this.relatedOrderType = relatedOrderType;
    }

    public void setRelevanceId(String relevanceId) {
        this.relevanceId = relevanceId;
    }

    public void setRelevanceNumber(String relevanceNumber) {
        this.relevanceNumber = relevanceNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSrcWHId(Long srcWHId) {
        this.srcWHId = srcWHId;
    }

    public void setSrcWHName(String srcWHName) {
        this.srcWHName = srcWHName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnDelyPieceQty(double unDelyPieceQty) {
        this.unDelyPieceQty = unDelyPieceQty;
    }

    public void setUnDelyQty(double unDelyQty) {
        this.unDelyQty = unDelyQty;
    }

    public void setUnDelyShowQty(String unDelyShowQty) {
        this.unDelyShowQty = unDelyShowQty;
    }

    public void setUnpaidAmt(double unpaidAmt) {
        this.unpaidAmt = unpaidAmt;
    }

    public void setUserCodeId4XS(String userCodeId4XS) {
        this.userCodeId4XS = userCodeId4XS;
    }

    public void setWriteoffPrepaidAmt(double writeoffPrepaidAmt) {
        this.writeoffPrepaidAmt = writeoffPrepaidAmt;
    }

    /**
     * Independent of writeoffPrepaidAmt; neither setter changes the other field.
     */
    public void setWriteoffPrepaidFlag(boolean writeoffPrepaidFlag) {
        this.writeoffPrepaidFlag = writeoffPrepaidFlag;
    }
}
