package com.zalvania.base.bean;

import java.io.Serializable;
import java.util.List;

public class LogisticOrderQueryVO implements Serializable {

    private List<Long> idList;

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }
}
