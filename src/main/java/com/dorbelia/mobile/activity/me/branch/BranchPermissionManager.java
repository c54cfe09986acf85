/*
 * Holds the seventeen rows of a branch's permission page, each kept both in a display-ordered list
 * and in a key map that share the same row objects. initPermissions must run first, because every
 * other method looks rows up by key and assumes they exist. loadPermissions then checks rows from
 * the loaded branch and from the state's sync permission. The page changes rows through
 * setSyncChecked, updateSyncState and the reset methods. buildPermissionVO turns the checks back
 * into a new BranchPermissionVO to send.
 */
package com.dorbelia.mobile.activity.me.branch;

import android.content.Context;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.me.BranchClientPermissionVO;
import com.zalvania.base.common.bean.me.BranchOrderPermissionVO;
import com.zalvania.base.common.bean.me.BranchPermissionInfoVO;
import com.zalvania.base.common.bean.me.BranchPermissionVO;
import com.zalvania.base.common.bean.me.BranchProdPermissionVO;
import com.zalvania.base.common.bean.me.BranchSyncPermissionVO;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rows of the branch permission page and their mapping to and from BranchPermissionVO. The
 * "per_data_sync" row turns syncing from another branch on and holds that branch; the six rows
 * below it are the synced categories, each with its own setting page. The other rows are keyed by
 * the permission fields they stand for.
 */
public class BranchPermissionManager {
    /**
     * The row that turns syncing on; besides its check it carries the source branch id and name.
     */
    static final String KEY_SYNC = "per_data_sync";
    static final String KEY_PRODUCT = "per_data_product";
    static final String KEY_CLIENT = "per_data_client";
    static final String KEY_OTHER_AMT = "per_data_other_amt";
    static final String KEY_AMT_TYPE = "per_data_amt_type";
    static final String KEY_WAREHOUSE = "per_data_warehouse";
    static final String KEY_PAY_ACCOUNT = "per_data_pay_account";
    /**
     * The six category rows in display order; the loops in resetPermissions, setSyncChecked and
     * updateSyncState treat exactly these as the sync categories.
     */
    static final String[] SYNC_KEYS = {KEY_PRODUCT, KEY_CLIENT, KEY_OTHER_AMT, KEY_AMT_TYPE, KEY_WAREHOUSE, KEY_PAY_ACCOUNT};

    /**
     * The rows in display order; these are the same objects as in permissionMap, so a change made
     * through either shows in both.
     */
    public List<BranchPermissionInfoVO> permissionList = new ArrayList<>();
    /**
     * Rows by key; a key that initPermissions did not add returns null, and the caller then throws
     * NullPointerException.
     */
    public Map<String, BranchPermissionInfoVO> permissionMap = new HashMap<>();

    /**
     * Builds the rows, all unchecked. The sync source starts as the main branch.
     */
    public void initPermissions(Context context, long mainBranchId) {
        // Both are cleared so that a repeated call rebuilds the seventeen rows instead of
        // appending duplicates; row objects from an earlier call are no longer held.
        permissionList.clear();
        permissionMap.clear();
        BranchPermissionInfoVO sync = addRow(context, KEY_SYNC, R.string.per_data_sync);
        // Only the sync row can pick a source branch. It starts with mainBranchId until
        // loadSyncPermission finds a branch id.
        sync.setEnableSyncSelected(true);
        sync.setSyncBranchId(mainBranchId);
        // Only the six category rows get a settings page; the ten rows after them are plain
        // checks.
        addRow(context, KEY_PRODUCT, R.string.per_data_product).setEnableSetting(true);
        addRow(context, KEY_CLIENT, R.string.per_data_client).setEnableSetting(true);
        addRow(context, KEY_OTHER_AMT, R.string.per_data_other_amt).setEnableSetting(true);
        addRow(context, KEY_AMT_TYPE, R.string.per_data_amt_type).setEnableSetting(true);
        addRow(context, KEY_WAREHOUSE, R.string.per_data_warehouse).setEnableSetting(true);
        addRow(context, KEY_PAY_ACCOUNT, R.string.per_data_pay_account).setEnableSetting(true);
        // loadPermissions and buildPermissionVO look these rows up by the same strings, so
        // renaming a key here needs the same change there.
        addRow(context, "branchProdCreate", R.string.per_branch_prod_create);
        addRow(context, "branchProdTypeCreate", R.string.per_branch_prod_type_create);
        addRow(context, "branchProdUpdateDel", R.string.per_branch_prod_update_del);
        addRow(context, "branchProdSyncUpdate", R.string.per_branch_prod_sync_update);
        addRow(context, "mainProdOwnBranchUpdateDel", R.string.per_main_prod_own_branch_update_del);
        addRow(context, "mainOrderBranchCreate", R.string.per_main_order_branch_create);
        addRow(context, "mainOrderBranchUpdateDel", R.string.per_main_order_branch_update_del);
        addRow(context, "mainCancelBranchOrderFlag", R.string.per_main_cancel_branch_order);
        addRow(context, "mainClientOwnBranchUpdateDel", R.string.per_main_client_own_branch_update_del);
        addRow(context, "branchClientSyncUpdate", R.string.per_branch_client_sync_update);
    }

    private BranchPermissionInfoVO addRow(Context context, String key, int textId) {
        BranchPermissionInfoVO vo = new BranchPermissionInfoVO();
        vo.setKey(key);
        vo.setContentInfo(context.getString(textId));
        // Every row starts selectable; resetPermissions later locks the sync rows for a
        // headquarters. The row's check is not set here.
        vo.setEnableSelected(true);
        permissionList.add(vo);
        permissionMap.put(key, vo);
        return vo;
    }

    /**
     * Checks the rows from the branch as loaded and from the state's sync permission.
     */
    public void loadPermissions(BranchEditState state) {
        // Without a loaded branch or permission, only the sync part is applied. A missing product,
        // order or client group likewise leaves those rows as initPermissions made them.
        BranchPermissionVO permissionVO = state.branchInfo == null ? null : state.branchInfo.getBranchPermissionVO();
        if (permissionVO != null) {
            BranchProdPermissionVO prod = permissionVO.getBranchProdPermissionVO();
            if (prod != null) {
                check("branchProdCreate", prod.getBranchProdCreate());
                check("branchProdTypeCreate", prod.getBranchProdTypeCreate());
                check("branchProdUpdateDel", prod.getBranchProdUpdateDel());
                check("branchProdSyncUpdate", prod.getBranchProdSyncUpdate());
                check("mainProdOwnBranchUpdateDel", prod.getMainProdOwnBranchUpdateDel());
            }
            BranchOrderPermissionVO order = permissionVO.getBranchOrderPermissionVO();
            if (order != null) {
                check("mainOrderBranchCreate", order.getMainOrderBranchCreate());
                check("mainOrderBranchUpdateDel", order.getMainOrderBranchUpdateDel());
                check("mainCancelBranchOrderFlag", order.getMainCancelBranchOrderFlag());
            }
            BranchClientPermissionVO client = permissionVO.getBranchClientPermissionVO();
            if (client != null) {
                check("mainClientOwnBranchUpdateDel", client.getMainClientOwnBranchUpdateDel());
                check("branchClientSyncUpdate", client.getBranchClientSyncUpdate());
            }
        }
        // The sync rows are taken from state.syncPermission, not from the loaded branch's
        // permission; if that field is null they keep their current checks.
        loadSyncPermission(state.syncPermission);
    }

    /**
     * Checks the sync rows and sets the source branch from a sync permission, as loaded or as a
     * sync page hands it back.
     */
    public void loadSyncPermission(BranchSyncPermissionVO sync) {
        // A null permission leaves every sync row as it was.
        if (sync != null) {
            // The sync row's check comes from its own flag, separately from the categories;
            // updateSyncState can later overwrite it from them.
            check(KEY_SYNC, sync.getSyncDataFlag());
            // With no branch id, the source branch stays as it was (for example mainBranchId from
            // initPermissions), and the name is left unchanged too.
            if (sync.getBranchId() != null) {
                permissionMap.get(KEY_SYNC).setSyncBranchId(sync.getBranchId());
                permissionMap.get(KEY_SYNC).setSyncBranchName(sync.getBranchName());
            }
            check(KEY_PRODUCT, sync.getSyncProdFlag());
            check(KEY_CLIENT, sync.getSyncClientFlag());
            check(KEY_OTHER_AMT, sync.getSyncOtherAmtFlag());
            check(KEY_AMT_TYPE, sync.getSyncAmtTypeFlag());
            check(KEY_WAREHOUSE, sync.getSyncWareFlag());
            check(KEY_PAY_ACCOUNT, sync.getSyncPayWayFlag());
        }
    }

    private void check(String key, Boolean value) {
        // A null flag goes through ParseUtils.unboxBoolean; unboxing a null Boolean directly would
        // throw.
        permissionMap.get(key).setChecked(ParseUtils.unboxBoolean(value));
    }

    private Boolean isChecked(String key) {
        return permissionMap.get(key).isChecked();
    }

    /**
     * The whole permission to send: the rows' checks, with the sync part from buildSyncPermission.
     */
    public BranchPermissionVO buildPermissionVO(BranchEditState state) {
        // Each call builds new permission objects from the current checks.
        BranchProdPermissionVO prod = new BranchProdPermissionVO();
        prod.setBranchProdCreate(isChecked("branchProdCreate"));
        prod.setBranchProdTypeCreate(isChecked("branchProdTypeCreate"));
        prod.setBranchProdUpdateDel(isChecked("branchProdUpdateDel"));
        prod.setBranchProdSyncUpdate(isChecked("branchProdSyncUpdate"));
        prod.setMainProdOwnBranchUpdateDel(isChecked("mainProdOwnBranchUpdateDel"));
        BranchOrderPermissionVO order = new BranchOrderPermissionVO();
        order.setMainOrderBranchCreate(isChecked("mainOrderBranchCreate"));
        order.setMainOrderBranchUpdateDel(isChecked("mainOrderBranchUpdateDel"));
        order.setMainCancelBranchOrderFlag(isChecked("mainCancelBranchOrderFlag"));
        BranchClientPermissionVO client = new BranchClientPermissionVO();
        client.setMainClientOwnBranchUpdateDel(isChecked("mainClientOwnBranchUpdateDel"));
        client.setBranchClientSyncUpdate(isChecked("branchClientSyncUpdate"));
        BranchPermissionVO permissionVO = new BranchPermissionVO();
        permissionVO.setBranchProdPermissionVO(prod);
        permissionVO.setBranchOrderPermissionVO(order);
        permissionVO.setBranchClientPermissionVO(client);
        // The sync part comes from buildSyncPermission with the same state, which may be null.
        permissionVO.setBranchSyncPermissionVO(buildSyncPermission(state));
        return permissionVO;
    }

    /**
     * The sync permission from the rows: the flags and source branch from the checks, the
     * settings chosen on the sync pages from the state.
     */
    public BranchSyncPermissionVO buildSyncPermission(BranchEditState state) {
        BranchSyncPermissionVO sync = new BranchSyncPermissionVO();
        BranchPermissionInfoVO syncRow = permissionMap.get(KEY_SYNC);
        // The flags and source branch come from the rows, so a row's check on the page takes the
        // place of the matching flag in state.syncPermission.
        sync.setSyncDataFlag(syncRow.isChecked());
        sync.setBranchId(syncRow.getSyncBranchId());
        sync.setBranchName(syncRow.getSyncBranchName());
        sync.setSyncProdFlag(isChecked(KEY_PRODUCT));
        sync.setSyncClientFlag(isChecked(KEY_CLIENT));
        sync.setSyncOtherAmtFlag(isChecked(KEY_OTHER_AMT));
        sync.setSyncAmtTypeFlag(isChecked(KEY_AMT_TYPE));
        sync.setSyncWareFlag(isChecked(KEY_WAREHOUSE));
        sync.setSyncPayWayFlag(isChecked(KEY_PAY_ACCOUNT));
        // Only the product, warehouse and pay-way settings are taken from the state; with no
        // state, or no chosen permission in it, they stay unset.
        BranchSyncPermissionVO chosen = state == null ? null : state.syncPermission;
        if (chosen != null) {
            sync.setSyncTypeProdVO(chosen.getSyncTypeProdVO());
            sync.setSyncTypeWareVO(chosen.getSyncTypeWareVO());
            sync.setSyncTypePayWayVO(chosen.getSyncTypePayWayVO());
        }
        return sync;
    }

    /**
     * Refreshes which rows can be changed, keeping their checks: a headquarters syncs from no
     * other branch, so the sync rows are locked for it.
     */
    public void resetPermissions(boolean headquarters) {
        // Both are true for a non-headquarters, so calling again with false unlocks the rows. The
        // ten plain rows and every check are left untouched.
        permissionMap.get(KEY_SYNC).setEnableSelected(!headquarters);
        for (String key : SYNC_KEYS) {
            permissionMap.get(key).setEnableSelected(!headquarters);
            permissionMap.get(key).setEnableSetting(!headquarters);
        }
    }

    /** Checks or unchecks every synced category with the sync row. */
    public void setSyncChecked(boolean checked) {
        // Leaves the sync row's own check as it is.
        for (String key : SYNC_KEYS) {
            permissionMap.get(key).setChecked(checked);
        }
    }

    /** The sync row stays checked while any synced category is. */
    public void updateSyncState() {
        boolean any = false;
        for (String key : SYNC_KEYS) {
            // For example, with only the warehouse row checked, any becomes true and the sync row
            // is checked; with none checked, the sync row is unchecked even if it was checked
            // before.
            any |= permissionMap.get(key).isChecked();
        }
        permissionMap.get(KEY_SYNC).setChecked(any);
    }

    /**
     * Also clears the product flag and the chosen product setting in state.syncPermission, so
     * buildSyncPermission doesn't carry the old setting over.
     */
    public void resetProductSync(BranchEditState state) {
        permissionMap.get(KEY_PRODUCT).setChecked(false);
        if (state.syncPermission != null) {
            state.syncPermission.setSyncProdFlag(false);
            state.syncPermission.setSyncTypeProdVO(null);
        }
    }

    /**
     * buildSyncPermission copies no chosen setting for this category, so only the row is
     * unchecked.
     */
    public void resetClientSync(BranchEditState state) {
        permissionMap.get(KEY_CLIENT).setChecked(false);
    }

    /**
     * As with the client reset, only the row is unchecked.
     */
    public void resetOtherAmtSync(BranchEditState state) {
        permissionMap.get(KEY_OTHER_AMT).setChecked(false);
    }

    /**
     * Only the row is unchecked; the state is not read.
     */
    public void resetAmtTypeSync(BranchEditState state) {
        permissionMap.get(KEY_AMT_TYPE).setChecked(false);
    }

    /**
     * Also clears the warehouse flag and the chosen warehouse setting in the state, which is the
     * part buildSyncPermission copies.
     */
    public void resetWarehouseSync(BranchEditState state) {
        permissionMap.get(KEY_WAREHOUSE).setChecked(false);
        if (state.syncPermission != null) {
            state.syncPermission.setSyncWareFlag(false);
            state.syncPermission.setSyncTypeWareVO(null);
        }
    }

    /**
     * The same as the warehouse reset, for the pay-way setting.
     */
    public void resetPayAccountSync(BranchEditState state) {
        permissionMap.get(KEY_PAY_ACCOUNT).setChecked(false);
        if (state.syncPermission != null) {
            state.syncPermission.setSyncPayWayFlag(false);
            state.syncPermission.setSyncTypePayWayVO(null);
        }
    }
}
