/*
 * Describes a role as the role lists and the editor use it: id, name, description, the key of its
 * default permission set, and flags for availability, for showing availability and for being
 * custom. showAvailable, customRoleFlag, createBy and createDate can only be read. checked is
 * transient, so Java serialization leaves it out and a deserialized role comes back unchecked.
 */
package com.dorbelia.mobile.module.user.staff.vo;

import java.io.Serializable;

/**
 * A role of the staff settings: its name, description, default permission set (roleResourceType) and state; checked marks it chosen in a role picker.
 */
public class RoleVO implements Serializable {

    private Long id;
    private String roleNameCN;
    private String description;
    /**
     * When this holds one of StaffPermissionHelper's role keys, getPermissionNameByRoleKey turns
     * it into a label; any other value gives an empty text.
     */
    private String roleResourceType;
    private boolean available;
    private boolean showAvailable;
    /**
     * StaffPermissionHelper.countCustomRoles counts the roles whose flag is set and skips null
     * entries.
     */
    private boolean customRoleFlag;
    private String createBy;
    private String createDate;
    private transient boolean checked;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getRoleNameCN() {
        return roleNameCN;
    }

    public void setRoleNameCN(String roleNameCN) {
        this.roleNameCN = roleNameCN;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRoleResourceType() {
        return roleResourceType;
    }

    public void setRoleResourceType(String roleResourceType) {
        this.roleResourceType = roleResourceType;
    }

    public boolean getAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean getShowAvailable() {
        return showAvailable;
    }

    public boolean getCustomRoleFlag() {
        return customRoleFlag;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateDate() {
        return createDate;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
