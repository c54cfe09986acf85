package com.dorbelia.mobile.bean.order2;

import java.io.Serializable;
import java.util.List;

/**
 * One posted step: the ids of the process steps it joins.
 */
public class PostOrderStepVO implements Serializable {
    private List<Long> stepIdList;

    public List<Long> getStepIdList() {
        return stepIdList;
    }

    public void setStepIdList(List<Long> stepIdList) {
        this.stepIdList = stepIdList;
    }
}
