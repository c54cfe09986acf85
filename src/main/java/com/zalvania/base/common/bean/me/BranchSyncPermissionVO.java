/*
 * Holds a branch's data-sync settings: an overall flag, per-area flags for pay ways, products,
 * warehouses, clients, other amounts and amount types, and the branch id and name they apply to.
 * Pay ways, products and warehouses each also carry a SyncTypeVO beside their flag. Every setter
 * stores its value on its own, so no method here keeps a flag and its type object consistent.
 */
package com.zalvania.base.common.bean.me;

import java.io.Serializable;

public class BranchSyncPermissionVO implements Serializable {

    /**
     * A Boolean object; null, true and false are distinct, and this class does not make the area
     * flags depend on it.
     */
    private Boolean syncDataFlag;
    private Boolean syncPayWayFlag;
    /**
     * Paired with syncPayWayFlag only by name; either can be set without the other.
     */
    private SyncTypeVO syncTypePayWayVO;
    /**
     * Set apart from branchName, with nothing here checking that the two match.
     */
    private Long branchId;
    private String branchName;
    private Boolean syncProdFlag;
    /**
     * The product counterpart of syncTypePayWayVO, beside syncProdFlag.
     */
    private SyncTypeVO syncTypeProdVO;
    private Boolean syncWareFlag;
    /**
     * The warehouse counterpart, beside syncWareFlag.
     */
    private SyncTypeVO syncTypeWareVO;
    /**
     * This flag and the two amount flags below have no SyncTypeVO beside them.
     */
    private Boolean syncClientFlag;
    private Boolean syncOtherAmtFlag;
    private Boolean syncAmtTypeFlag;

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

    public String getBranchName() {
        return branchName;
    }

    public Boolean getSyncClientFlag() {
        return syncClientFlag;
    }

    public Boolean getSyncOtherAmtFlag() {
        return syncOtherAmtFlag;
    }

    public Boolean getSyncAmtTypeFlag() {
        return syncAmtTypeFlag;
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

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setSyncClientFlag(Boolean syncClientFlag) {
        this.syncClientFlag = syncClientFlag;
    }

    public void setSyncOtherAmtFlag(Boolean syncOtherAmtFlag) {
        this.syncOtherAmtFlag = syncOtherAmtFlag;
    }

    public void setSyncAmtTypeFlag(Boolean syncAmtTypeFlag) {
        this.syncAmtTypeFlag = syncAmtTypeFlag;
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
