/*
 * Bundles two Boolean flags with a list of ProdGetAvgCostVO entries; only setters are declared,
 * each storing its argument as given, and the boxed flags stay null until set.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.util.List;

public class ProdGetAvgCostOrderSysVO implements Serializable {
    private Boolean parallUnitFlag;

    private Boolean shelfLifeFlag;

    private List<ProdGetAvgCostVO> prodGetAvgCostVOList;

    public void setParallUnitFlag(Boolean parallUnitFlag) {
        this.parallUnitFlag = parallUnitFlag;
    }

    public void setProdGetAvgCostVOList(List<ProdGetAvgCostVO> prodGetAvgCostVOList) {
        this.prodGetAvgCostVOList = prodGetAvgCostVOList;
    }

    public void setShelfLifeFlag(Boolean shelfLifeFlag) {
        this.shelfLifeFlag = shelfLifeFlag;
    }
}
