/*
 * Checks whether a user may act on a bill type. The type selects a fixed role list, and the user
 * passes if they hold any role in it and their locked value is exactly "N". For purchase
 * applications, the list also depends on whether the shared print data manager reports the main
 * branch.
 */
package com.dorbelia.mobile.utility;

import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.bean.EmployUserVO;

import java.util.List;

public class RolePermissionUtil {

    /**
     * These role names are matched against the user's role list. purchaseRoles also serves the
     * receive and process bill types.
     */
    private final static String[] salesRoles = {"superPurchaseStaff", "purchaseStaff", "administrator", "branchAdmin"};
    private final static String[] purchaseRoles = {"procurementStaff", "administrator"};
    private final static String[] salesRefundRoles = {"superPurchaseStaff", "purchaseStaff", "administrator", "branchAdmin"};
    private final static String[] purchaseRefundRoles = {"procurementStaff", "administrator"};
    private final static String[] transferRoles = {"storekeeper", "administrator", "branchAdmin"};
    private final static String[] purchaseApplyRoles = {"procurementStaff", "administrator", "storekeeper"};
    private final static String[] purchaseApplyBranchRoles = {"procurementStaff", "branchAdmin"};


    public static boolean hasOperationPermission(EmployUserVO user, String billType) {
        List<String> roles = user.getRoleNameList();
        String[] _roles = null;
        if (roles != null) {
            // Unknown bill types leave _roles null, so the method returns false. "sales" and
            // "delivery" share one list. A null billType throws at the switch.
            switch (billType) {
                case "sales":
                case "delivery":
                    _roles = salesRoles;
                    break;
                case "purchase":
                    _roles = purchaseRoles;
                    break;
                case "salesRefund":
                    _roles = salesRefundRoles;
                    break;
                case "receive":
                    _roles = purchaseRoles;
                    break;
                case "purchaseRefund":
                    _roles = purchaseRefundRoles;
                    break;
                case "transfer":
                    _roles = transferRoles;
                    break;
                case "process":
                    _roles = purchaseRoles;
                    break;
                case "purchaseApply":
                    // Compared with other branches, the main branch adds storekeeper and
                    // administrator but drops branchAdmin.
                    boolean isMainBranch = PrintDataManager.getInstance().isMainBranch();
                    if (isMainBranch) {
                        _roles = purchaseApplyRoles;
                    } else {
                        _roles = purchaseApplyBranchRoles;
                    }
                    break;
            }
            if (_roles != null) {
                for (int i = 0; i < _roles.length; i++) {
                    // The locked check repeats for each role, so a locked user fails every role.
                    // For example, role "storekeeper" with locked "N" passes for transfer.
                    if (user.getRoleNameList().contains(_roles[i]) && "N".equals(user.getLocked())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
