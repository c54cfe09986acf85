/*
 * Holds the per-branch settings of a product: branch and warehouse ids and names, a default
 * discount with a flag and a discount list, label and dimension lists, customer SKUs and a remark.
 * Besides plain accessors, it derives a list of SKU strings from the customer SKU objects.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 分店信息VO
 */
public class ProdBranchVO extends BaseVO {

    private Long branchId;
    private String branchName;
    private List<ProdDiscountVOSubmit> discountList;
    private BigDecimal defaultDiscount;
    /**
     * Stored as a wrapper but set only through a primitive boolean setter, so it is null only
     * until setDiscountFlag runs. isDiscountFlag reads it through ParseUtils.unboxBoolean and
     * returns a primitive.
     */
    private Boolean discountFlag;
    private Long prodWHId;
    private String prodWarehouseName;
    private List<ProdLabelVOSubmit> labelList;
    private List<ProdDimVOSubmit> prodDimList;
    /**
     * Starts as an empty list, so a new instance has a list to iterate, but setCustomerSkuList may
     * replace it with any list, null included.
     */
    private List<ProdCustomerSku> customerSkuList = new ArrayList<>();
    private String remark;

    public Long getBranchId() {
        return branchId;
    }

    public String getBranchName() {
        return branchName;
    }

    public List<ProdCustomerSku> getCustomerSkuList() {
        return customerSkuList;
    }

    /**
     * Builds a fresh list on each call by taking getSku from every customer SKU in order; for
     * example, two entries with SKUs A and B give [A, B]. When ParseUtils.isEmptyList reports the
     * source empty, the result is an empty list. Values from getSku are added as they are, and
     * changing the result does not alter customerSkuList.
     */
    public List<String> getCustomerSkuListString() {

        List<String> customerSkuListString = new ArrayList<>();
        if (!ParseUtils.isEmptyList(customerSkuList)) {
            for (ProdCustomerSku prodCustomerSku : customerSkuList) {
                customerSkuListString.add(prodCustomerSku.getSku());
            }
        }
        return customerSkuListString;
    }

    public BigDecimal getDefaultDiscount() {
        return defaultDiscount;
    }

    public List<ProdDiscountVOSubmit> getDiscountList() {
        return discountList;
    }

    public List<ProdLabelVOSubmit> getLabelList() {
        return labelList;
    }

    public List<ProdDimVOSubmit> getProdDimList() {
        return prodDimList;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    public String getProdWarehouseName() {
        return prodWarehouseName;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isDiscountFlag() {
        return ParseUtils.unboxBoolean(discountFlag);
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setCustomerSkuList(List<ProdCustomerSku> customerSkuList) {
        this.customerSkuList = customerSkuList;
    }

    public void setDefaultDiscount(BigDecimal defaultDiscount) {
        this.defaultDiscount = defaultDiscount;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public void setDiscountList(List<ProdDiscountVOSubmit> discountList) {
        this.discountList = discountList;
    }

    public void setLabelList(List<ProdLabelVOSubmit> labelList) {
        this.labelList = labelList;
    }

    public void setProdDimList(List<ProdDimVOSubmit> prodDimList) {
        this.prodDimList = prodDimList;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public void setProdWarehouseName(String prodWarehouseName) {
        this.prodWarehouseName = prodWarehouseName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
