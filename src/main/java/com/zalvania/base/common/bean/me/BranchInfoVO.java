package com.zalvania.base.common.bean.me;

import java.io.Serializable;

public class BranchInfoVO implements Serializable {

    private BranchPermissionVO branchPermissionVO;

    public BranchPermissionVO getBranchPermissionVO() {
        return branchPermissionVO;
    }
}
