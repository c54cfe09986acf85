package com.zalvania.base.permission.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * One group of permission rows (customer, sales, report ...) as PermissionManager.buildPermissionTypes
 * builds it: the rows keyed by permission code, with the group's key, name and order.
 */
public class PermissionTypeEntity implements Serializable {

    private String key, name;
    private int sequence;
    private Map<String, PermissionEntity> permissions;

    public static PermissionTypeEntity build() {
        return new PermissionTypeEntity();
    }

    public String getKey() {
        return key;
    }

    public PermissionTypeEntity setKey(String key) {
        this.key = key;
        return this;
    }

    public String getName() {
        return name;
    }

    public PermissionTypeEntity setName(String name) {
        this.name = name;
        return this;
    }

    public int getSequence() {
        return sequence;
    }

    public PermissionTypeEntity setSequence(int sequence) {
        this.sequence = sequence;
        return this;
    }

    public Map<String, PermissionEntity> getPermissions() {
        return permissions;
    }

    public void setPermissions(Map<String, PermissionEntity> permissions) {
        this.permissions = permissions;
    }
}
