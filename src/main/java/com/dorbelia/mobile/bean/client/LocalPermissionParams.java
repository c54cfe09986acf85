/*
 * Bundles the inputs for a permission check: a context, the creator, a permission type, a tip
 * flag, the usable branch ids and, optionally, the branch where the document was created. Two
 * static build factories fill everything in one call and differ only in whether createdBranchId is
 * set; with the shorter one it stays null. getContext falls back to the application context from
 * AppContextHolder when no context is stored.
 */
package com.dorbelia.mobile.bean.client;

import android.content.Context;

import com.zalvania.base.util.AppContextHolder;

import java.io.Serializable;
import java.util.List;

public class LocalPermissionParams implements Serializable {
    private Context context;
    private String createBy;
    private String type;//权限类型
    private boolean isTip;
    private List<Long> branchIdList;//可用仓库id集合
    private Long createdBranchId;//创建单据的仓库;

    public static LocalPermissionParams build(Context context, String createBy, String type, boolean isTip
            , List<Long> branchIdList) {
        LocalPermissionParams localPermissionParams = new LocalPermissionParams();
        localPermissionParams.context = context;
        localPermissionParams.createBy = createBy;
        localPermissionParams.type = type;
        localPermissionParams.isTip = isTip;
        localPermissionParams.branchIdList = branchIdList;
        return localPermissionParams;
    }

    /**
     * Same as the five-argument build plus the creating branch; passing null here gives the same
     * result as the shorter factory.
     */
    public static LocalPermissionParams build(Context context, String createBy, String type, boolean isTip
            , List<Long> branchIdList, Long createdBranchId) {
        LocalPermissionParams localPermissionParams = new LocalPermissionParams();
        localPermissionParams.context = context;
        localPermissionParams.createBy = createBy;
        localPermissionParams.type = type;
        localPermissionParams.isTip = isTip;
        localPermissionParams.branchIdList = branchIdList;
        localPermissionParams.createdBranchId = createdBranchId;
        return localPermissionParams;
    }

    public List<Long> getBranchIdList() {
        return branchIdList;
    }

    /**
     * Returns the stored context, or the holder's context when it is null, for example after
     * setContext(null) or when a factory was given null.
     */
    public Context getContext() {
        return context == null ? AppContextHolder.getInstance().getContext() : context;
    }

    public String getCreateBy() {
        return createBy;
    }

    public Long getCreatedBranchId() {
        return createdBranchId;
    }

    public String getType() {
        return type;
    }

    public boolean isTip() {
        return isTip;
    }

    public void setBranchIdList(List<Long> branchIdList) {
        this.branchIdList = branchIdList;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreatedBranchId(Long createdBranchId) {
        this.createdBranchId = createdBranchId;
    }

    public void setTip(boolean tip) {
        isTip = tip;
    }

    public void setType(String type) {
        this.type = type;
    }
}
