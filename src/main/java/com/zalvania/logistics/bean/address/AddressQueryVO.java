/*
 * Collects an address search request through setters: the filter condition, the page number and
 * the page size. No getters are shown, and both int fields stay zero until they are set.
 */
package com.zalvania.logistics.bean.address;

import java.io.Serializable;

public class AddressQueryVO implements Serializable {
    private AddressConditionVO conditionVO;
    private int pageNum;
    private int pageSize;

    public void setConditionVO(AddressConditionVO conditionVO) {
        this.conditionVO = conditionVO;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
