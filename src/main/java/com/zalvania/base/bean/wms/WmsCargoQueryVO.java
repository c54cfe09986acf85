package com.zalvania.base.bean.wms;

import java.io.Serializable;

public class WmsCargoQueryVO implements Serializable {

    private String description;
    private boolean onlyShowValidCargo;
    private int pageNum;
    private int pageSize;

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isOnlyShowValidCargo() {
        return onlyShowValidCargo;
    }

    public void setOnlyShowValidCargo(boolean onlyShowValidCargo) {
        this.onlyShowValidCargo = onlyShowValidCargo;
    }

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
