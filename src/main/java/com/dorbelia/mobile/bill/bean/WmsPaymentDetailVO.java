/*
 * Payment order record with a list of per-item payment lines, held in plain accessors with no
 * calculation. At the top level only balanceAmt, payAmt and totalAmt are read through
 * BigDecimalUtils.nonNull, and in each line only itemAmt; channelAmt, profitAmt, tenantIncome and
 * profitRatio come back as stored and can be null. Identifiers, payStatus and the delete flag are
 * primitives, so an unset value reads as zero or false rather than null, and the nested list is
 * null until set.
 */
package com.dorbelia.mobile.bill.bean;

import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class WmsPaymentDetailVO implements Serializable {

    private BigDecimal balanceAmt;//余额
    private BigDecimal channelAmt;//利润抽成
    private String code;//流水号
    private String createDate;//创建日期
    private String employeeCode;//操作人ID
    /**
     * Primitive long: an unset id reads as 0 and cannot be told apart from a real id of 0.
     */
    private long id;//主键ID
    /**
     * The getter hands back this list itself, so edits through it change the bean; it stays null
     * until setOrderPaymentDetailVOList is called.
     */
    private List<OrderPaymentDetailVOListBean> orderPaymentDetailVOList;
    private BigDecimal payAmt;//付款金额
    private String payDate;//付款日期
    /**
     * Read as a plain int with no mapping here; an unset value is 0.
     */
    private int payStatus;//付款状态
    private BigDecimal profitAmt;//利润总额
    private String shipperCompanyName;//货主
    private long shipperId;//货主ID
    private long shipperXsOwnerId;//往来单位ID
    private String tenantCompanyName;//租户
    /**
     * Outer tenant id; each payment line carries its own tenantId with no check that the two
     * agree.
     */
    private long tenantId;//租户ID
    private BigDecimal tenantIncome;//利润收益
    private BigDecimal totalAmt;//订单总额
    private long wmsWarehouseId;//仓库ID
    private String wmsWarehouseName;//仓库名称

    /**
     * Normalized through nonNull, unlike getChannelAmt just below, which returns its field
     * untouched.
     */
    public BigDecimal getBalanceAmt() {
        return BigDecimalUtils.nonNull(balanceAmt);
    }

    /**
     * Returns the raw field; callers doing arithmetic with it must handle null themselves.
     */
    public BigDecimal getChannelAmt() {
        return channelAmt;
    }

    public String getCode() {
        return code;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public long getId() {
        return id;
    }

    public List<OrderPaymentDetailVOListBean> getOrderPaymentDetailVOList() {
        return orderPaymentDetailVOList;
    }

    public BigDecimal getPayAmt() {
        return BigDecimalUtils.nonNull(payAmt);
    }

    public String getPayDate() {
        return payDate;
    }

    public int getPayStatus() {
        return payStatus;
    }

    /**
     * Raw field that may be null; the same holds for getTenantIncome.
     */
    public BigDecimal getProfitAmt() {
        return profitAmt;
    }

    public String getShipperCompanyName() {
        return shipperCompanyName;
    }

    public long getShipperId() {
        return shipperId;
    }

    public long getShipperXsOwnerId() {
        return shipperXsOwnerId;
    }

    public String getTenantCompanyName() {
        return tenantCompanyName;
    }

    public long getTenantId() {
        return tenantId;
    }

    public BigDecimal getTenantIncome() {
        return tenantIncome;
    }

    /**
     * Normalized through nonNull like getBalanceAmt and getPayAmt.
     */
    public BigDecimal getTotalAmt() {
        return BigDecimalUtils.nonNull(totalAmt);
    }

    public long getWmsWarehouseId() {
        return wmsWarehouseId;
    }

    public String getWmsWarehouseName() {
        return wmsWarehouseName;
    }

    public void setBalanceAmt(BigDecimal balanceAmt) {
        this.balanceAmt = balanceAmt;
    }

    public void setChannelAmt(BigDecimal channelAmt) {
        this.channelAmt = channelAmt;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderPaymentDetailVOList(List<OrderPaymentDetailVOListBean> orderPaymentDetailVOList) {
        this.orderPaymentDetailVOList = orderPaymentDetailVOList;
    }

    /**
     * Stores the value as given; normalization happens only in getPayAmt.
     */
    public void setPayAmt(BigDecimal payAmt) {
        this.payAmt = payAmt;
    }

    public void setPayDate(String payDate) {
        this.payDate = payDate;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setProfitAmt(BigDecimal profitAmt) {
        this.profitAmt = profitAmt;
    }

    public void setShipperCompanyName(String shipperCompanyName) {
        this.shipperCompanyName = shipperCompanyName;
    }

    public void setShipperId(long shipperId) {
        this.shipperId = shipperId;
    }

    public void setShipperXsOwnerId(long shipperXsOwnerId) {
        this.shipperXsOwnerId = shipperXsOwnerId;
    }

    public void setTenantCompanyName(String tenantCompanyName) {
        this.tenantCompanyName = tenantCompanyName;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public void setTenantIncome(BigDecimal tenantIncome) {
        this.tenantIncome = tenantIncome;
    }

    public void setTotalAmt(BigDecimal totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setWmsWarehouseId(long wmsWarehouseId) {
        this.wmsWarehouseId = wmsWarehouseId;
    }

    public void setWmsWarehouseName(String wmsWarehouseName) {
        this.wmsWarehouseName = wmsWarehouseName;
    }

    /**
     * One payment line under the order, carrying its amount, fee name, profit figures and audit
     * fields; paymentOrderId holds the owning order's id as a separate value, not a reference, so
     * nothing here checks it against the outer id.
     */
    public static class OrderPaymentDetailVOListBean implements Serializable {

        private long billItemId;//主键ID
        private String createBy;//创建人
        private String createDate;//创建时间
        /**
         * Accessed as isDel() and setDel, which by JavaBeans naming form a property called del,
         * while the field itself is named isDel; tools mapping by field and those mapping by
         * property see different names.
         */
        private boolean isDel;//是否删除
        private BigDecimal itemAmt;//付款金额
        private String itemName;//费用名称
        private String lastUpdateBy;//更新人
        private String lastUpdateDate;//更新时间
        private long paymentOrderId;//所在付款单ID
        private BigDecimal profitAmt;//利润金额
        /**
         * Stored independently of profitAmt and itemAmt; no code here derives one from the others.
         */
        private BigDecimal profitRatio;//利润比例
        private String relateCode;//所在单据编码
        private String remark;//备注
        private long tenantId;//租户

        public long getBillItemId() {
            return billItemId;
        }

        public String getCreateBy() {
            return createBy;
        }

        public String getCreateDate() {
            return createDate;
        }

        /**
         * The only nonNull-normalized getter in this nested class; getProfitAmt and getProfitRatio
         * return their fields raw.
         */
        public BigDecimal getItemAmt() {
            return BigDecimalUtils.nonNull(itemAmt);
        }

        public String getItemName() {
            return itemName;
        }

        public String getLastUpdateBy() {
            return lastUpdateBy;
        }

        public String getLastUpdateDate() {
            return lastUpdateDate;
        }

        public long getPaymentOrderId() {
            return paymentOrderId;
        }

        public BigDecimal getProfitAmt() {
            return profitAmt;
        }

        public BigDecimal getProfitRatio() {
            return profitRatio;
        }

        public String getRelateCode() {
            return relateCode;
        }

        public String getRemark() {
            return remark;
        }

        public long getTenantId() {
            return tenantId;
        }

        /**
         * Returns false when never set, since a boolean field defaults to false.
         */
        public boolean isDel() {
            return isDel;
        }

        public void setBillItemId(long billItemId) {
            this.billItemId = billItemId;
        }

        public void setCreateBy(String createBy) {
            this.createBy = createBy;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        /**
         * The parameter is named del, so the assignment to isDel needs no this qualifier.
         */
        public void setDel(boolean del) {
            isDel = del;
        }

        public void setItemAmt(BigDecimal itemAmt) {
            this.itemAmt = itemAmt;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setLastUpdateBy(String lastUpdateBy) {
            this.lastUpdateBy = lastUpdateBy;
        }

        public void setLastUpdateDate(String lastUpdateDate) {
            this.lastUpdateDate = lastUpdateDate;
        }

        public void setPaymentOrderId(long paymentOrderId) {
            this.paymentOrderId = paymentOrderId;
        }

        public void setProfitAmt(BigDecimal profitAmt) {
            this.profitAmt = profitAmt;
        }

        public void setProfitRatio(BigDecimal profitRatio) {
            this.profitRatio = profitRatio;
        }

        public void setRelateCode(String relateCode) {
            this.relateCode = relateCode;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setTenantId(long tenantId) {
            this.tenantId = tenantId;
        }
    }
}
