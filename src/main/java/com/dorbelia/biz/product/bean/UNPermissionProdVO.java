/*
 * Carries the editable fields of a product that is updated without full permission, and
 * ProdRepository.updateUnOwn serializes the whole object as the request body. It adds warehouse,
 * remark, description, shop-display, label, discount, dimension, photo and SKU fields to what
 * BaseVO provides, each exposed through a plain getter and setter.
 */
package com.dorbelia.biz.product.bean;

import com.zalvania.base.http.bean.BaseVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 无权限更新删除对象
 */
public class UNPermissionProdVO extends BaseVO {
    private Long prodWHId;           //仓库ID
    private String remark;           //备注
    private String description;      //详细描述
    /**
     * A boxed Boolean, so it can be left null, unlike the primitive discountFlag, which defaults
     * to false.
     */
    private Boolean canShopDisplay;   // 是否商城库存
    private List<ProdLabelVOSubmit> labelList;     // 标签集合
    private List<ProdDiscountVOSubmit> discountList; // 折扣集合
    private boolean discountFlag; // 是否使用默认折扣
    private BigDecimal defaultDiscount; // 默认折扣
    /**
     * Per-warehouse quantity rows, the same type that ProdRepository.getInitQtyByWarehouse
     * returns.
     */
    private List<ProdDimVOSubmit> prodDimList; //产品数量&仓库
    private List<ProdDetailPhotoVO> detailPhotos;

    /**
     * Starts as an empty list, so getCustomerSkuList returns a list unless a caller passes null to
     * the setter.
     */
    private List<String> customerSkuList = new ArrayList<>();          // sku 集合

    public Boolean getCanShopDisplay() {
        return canShopDisplay;
    }

    public List<String> getCustomerSkuList() {
        return customerSkuList;
    }

    public BigDecimal getDefaultDiscount() {
        return defaultDiscount;
    }

    public String getDescription() {
        return description;
    }

    public List<ProdDetailPhotoVO> getDetailPhotos() {
        return detailPhotos;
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

    public String getRemark() {
        return remark;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setCanShopDisplay(Boolean canShopDisplay) {
        this.canShopDisplay = canShopDisplay;
    }

    public void setCustomerSkuList(List<String> customerSkuList) {
        this.customerSkuList = customerSkuList;
    }

    public void setDefaultDiscount(BigDecimal defaultDiscount) {
        this.defaultDiscount = defaultDiscount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetailPhotos(List<ProdDetailPhotoVO> detailPhotos) {
        this.detailPhotos = detailPhotos;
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

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
