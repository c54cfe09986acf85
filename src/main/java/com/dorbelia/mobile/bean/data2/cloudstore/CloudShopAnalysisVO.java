/*
 * Groups one total, a list of branch totals and a list of product rows, each with a getter and
 * setter that pass references through unchanged; nothing ties the total to the branch rows, so
 * they agree only if the caller sets them that way.
 */
package com.dorbelia.mobile.bean.data2.cloudstore;

import java.io.Serializable;
import java.util.List;

/**
 * The cloud shop product analysis: the products of this page, the total and the branch totals.
 */
public class CloudShopAnalysisVO implements Serializable {

    /**
     * The total and each branch row share one detail type.
     */
    private CloudShopAnalysisDetailVO total;
    private List<CloudShopAnalysisDetailVO> branchTotalList;
    private List<CloudShopAnalysisProductVO> productVOList;

    public CloudShopAnalysisDetailVO getTotal() {
        return total;
    }

    public void setTotal(CloudShopAnalysisDetailVO total) {
        this.total = total;
    }

    public List<CloudShopAnalysisDetailVO> getBranchTotalList() {
        return branchTotalList;
    }

    public void setBranchTotalList(List<CloudShopAnalysisDetailVO> branchTotalList) {
        this.branchTotalList = branchTotalList;
    }

    public List<CloudShopAnalysisProductVO> getProductVOList() {
        return productVOList;
    }

    public void setProductVOList(List<CloudShopAnalysisProductVO> productVOList) {
        this.productVOList = productVOList;
    }
}
