package com.zalvania.base.common.bean.me;

import java.io.Serializable;

public class BranchSyncPermissionVO implements Serializable {

    private Boolean syncDataFlag;
    private Boolean syncPayWayFlag;
    private SyncTypeVO syncTypePayWayVO;
    private Long branchId;
    private Boolean syncProdFlag;
    private SyncTypeVO syncTypeProdVO;
    private Boolean syncWareFlag;
    private SyncTypeVO syncTypeWareVO;

    public Boolean getSyncDataFlag() {
        return syncDataFlag;
    }

    public Boolean getSyncPayWayFlag() {
        return syncPayWayFlag;
    }

    public SyncTypeVO getSyncTypePayWayVO() {
        return syncTypePayWayVO;
    }

    public Long getBranchId() {
        return branchId;
    }

    public Boolean getSyncProdFlag() {
        return syncProdFlag;
    }

    public SyncTypeVO getSyncTypeProdVO() {
        return syncTypeProdVO;
    }

    public Boolean getSyncWareFlag() {
        return syncWareFlag;
    }

    public SyncTypeVO getSyncTypeWareVO() {
        return syncTypeWareVO;
    }

    public void setSyncDataFlag(Boolean syncDataFlag) {
        this.syncDataFlag = syncDataFlag;
    }

    public void setSyncPayWayFlag(Boolean syncPayWayFlag) {
        this.syncPayWayFlag = syncPayWayFlag;
    }

    public void setSyncTypePayWayVO(SyncTypeVO syncTypePayWayVO) {
        this.syncTypePayWayVO = syncTypePayWayVO;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setSyncProdFlag(Boolean syncProdFlag) {
        this.syncProdFlag = syncProdFlag;
    }

    public void setSyncTypeProdVO(SyncTypeVO syncTypeProdVO) {
        this.syncTypeProdVO = syncTypeProdVO;
    }

    public void setSyncWareFlag(Boolean syncWareFlag) {
        this.syncWareFlag = syncWareFlag;
    }

    public void setSyncTypeWareVO(SyncTypeVO syncTypeWareVO) {
        this.syncTypeWareVO = syncTypeWareVO;
    }
}
