package com.dorbelia.biz.product.bean;

import java.io.Serializable;

/**
 * Query of /prod/unit/list: a page of unit groups, optionally by unit or group name; queryMulti
 * false keeps single units only, null lists all.
 */
public class ProdUnitQueryVO implements Serializable {
    private int pageNum;
    private int pageSize;
    private String name;
    private String groupName;
    private Boolean queryMulti;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setQueryMulti(Boolean queryMulti) {
        this.queryMulti = queryMulti;
    }
}
