package com.dorbelia.mobile.module.user.staff.helper;

import android.content.Context;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.vo.RoleVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.conts.PermissionConts;

import java.util.List;

/**
 * Rules of the staff and role screens: who may view or change roles, the main branch among the
 * cached branches, and the four default permission sets a custom role starts from (a role key as
 * the server stores it, a label as the role editor shows it).
 */
public class StaffPermissionHelper {

    /** Role keys of the default permission sets, in the editor's order: sales, purchase, warehouse, finance. */
    private static final String[] ROLE_KEYS = {"superPurchaseStaff", "procurementStaff", "storekeeper", "financialStaff"};
    private static final int[] ROLE_NAMES = {R.string.sales_permission, R.string.purchase_permission,
            R.string.warehouse_permission, R.string.financial_permissions};

    /** The branch with branch type 0 is the main branch. */
    private static final int MAIN_BRANCH_TYPE = 0;

    private StaffPermissionHelper() {
    }

    public static boolean canViewRole() {
        return PermissionManager.hasPermission(PermissionConts.Permission.BASE_ROLE_VIEW);
    }

    public static boolean canUpdateRole() {
        return PermissionManager.hasPermission(PermissionConts.Permission.BASE_ROLE_UPDATE);
    }

    /**
     * True for the main branch's account while the branch service is on.
     */
    public static boolean isMainBranchOwner() {
        return OwnerVO.getOwnerVO().isMainBranch();
    }

    public static int countCustomRoles(List<RoleVO> roles) {
        int count = 0;
        if (roles != null) {
            for (RoleVO role : roles) {
                if (role != null && role.getCustomRoleFlag()) {
                    count++;
                }
            }
        }
        return count;
    }

    public static boolean hasMainBranch(List<BranchInfoListVO> branches) {
        if (branches != null) {
            for (BranchInfoListVO branch : branches) {
                if (branch != null && branch.getMainFlag()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The main branch among the cached branches, or null when there is none.
     */
    public static BranchCacheVO findMainBranch(List<BranchCacheVO> branches) {
        if (branches != null) {
            for (BranchCacheVO branch : branches) {
                if (branch != null && branch.getBranchType() != null && branch.getBranchType() == MAIN_BRANCH_TYPE) {
                    return branch;
                }
            }
        }
        return null;
    }

    /**
     * A cached branch as a row of the branch lists; both names show the branch's short name.
     */
    public static BranchInfoListVO convertToBranchInfo(BranchCacheVO branch) {
        BranchInfoListVO item = new BranchInfoListVO();
        item.setBranchId(branch.getId());
        item.setSeq(branch.getSeq());
        item.setName(branch.getShortName());
        item.setShortName(branch.getShortName());
        item.setAvailable(branch.getAvailable());
        item.setMainFlag(branch.getBranchType() != null && branch.getBranchType() == MAIN_BRANCH_TYPE);
        return item;
    }

    /**
     * The label of a default permission set, or an empty text for a key that is none of them.
     */
    public static String getPermissionNameByRoleKey(Context context, String roleKey) {
        for (int i = 0; i < ROLE_KEYS.length; i++) {
            if (ROLE_KEYS[i].equals(roleKey)) {
                return context.getString(ROLE_NAMES[i]);
            }
        }
        return "";
    }

    /**
     * The role key of a default permission set's label, or null for a label that is none of them.
     */
    public static String getRoleKeyByPermissionName(Context context, String name) {
        for (int i = 0; i < ROLE_KEYS.length; i++) {
            if (context.getString(ROLE_NAMES[i]).equals(name)) {
                return ROLE_KEYS[i];
            }
        }
        return null;
    }
}
