package com.dorbelia.mobile.module.business.approval.vo;

import java.io.Serializable;
import java.util.List;

/**
 * A decision on approval instances: which instances (exampleIdList) and the reason given.
 */
public class ApproveVO implements Serializable {

    private List<Long> exampleIdList;
    private String remark;

    public void setExampleIdList(List<Long> exampleIdList) {
        this.exampleIdList = exampleIdList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
