package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

/**
 * One line of the cloud shop's visitor permission or price settings: its label, its value text and whether it is chosen.
 */
public class CloudShopPermissionsDetail implements Serializable {

    private String permissionName;
    private String content;
    private boolean selectFlag;

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
