/*
 * Groups CloudShopAnalysisDetailVO lines under one product: a product id and name, an isDel flag,
 * the list of detail lines, and a separate sum object of the same detail type. Values are only
 * stored and returned; the sum is not computed from the list here.
 */
package com.dorbelia.mobile.bean.data2.cloudstore;

import java.io.Serializable;
import java.util.List;

public class CloudShopAnalysisProductVO implements Serializable {

    private List<CloudShopAnalysisDetailVO> detailVOList;
    private boolean isDel;
    private Long productId;
    private String productName;
    private CloudShopAnalysisDetailVO sum;

    public List<CloudShopAnalysisDetailVO> getDetailVOList() {
        return detailVOList;
    }

    public Long getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public CloudShopAnalysisDetailVO getSum() {
        return sum;
    }

    /**
     * isDel()/setDel and isIsDel()/setIsDel both read and write the single isDel field. Under
     * JavaBeans naming this gives two properties, del and isDel, that always hold the same value,
     * and whichever setter runs last wins.
     */
    public boolean isDel() {
        return isDel;
    }

    public boolean isIsDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public void setDetailVOList(List<CloudShopAnalysisDetailVO> detailVOList) {
        this.detailVOList = detailVOList;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSum(CloudShopAnalysisDetailVO sum) {
        this.sum = sum;
    }
}
