/*
 * Holds one recognised sales order for reading only: there are getters but no setters, so its
 * values are fixed by whatever builds the object. Header data (client, branch, warehouse, owner
 * and dates) sits beside the amounts and rates, the order lines in details and the payments in
 * paymentList. Object-typed fields are null when no value is given, while the boolean flags fall
 * back to false, so a reader cannot tell an unset flag from a false one.
 */
package com.dorbelia.mobile.bean.order2.ocr;

import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * A recognised (OCR) sales order as the server returns it; OcrOrderConverter turns it into an OrderVO.
 */
public class OcrSaleOrderVO implements Serializable {

    /**
     * The address list and client object sit next to the plain clientId and clientName; nothing
     * here keeps the id, name and objects in step.
     */
    private List<AddressVO> addressList;
    private Long branchId;
    private String branchShortName;
    private BigDecimal cheapAmt;
    private ClientInfoVO client;
    private Long clientId;
    private String clientName;
    private BigDecimal contractAmt;
    private String createBy;
    /**
     * Like orderDate and planCashDate, the delivery date is kept as text; nothing here parses it
     * or checks its format.
     */
    private String delyDate;
    private List<OcrSaleOrderDetailVO> details;
    private BigDecimal discountRate;
    /**
     * The file ids come as one string, while logisticOrderIds is a list of numbers; this class
     * does not split or parse the string.
     */
    private String fileInfoIds;
    private List<Long> logisticOrderIds;
    private String orderDate;
    private String orderNumber;
    /**
     * The other amount itself is held here, while otherAmtVO carries only who pays it, so a reader
     * needs both to show that charge.
     */
    private BigDecimal otherAmt;
    private OtherAmtVO otherAmtVO;
    /**
     * ownBy, ownByName and ownerVO are separate values with no link enforced between them.
     */
    private String ownBy;
    private String ownByName;
    private OwnerVO ownerVO;
    private BigDecimal paidAmt;
    private List<OcrSaleOrderBillVO> paymentList;
    private String planCashDate;
    private String prodWHDescr;
    private Long prodWHId;
    private String remark;
    private String scanType;
    private BigDecimal taxAmt;
    private BigDecimal taxRate;
    private String type;
    private String wmsRemark;
    /**
     * The write-off amount and writeoffPrepaidFlag are independent fields; nothing here ties the
     * amount to the flag being true.
     */
    private BigDecimal writeoffPrepaidAmt;
    /**
     * The flags are primitives and default to false when no value is given.
     */
    private boolean boxFlag;
    private boolean clientSkuFlag;
    private boolean measFlag;
    private boolean scanFlag;
    private boolean writeoffPrepaidFlag;

    /**
     * Returns the held list itself, not a copy, so a caller that changes it also changes this
     * order; the same holds for details, logisticOrderIds and paymentList.
     */
    public List<AddressVO> getAddressList() {
        return addressList;
    }

    public Long getBranchId() {
        return branchId;
    }

    public String getBranchShortName() {
        return branchShortName;
    }

    public BigDecimal getCheapAmt() {
        return cheapAmt;
    }

    public ClientInfoVO getClient() {
        return client;
    }

    public Long getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public BigDecimal getContractAmt() {
        return contractAmt;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getDelyDate() {
        return delyDate;
    }

    public List<OcrSaleOrderDetailVO> getDetails() {
        return details;
    }

    public BigDecimal getDiscountRate() {
        return discountRate;
    }

    public String getFileInfoIds() {
        return fileInfoIds;
    }

    public List<Long> getLogisticOrderIds() {
        return logisticOrderIds;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public BigDecimal getOtherAmt() {
        return otherAmt;
    }

    public OtherAmtVO getOtherAmtVO() {
        return otherAmtVO;
    }

    public String getOwnBy() {
        return ownBy;
    }

    public String getOwnByName() {
        return ownByName;
    }

    public OwnerVO getOwnerVO() {
        return ownerVO;
    }

    public BigDecimal getPaidAmt() {
        return paidAmt;
    }

    public List<OcrSaleOrderBillVO> getPaymentList() {
        return paymentList;
    }

    public String getPlanCashDate() {
        return planCashDate;
    }

    public String getProdWHDescr() {
        return prodWHDescr;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public String getRemark() {
        return remark;
    }

    public String getScanType() {
        return scanType;
    }

    public BigDecimal getTaxAmt() {
        return taxAmt;
    }

    public BigDecimal getTaxRate() {
        return taxRate;
    }

    public String getType() {
        return type;
    }

    public String getWmsRemark() {
        return wmsRemark;
    }

    public BigDecimal getWriteoffPrepaidAmt() {
        return writeoffPrepaidAmt;
    }

    public boolean isBoxFlag() {
        return boxFlag;
    }

    public boolean isClientSkuFlag() {
        return clientSkuFlag;
    }

    public boolean isMeasFlag() {
        return measFlag;
    }

    public boolean isScanFlag() {
        return scanFlag;
    }

    public boolean isWriteoffPrepaidFlag() {
        return writeoffPrepaidFlag;
    }
}
