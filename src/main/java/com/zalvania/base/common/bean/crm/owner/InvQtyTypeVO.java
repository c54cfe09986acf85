/*
 * Holds an id and three independent inventory quantity flags. All fields are primitives, so a new
 * instance reads 0 and false everywhere and no getter can return null.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class InvQtyTypeVO implements Serializable {

    /**
     * Defaults to 0 until setId is called; there is no wrapper, so an unset id cannot be told
     * apart from an id of 0.
     */
    private long id;
    private boolean invAvailableFlag;
    private boolean invQtyFlag;
    private boolean invRoadFlag;

    public long getId() {
        return id;
    }

    public boolean isInvAvailableFlag() {
        return invAvailableFlag;
    }

    public boolean isInvQtyFlag() {
        return invQtyFlag;
    }

    public boolean isInvRoadFlag() {
        return invRoadFlag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInvAvailableFlag(boolean invAvailableFlag) {
        this.invAvailableFlag = invAvailableFlag;
    }

    public void setInvQtyFlag(boolean invQtyFlag) {
        this.invQtyFlag = invQtyFlag;
    }

    public void setInvRoadFlag(boolean invRoadFlag) {
        this.invRoadFlag = invRoadFlag;
    }

}
