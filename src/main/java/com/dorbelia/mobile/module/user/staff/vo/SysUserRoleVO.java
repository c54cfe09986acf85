/*
 * Request body that is only written: a caller sets the id, the branch id and the list of roles to
 * give, and no getter reads them back.
 */
package com.dorbelia.mobile.module.user.staff.vo;

import java.io.Serializable;
import java.util.List;

/**
 * The roles given to a user of a branch.
 */
public class SysUserRoleVO implements Serializable {

    private Long id;
    private Long branchId;
    private List<RoleVO> role;

    public void setId(Long id) {
        this.id = id;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setRole(List<RoleVO> role) {
        this.role = role;
    }
}
