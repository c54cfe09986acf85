/*
 * Holds one permission entry: a message, a single key, an optional group of keys, an ordering
 * number and two flags. Most setters return this, so an entry can be built in one chained
 * expression starting from build().
 */
package com.zalvania.base.permission.entity;

import java.io.Serializable;

/**
 * 个人权限
 */

public class PermissionEntity implements Serializable {

    private String message, permission;
    private String[] permissions;
    private int sequence;
    /**
     * Both flags start false, so a fresh entry is neither enabled nor checked until a setter
     * changes it.
     */
    private boolean enabled = false, check = false;

    public static PermissionEntity build() {
        return new PermissionEntity();
    }

    public boolean isCheck() {
        return check;
    }

    public PermissionEntity setCheck(Boolean check) {
        // A null Boolean is stored as false rather than unboxed, which would throw.
        if (check == null) {
            this.check = false;
        } else {
            this.check = check;
        }
        return this;
    }

    public String getMessage() {
        return message;
    }

    public PermissionEntity setMessage(String message) {
        this.message = message;
        return this;
    }

    public int getSequence() {
        return sequence;
    }

    public PermissionEntity setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public String getPermission() {
        return permission;
    }

    public PermissionEntity setPermission(String permission) {
        this.permission = permission;
        return this;
    }

    public String[] getPermissions() {
        return permissions;
    }

    /**
     * Returns void, so a chain of setters must end here; the varargs array is stored as given.
     */
    public void setPermissions(String... permissions) {
        this.permissions = permissions;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public PermissionEntity setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

}
