package com.zalvania.base.bean.wms.in;

import java.io.Serializable;

public class WmsInStockSubmitVO implements Serializable {

    private int pageNum;
    private int pageSize;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
