/*
 * Batches NonprodAmtAddVO records by action into add, update and delete lists, written through
 * setters; each list stays null until its setter is called.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;
import java.util.List;

public class NonprodAmtSaveVO implements Serializable {

    private List<NonprodAmtAddVO> addList;
    private List<NonprodAmtAddVO> updateList;
    private List<NonprodAmtAddVO> delList;

    public void setAddList(List<NonprodAmtAddVO> addList) {
        this.addList = addList;
    }

    public void setUpdateList(List<NonprodAmtAddVO> updateList) {
        this.updateList = updateList;
    }

    public void setDelList(List<NonprodAmtAddVO> delList) {
        this.delList = delList;
    }
}
