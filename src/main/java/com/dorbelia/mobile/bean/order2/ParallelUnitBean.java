/*
 * Holds one row's state for the parallel-unit input: the unit identity and its display names, two
 * flags for lock and editing, and the quantity kind as an int. It also holds the
 * OrderParallelUnitVO whose values the row shows.
 */
package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;

/**
 * One row of the parallel-unit quantity input: the order line's unit, its name and lock, and which quantity (qtyType 1-5) the row edits.
 */
public class ParallelUnitBean implements Serializable {
    /**
     * Primitive, so an unset unit id is 0.
     */
    private long unitId;
    private String unitName;
    private String unitLockedName;
    /**
     * Stored apart from editEnable; this class keeps both flags and does not derive one from the
     * other.
     */
    private boolean locked;
    private boolean editEnable;
    /**
     * No range check is made here, so any int can be stored.
     */
    private int qtyType;
    /**
     * Null until set.
     */
    private OrderParallelUnitVO orderParallelUnitVO;

    public long getUnitId() {
        return unitId;
    }

    public void setUnitId(long unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitLockedName() {
        return unitLockedName;
    }

    public void setUnitLockedName(String unitLockedName) {
        this.unitLockedName = unitLockedName;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isEditEnable() {
        return editEnable;
    }

    public void setEditEnable(boolean editEnable) {
        this.editEnable = editEnable;
    }

    public int getQtyType() {
        return qtyType;
    }

    public void setQtyType(int qtyType) {
        this.qtyType = qtyType;
    }

    public OrderParallelUnitVO getOrderParallelUnitVO() {
        return orderParallelUnitVO;
    }

    public void setOrderParallelUnitVO(OrderParallelUnitVO orderParallelUnitVO) {
        this.orderParallelUnitVO = orderParallelUnitVO;
    }
}
