package com.dorbelia.mobile.module.user.staff.vo;

import java.io.Serializable;

/**
 * Paging of the staff list query (pageNum from 0).
 */
public class PageListUserQueryVO implements Serializable {

    private int pageNum;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
