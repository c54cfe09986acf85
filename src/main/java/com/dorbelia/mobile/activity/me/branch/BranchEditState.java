package com.dorbelia.mobile.activity.me.branch;

import android.content.Intent;

import com.zalvania.base.common.bean.me.BranchInfoVO;
import com.zalvania.base.common.bean.me.BranchSyncPermissionVO;
import com.zalvania.base.widget.utils.GsonUtils;

/**
 * What the branch screen and its info and permission pages share while a branch is created or
 * edited: the branch as loaded and as being built, and the sync permission as loaded
 * (permissionJson), to tell whether it was changed.
 */
public class BranchEditState {
    public boolean isCreate;
    public long branchId;
    public BranchInfoVO branchInfo;
    public String branchSimpleName;
    public boolean submitted;
    /** Whether the branch being edited is the headquarters, which syncs from no other branch. */
    public boolean headquarters;
    /** The number a new branch starts with. */
    public int nextSeq;
    /** The manager picked for a new branch. */
    public Long ownerUserId;
    /** The sync permission as loaded, kept apart from the one being edited. */
    public BranchSyncPermissionVO permissionJson;
    /** The sync permission chosen on the permission page. */
    public BranchSyncPermissionVO syncPermission;

    /**
     * "isCreate", "branchId" (an existing branch) and "defaultSeq" (a new branch's number).
     */
    public void loadFromIntent(Intent intent) {
        isCreate = intent.getBooleanExtra("isCreate", false);
        branchId = intent.getLongExtra("branchId", 0L);
        nextSeq = intent.getIntExtra("defaultSeq", 0);
    }

    /**
     * Whether the sync permission of the branch being submitted differs from the one loaded.
     */
    public boolean isChanged(BranchEditState state) {
        BranchSyncPermissionVO current = state.branchInfo == null || state.branchInfo.getBranchPermissionVO() == null
                ? null : state.branchInfo.getBranchPermissionVO().getBranchSyncPermissionVO();
        return !GsonUtils.toJson2(state.permissionJson).equals(GsonUtils.toJson2(current));
    }
}
