/*
 * Request body pairing a list of label strings with a list of product ids. Each setter stores the
 * list reference it is given.
 */
package com.zalvania.base.bean.prod;

import java.io.Serializable;
import java.util.List;

public class BatchCreateLabelVO implements Serializable {

    private List<String> lables;
    private List<Long> prodIds;

    public void setLables(List<String> lables) {
        this.lables = lables;
    }

    public void setProdIds(List<Long> prodIds) {
        this.prodIds = prodIds;
    }
}
