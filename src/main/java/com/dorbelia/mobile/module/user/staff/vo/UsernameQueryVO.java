package com.dorbelia.mobile.module.user.staff.vo;

import java.io.Serializable;
import java.util.List;

/**
 * Query of /sys/user/cacheList: the branches to search, Y to search users by role, and whether users bound to no role are included.
 */
public class UsernameQueryVO implements Serializable {

    private List<Long> branchIds;
    private String searchNameByRole;
    private boolean nobindingFlag;

    public void setBranchIds(List<Long> branchIds) {
        this.branchIds = branchIds;
    }

    public void setSearchNameByRole(String searchNameByRole) {
        this.searchNameByRole = searchNameByRole;
    }

    public void setNobindingFlag(boolean nobindingFlag) {
        this.nobindingFlag = nobindingFlag;
    }
}
