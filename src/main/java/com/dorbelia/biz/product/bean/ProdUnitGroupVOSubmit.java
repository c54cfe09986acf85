/*
 * Mutable unit group bean sent to the server, holding identity (id, parentId), flags, creator,
 * name and the list of units. Every field has a plain getter and setter with no checks, and
 * getUnitGroup returns the stored list itself, so edits made through it change the group.
 */
package com.dorbelia.biz.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A unit group as it is sent to the server (see ProdSpecVoConverter.toUnitGroupSubmit).
 */
public class ProdUnitGroupVOSubmit implements Serializable {
    /**
     * Primitive longs, so an id or parentId that is never set is sent as 0 rather than left out as
     * null.
     */
    private long id;
    /**
     * Primitive booleans, so each flag is false unless its setter is called.
     */
    private boolean bizFlag;
    private boolean canOperate;
    private String createBy;
    private long parentId;
    private boolean single;
    private String unitGroupName;
    private List<ProdUnitVOSubmit> unitGroup;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isBizFlag() {
        return bizFlag;
    }

    public void setBizFlag(boolean bizFlag) {
        this.bizFlag = bizFlag;
    }

    public boolean isCanOperate() {
        return canOperate;
    }

    public void setCanOperate(boolean canOperate) {
        this.canOperate = canOperate;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public String getUnitGroupName() {
        return unitGroupName;
    }

    public void setUnitGroupName(String unitGroupName) {
        this.unitGroupName = unitGroupName;
    }

    public List<ProdUnitVOSubmit> getUnitGroup() {
        return unitGroup;
    }

    public void setUnitGroup(List<ProdUnitVOSubmit> unitGroup) {
        this.unitGroup = unitGroup;
    }
}
