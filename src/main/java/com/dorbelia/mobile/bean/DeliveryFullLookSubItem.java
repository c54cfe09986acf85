/*
 * One line under a DeliveryFullLookItem: product, warehouse, production and expiry dates, amount,
 * sum, remark and a list of DeliveryFlowSnDetailVO entries. The getters and setters are plain,
 * with no checks, and values are stored as given.
 */
package com.dorbelia.mobile.bean;

import com.dorbelia.mobile.bean.data2.flow.DeliveryFlowSnDetailVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class DeliveryFullLookSubItem implements Serializable {
    /**
     * amount is a BigDecimal while sum is kept as a String. amount, remark, sn and sum have no
     * default and are null until set.
     */
    BigDecimal amount;
    /**
     * These display fields default to the "--" placeholder, matching DeliveryFullLookItem. Calling
     * a setter with null replaces the placeholder with null.
     */
    String expireDay = "--";
    String product = "--";
    String produceDate = "--";
    String remark;
    /**
     * Unlike the parent's subItems, this list is not created here, so getSn returns null until
     * setSn is called. setSn keeps the caller's list itself, so later changes to that list show
     * through.
     */
    List<DeliveryFlowSnDetailVO> sn;
    String sum;
    String warehouse = "--";

    public BigDecimal getAmount() {
        return amount;
    }

    public String getExpireDay() {
        return expireDay;
    }

    public String getProduceDate() {
        return produceDate;
    }

    public String getProduct() {
        return product;
    }

    public String getRemark() {
        return remark;
    }

    public List<DeliveryFlowSnDetailVO> getSn() {
        return sn;
    }

    public String getSum() {
        return sum;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setExpireDay(String expireDay) {
        this.expireDay = expireDay;
    }

    public void setProduceDate(String produceDate) {
        this.produceDate = produceDate;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSn(List<DeliveryFlowSnDetailVO> sn) {
        this.sn = sn;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }
}
