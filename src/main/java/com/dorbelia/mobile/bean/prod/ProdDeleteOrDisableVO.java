/*
 * Carries one boxed id and a list of product ids; both start as null, and the setters keep the
 * given references without copying them.
 */
package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;
import java.util.List;

public class ProdDeleteOrDisableVO implements Serializable {
    private Long id;
    private List<Long> prodIdList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public List<Long> getProdIdList() {
        return prodIdList;
    }

    public void setProdIdList(List<Long> prodIdList) {
        this.prodIdList = prodIdList;
    }
}
