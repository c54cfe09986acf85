/*
 * Holds one permission entry as a settings list row shows it: a key and content, whether the row
 * is checked, selected or settable, and the branch it syncs with. Each setter stores its value as
 * given, so the row's state changes only through these methods.
 */
package com.zalvania.base.common.bean.me;

import java.io.Serializable;

public class BranchPermissionInfoVO implements Serializable {

    /**
     * Primitive, so false on a new row; every boolean on this class starts the same way.
     */
    private boolean checked;
    private String key;
    /**
     * Set apart from syncBranchName, so nothing here keeps the id and the name matched.
     */
    private Long syncBranchId;
    private boolean enableSyncSelected;
    private String contentType;
    private String syncBranchName;
    /**
     * Separate from checked and from enableSyncSelected; each switch is set on its own.
     */
    private boolean enableSelected;
    private boolean enableSetting;
    private String contentInfo;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getKey() {
        return key;
    }

    public Long getSyncBranchId() {
        return syncBranchId;
    }

    public void setSyncBranchId(Long syncBranchId) {
        this.syncBranchId = syncBranchId;
    }

    public boolean isEnableSyncSelected() {
        return enableSyncSelected;
    }

    public String getContentType() {
        return contentType;
    }

    public String getSyncBranchName() {
        return syncBranchName;
    }

    public void setSyncBranchName(String syncBranchName) {
        this.syncBranchName = syncBranchName;
    }

    public boolean isEnableSelected() {
        return enableSelected;
    }

    public boolean isEnableSetting() {
        return enableSetting;
    }

    public String getContentInfo() {
        return contentInfo;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setEnableSyncSelected(boolean enableSyncSelected) {
        this.enableSyncSelected = enableSyncSelected;
    }

    public void setEnableSelected(boolean enableSelected) {
        this.enableSelected = enableSelected;
    }

    public void setEnableSetting(boolean enableSetting) {
        this.enableSetting = enableSetting;
    }

    public void setContentInfo(String contentInfo) {
        this.contentInfo = contentInfo;
    }
}
