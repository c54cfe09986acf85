/*
 * Paging fields are plain ints that stay 0 until set; pageNum is the only field that can be read
 * back, while size and owner are write-only.
 */
package com.dorbelia.mobile.module.user.meal.vo;

import java.io.Serializable;

/**
 * Paged query of a shipper's subscription change logs (pageNum from 0).
 */
public class ApplicationQueryVO implements Serializable {

    private int pageNum;
    private int pageSize;
    private Long xsOwnerId;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setXsOwnerId(Long xsOwnerId) {
        this.xsOwnerId = xsOwnerId;
    }
}
