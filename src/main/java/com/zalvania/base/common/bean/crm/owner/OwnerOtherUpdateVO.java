/*
 * Pairs an OwnerOtherVO with a string naming the kind of update, so the record and its update type
 * travel together as one serializable value.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class OwnerOtherUpdateVO implements Serializable {

    /**
     * Holds a reference to the caller's object as given; a null is stored the same way.
     */
    private OwnerOtherVO ownerOtherVO;
    private String otherOwnerUpdateType;

    public OwnerOtherVO getOwnerOtherVO() {
        return ownerOtherVO;
    }

    public void setOwnerOtherVO(OwnerOtherVO ownerOtherVO) {
        this.ownerOtherVO = ownerOtherVO;
    }

    public void setOtherOwnerUpdateType(String otherOwnerUpdateType) {
        this.otherOwnerUpdateType = otherOwnerUpdateType;
    }
}
