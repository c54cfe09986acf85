/*
 * Carries a list of product ids together with one type id, so a single request can assign the same
 * category to every product in that list.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.util.List;

public class BatchCreateTypeVO implements Serializable {
    /**   产品ID集合   */
    private List<Long> prodIds;

    /**   类别id  */
    private Long typeId;

    public List<Long> getProdIds() {
        return prodIds;
    }

    public Long getTypeId() {
        return typeId;
    }

    public void setProdIds(List<Long> prodIds) {
        this.prodIds = prodIds;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }
}
