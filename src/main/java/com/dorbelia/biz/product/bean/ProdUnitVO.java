package com.dorbelia.biz.product.bean;

import java.io.Serializable;

/**
 * One unit of a unit group (/prod/unit/list): the smallest unit has rate 1, the others give how
 * many smallest units they hold.
 */
public class ProdUnitVO implements Serializable {
    private long id;
    private String name;
    private String groupName;
    private double rate;
    private long parentId;
    private boolean mainUnitFlag;

    public ProdUnitVO() {
    }

    /** The smallest unit of a group, named by its callers: rate 1. */
    public ProdUnitVO(String name) {
        this.name = name;
        this.rate = 1;
    }

    public ProdUnitVO(String name, String groupName, double rate, long id, long parentId) {
        this.name = name;
        this.groupName = groupName;
        this.rate = rate;
        this.id = id;
        this.parentId = parentId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public boolean isMainUnitFlag() {
        return mainUnitFlag;
    }

    public void setMainUnitFlag(boolean mainUnitFlag) {
        this.mainUnitFlag = mainUnitFlag;
    }
}
