/*
 * Request body for product initialization. It extends BaseVO with a new owner record, a shelf-life
 * switch and a string for the parallel-unit operation, and only stores and returns these values.
 */
package com.dorbelia.mobile.bean.prod;

import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.http.bean.BaseVO;

/**
 * 产品初始化bizVO
 */
public class InitProdQueryVO extends BaseVO {
    private OwnerBizVO newOwnerBizVO;

    /**
     * Primitive boolean, so the shelf-life switch reads false until it is set.
     */
    private boolean openOnShelfLife;

    private String operationOnParallelUnit;

    public OwnerBizVO getNewOwnerBizVO() {
        return this.newOwnerBizVO;
    }

    public String getOperationOnParallelUnit() {
        return this.operationOnParallelUnit;
    }

    public boolean isOpenOnShelfLife() {
        return this.openOnShelfLife;
    }

    public void setNewOwnerBizVO(OwnerBizVO newOwnerBizVO) {
        this.newOwnerBizVO = newOwnerBizVO;
    }

    public void setOpenOnShelfLife(boolean openOnShelfLife) {
        this.openOnShelfLife = openOnShelfLife;
    }

    public void setOperationOnParallelUnit(String operationOnParallelUnit) {
        this.operationOnParallelUnit = operationOnParallelUnit;
    }
}
