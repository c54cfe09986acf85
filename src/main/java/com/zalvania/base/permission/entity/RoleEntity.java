package com.zalvania.base.permission.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * A staff role in the role pickers: its key, name and note, its granted codes, the permission
 * groups built for it (PermissionManager.buildPermissionTypes) and its place in the list.
 */
public class RoleEntity implements Serializable {

    private String key, name, message;
    private int sequence;
    private Map<String, Boolean> permissions;
    private Map<String, PermissionTypeEntity> data;

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMessage() {
        return message;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public Map<String, Boolean> getPermissions() {
        return permissions;
    }

    public Map<String, PermissionTypeEntity> getData() {
        return data;
    }

    public void setData(Map<String, PermissionTypeEntity> data) {
        this.data = data;
    }
}
