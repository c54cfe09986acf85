package com.dorbelia.mobile.bean.prod;

import java.io.Serializable;

/**
 * Query of the product label cache (/prod/label/cacheList), scoped to one branch.
 */
public class ProdLableQueryVO implements Serializable {
    private Long branchId;

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }
}
