package com.zalvania.base.bean.wms.out;

import java.io.Serializable;

public class WmsOrderStockOutQueryVO implements Serializable {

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
