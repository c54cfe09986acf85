/*
 * Holds one order row of a report as a mutable bean. It carries branch, order and client
 * identifiers, status and contact fields, three unpaid-amount figures, a batch number, a nested
 * list of ReportOrderVO batches, a ReportDetailVO sum, a ReportDetailVO detail list and one
 * parallel-unit display quantity. Getters return fields as stored, except the three unpaid-amount
 * getters, which pass their field through BigDecimalUtils.nullToZero before returning. Setters
 * assign without checks, and nothing keeps the sum in step with the details.
 */
package com.dorbelia.mobile.bean.data2.summary;

import com.dorbelia.mobile.bean.data2.ReportParallelMultiUnitVO;
import com.dorbelia.mobile.bean.data2.flow.ReportDetailVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Description :数据使用服务器筛选结果后的VO（部分）
 */
public class ReportOrderVO implements Serializable{

    /**
     * A primitive long, so it starts at 0 and cannot be null, unlike the Long order and client
     * ids.
     */
    private long branchId;
    private String branchName;
    private String orderNumber;
    private Long orderId;
    private Long id;
    private String orderTypeName;
    private String bizType;
    private String orderStatus;

    private String date;  //表单日期
    private Long clientId;
    private String clientName;
    private BigDecimal contractAmt;
    private BigDecimal unPaidAmtAdd;
    private BigDecimal unPaidAmtReduce;
    private BigDecimal unPaidAmtSum;
    private String remark; //备注

    private String payChannel; //付款渠道
    private String telephone; //电话
    private String backupTelephone;  //备用电话

    private String batchNo;  //加工单批次号
    /**
     * Held as text, while contractAmt and the unpaid amounts are BigDecimal, so the amounts in
     * this row come in two representations.
     */
    private String deldAmt; //已发金额
    /**
     * The list holds rows of this same class, so batches can nest to any depth. Default
     * serialization follows the whole tree, and the list reference is shared with whoever passed
     * it in.
     */
    private List<ReportOrderVO> batchs;

    /**
     * The sum is set on its own and is never recomputed from detailVOs, so the two agree only if
     * the producer made them agree.
     */
    private ReportDetailVO sum; //合计汇总
    private List<ReportDetailVO> detailVOs;
    private ReportParallelMultiUnitVO parallelMultiUnitDisplayQty;//对应展示单位的销量

    public String getBackupTelephone() {
        return backupTelephone;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public List<ReportOrderVO> getBatchs() {
        return batchs;
    }

    public String getBizType() {
        return bizType;
    }

    public long getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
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

    public String getDate() {
        return date;
    }

    public String getDeldAmt() {
        return deldAmt;
    }

    public List<ReportDetailVO> getDetailVOs() {
        return detailVOs;
    }

    public Long getId() {
        return id;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getRemark() {
        return remark;
    }

    public ReportDetailVO getSum() {
        return sum;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * Only the value returned is passed through nullToZero; the stored field keeps whatever the
     * setter was given, including null.
     */
    public BigDecimal getUnPaidAmtAdd() {
        return BigDecimalUtils.nullToZero(unPaidAmtAdd);
    }

    public BigDecimal getUnPaidAmtReduce() {
        return BigDecimalUtils.nullToZero(unPaidAmtReduce);
    }

    public BigDecimal getUnPaidAmtSum() {
        return BigDecimalUtils.nullToZero(unPaidAmtSum);
    }

    public void setBackupTelephone(String backupTelephone) {
        this.backupTelephone = backupTelephone;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setBatchs(List<ReportOrderVO> batchs) {
        this.batchs = batchs;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setClientId(Long clientId) {
        this.clientId = clientId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setContractAmt(BigDecimal contractAmt) {
        this.contractAmt = contractAmt;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDeldAmt(String deldAmt) {
        this.deldAmt = deldAmt;
    }

    public void setDetailVOs(List<ReportDetailVO> detailVOs) {
        this.detailVOs = detailVOs;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSum(ReportDetailVO sum) {
        this.sum = sum;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Stores null as given, so the raw field can stay null even though the getter passes it
     * through nullToZero.
     */
    public void setUnPaidAmtAdd(BigDecimal unPaidAmtAdd) {
        this.unPaidAmtAdd = unPaidAmtAdd;
    }

    public void setUnPaidAmtReduce(BigDecimal unPaidAmtReduce) {
        this.unPaidAmtReduce = unPaidAmtReduce;
    }

    public void setUnPaidAmtSum(BigDecimal unPaidAmtSum) {
        this.unPaidAmtSum = unPaidAmtSum;
    }

    /**
     * Returns the stored object by reference, or null if it was never set.
     */
    public ReportParallelMultiUnitVO getParallelMultiUnitDisplayQty() {
        return parallelMultiUnitDisplayQty;
    }

    public void setParallelMultiUnitDisplayQty(ReportParallelMultiUnitVO parallelMultiUnitDisplayQty) {
        this.parallelMultiUnitDisplayQty = parallelMultiUnitDisplayQty;
    }
}
