package com.zalvania.base.common.bean.me;

import java.io.Serializable;

/**
 * Holds two inventory warning switches, one for stock above the maximum and one for stock below
 * the minimum, set on their own and false on a new object.
 */
public class InventoryWarningVO implements Serializable {

    private boolean aboveMaxWarningFlag;
    private boolean belowMinWarningFlag;

    public boolean isAboveMaxWarningFlag() {
        return aboveMaxWarningFlag;
    }

    public void setAboveMaxWarningFlag(boolean aboveMaxWarningFlag) {
        this.aboveMaxWarningFlag = aboveMaxWarningFlag;
    }

    public boolean isBelowMinWarningFlag() {
        return belowMinWarningFlag;
    }

    public void setBelowMinWarningFlag(boolean belowMinWarningFlag) {
        this.belowMinWarningFlag = belowMinWarningFlag;
    }
}
