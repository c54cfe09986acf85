/*
 * Pairs an integer item type with an edit flag; the no-arg constructor leaves them at 0 and false,
 * and the two-argument one sets both.
 */
package com.dorbelia.mobile.bean.order2;

public class OrderProductStatusBean {
    private int itemType;
    private boolean isCanEdit;

    public OrderProductStatusBean(){}

    public int getItemType(){
        return itemType;
    }

    public boolean isCanEdit() {
        return isCanEdit;
    }

    public void setCanEdit(boolean canEdit) {
        isCanEdit = canEdit;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public OrderProductStatusBean(int itemType, boolean isCanEdit) {
        this.itemType = itemType;
        this.isCanEdit = isCanEdit;
    }
}
