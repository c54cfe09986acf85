package com.dorbelia.mobile.bean.order2;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;

import java.io.Serializable;
import java.util.List;

/**
 * The lines of a combined (BOM) product in an order, with the owner settings they are shown with.
 */
public class GroupProductHttpResultVO implements Serializable {
    private List<OrderDetailVO> details;
    private OwnerVO ownerCfg;

    public List<OrderDetailVO> getDetails() {
        return details;
    }

    public void setDetails(List<OrderDetailVO> details) {
        this.details = details;
    }

    public OwnerVO getOwnerCfg() {
        return ownerCfg;
    }

    public void setOwnerCfg(OwnerVO ownerCfg) {
        this.ownerCfg = ownerCfg;
    }
}
