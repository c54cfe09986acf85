/*
 * Groups cash-flow category records into three lists by the change each needs: create, delete or
 * update.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;
import java.util.List;

public class CashFlowCategorySaveListVO implements Serializable {

    /**
     * Each list is null until its setter is called, and a reader sees null and an empty list as
     * different values.
     */
    private List<CashFlowCategoryVO> createCashFlowCategoryVOs;
    /**
     * This list has a setter but no getter in this class, unlike the create and update lists.
     */
    private List<CashFlowCategoryVO> deleteCashFlowCategoryVOs;
    private List<CashFlowCategoryVO> updateCashFlowCategoryVOs;

    public List<CashFlowCategoryVO> getCreateCashFlowCategoryVOs() {
        return createCashFlowCategoryVOs;
    }

    public void setCreateCashFlowCategoryVOs(List<CashFlowCategoryVO> createCashFlowCategoryVOs) {
        this.createCashFlowCategoryVOs = createCashFlowCategoryVOs;
    }

    public void setDeleteCashFlowCategoryVOs(List<CashFlowCategoryVO> deleteCashFlowCategoryVOs) {
        this.deleteCashFlowCategoryVOs = deleteCashFlowCategoryVOs;
    }

    public List<CashFlowCategoryVO> getUpdateCashFlowCategoryVOs() {
        return updateCashFlowCategoryVOs;
    }

    public void setUpdateCashFlowCategoryVOs(List<CashFlowCategoryVO> updateCashFlowCategoryVOs) {
        this.updateCashFlowCategoryVOs = updateCashFlowCategoryVOs;
    }
}
