package com.zalvania.base.bean;

import com.zalvania.base.http.bean.PageParams;
import java.io.Serializable;
import java.util.List;

public class LogisticOrderQueryVO extends PageParams implements Serializable {

    private List<Long> idList;

    public void setIdList(List<Long> idList) {
        this.idList = idList;
    }
}
