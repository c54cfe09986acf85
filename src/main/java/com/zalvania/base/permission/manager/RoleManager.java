/*
 * Answers role questions about the current user by reading the stored "roleName" preference
 * through PrefUtils and testing it against the eight role constants. Most checks use
 * String.contains, so a stored value that holds several role names passes every role it includes,
 * while the isEquals methods pass only when the whole value is exactly one role name. The
 * pinyin-named methods only forward to the English-named checks. Every check reads the preference
 * again on each call, so answers follow the current stored value. UserPermissionManager reaches
 * this class through PermissionManager.getFactory(RoleManager.class) and calls isRoles and
 * isAdministrator.
 */
package com.zalvania.base.permission.manager;

import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.base.PermissionFactory;
import com.zalvania.base.widget.utils.PrefUtils;

/**
 * 角色相关的权限
 *
 */

public class RoleManager extends PermissionFactory {

    /**
     * Each constant is the text looked for in the stored "roleName" value; the contains-based
     * checks pass when it appears anywhere in that value, so a value such as
     * "administrator,storekeeper" passes both the LAO_BAN and the CANG_GUAN checks.
     */
    public static final String LAO_BAN = "administrator"; //老板权限
    public static final String TOU_ZI = "investmentStaff"; //投资员
    public static final String DIAN_ZHANG = "branchAdmin"; //店长权限
    public static final String YE_WU = "purchaseStaff"; //业务员
    public static final String SUPER_YE_WU = "superPurchaseStaff"; //超级业务员
    public static final String CAI_GOU = "procurementStaff"; //采购员
    public static final String CAI_WU = "financialStaff"; //财务员
    public static final String CANG_GUAN = "storekeeper"; //仓管员

    /**
     * Returns the instance that PermissionManager holds for this class instead of constructing
     * one; calling getFactory(RoleManager.class) directly gives the same result.
     */
    public static RoleManager getInstance() {
        return PermissionManager.getFactory(RoleManager.class);
    }

    @Override
    public String getKey() {
        // The key is the simple class name, "RoleManager".
        return RoleManager.class.getSimpleName();
    }


    /**
     * 是否是老板
     */
    public boolean isLaoBan() {
        // Like the other pinyin-named checks below, this only forwards to the matching
        // English-named method, so both names always give the same answer.
        return isAdministrator();
    }

    /**
     * 是否是业务员
     */
    public boolean isYeWu() {
        return isPurchaseStaff();
    }

    /**
     * 是否是超级业务员
     */
    public boolean isSuperYeWu() {
        return isSuperPurchaseStaff();
    }

    /**
     * 是否是投资员
     */
    public boolean isTouZi() {
        return isInvestmentStaff();
    }

    /**
     * 是否是采购员
     */
    public boolean isCaiGou() {
        return isProcurementStaff();
    }

    /**
     * 是否是财务员
     */
    public boolean isCaiWu() {
        return isFinancialStaff();
    }

    /**
     * 是否是仓管员
     */
    public boolean isCangGuan() {
        return isStorekeeper();
    }

    /**
     * 是否是店长
     */
    public boolean isDianZhang() {
        return isBranchAdmin();
    }

    /**
     * Returns true as soon as any given role name occurs inside the stored "roleName" value; for
     * example, roles ("administrator", "branchAdmin") checked against "branchAdmin" is false on
     * the first pass and true on the second. A null array or an empty one returns false.
     */
    public boolean isRoles(String... roles) {
        boolean roleSup = false;
        if (roles != null) {
            for (String role : roles) {
                // The preference is read again for each role tried; roleSup is overwritten on
                // every pass, and the break keeps the first match.
                roleSup = PrefUtils.getStoredString(getApplication(), "roleName").contains(role);
                if (roleSup)
                    break;
            }
            return roleSup;
        }
        return roleSup;
    }

    /**
     * 是否含有管理员角色
     */
    public boolean isAdministrator() {
        // This is a substring test, so it also holds when administrator is stored alongside other
        // roles.
        return PrefUtils.getStoredString(getApplication(), "roleName").contains(LAO_BAN);
    }

    /**
     * 是否含有店长角色
     */
    public boolean isBranchAdmin() {
        return PrefUtils.getStoredString(getApplication(), "roleName").contains(DIAN_ZHANG);
    }

    /**
     * 是否只含有仓管员角色（不含其他角色）
     */
    public boolean isCangGuanType() {
        String roleNames = PrefUtils.getStoredString(getApplication(), "roleName");
        // True only when storekeeper is present and none of the other seven role names is:
        // "storekeeper" alone gives true, while a value that also contains "financialStaff" fails
        // the CAI_WU test and gives false.
        return !roleNames.contains(LAO_BAN) && !roleNames.contains(DIAN_ZHANG) && !roleNames.contains(TOU_ZI) &&
                !roleNames.contains(CAI_WU) && !roleNames.contains(SUPER_YE_WU) && !roleNames.contains(YE_WU) &&
                !roleNames.contains(CAI_GOU) && roleNames.contains(CANG_GUAN);
    }

    /**
     * 是否含有业务员角色
     */
    public boolean isPurchaseStaff() {
        return PrefUtils.getStoredString(getApplication(), "roleName").contains(YE_WU);
    }

    /**
     * 是否含有超级业务员角色
     */
    public boolean isSuperPurchaseStaff() {
        return PrefUtils.getStoredString(getApplication(), "roleName").contains(SUPER_YE_WU);
    }

    /**
     * 是否含有采购角色
     */
    public boolean isProcurementStaff() {
        return PrefUtils.getStoredString(getApplication(), "roleName").contains(CAI_GOU);
    }

    /**
     * 是否含有财务员角色
     */
    public boolean isFinancialStaff() {
        return PrefUtils.getStoredString(getApplication(), "roleName").contains(CAI_WU);
    }

    /**
     * 是否含有投资员角色
     */
    public boolean isInvestmentStaff() {
        return PrefUtils.getStoredString(getApplication(), "roleName").contains(TOU_ZI);
    }

    /**
     * 是否含有仓管员角色
     */
    public boolean isStorekeeper() {
        return PrefUtils.getStoredString(getApplication(), "roleName").contains(CANG_GUAN);
    }

    /**
     * 是否是采购员角色
     */
    public boolean isEqualsCaiGou() {
        // This uses exact equals, unlike isProcurementStaff: a stored value of procurementStaff
        // plus any other role gives false here but true there.
        return PrefUtils.getStoredString(getApplication(), "roleName").equals(CAI_GOU);
    }

    /**
     * 是否是仓管员角色
     */
    public boolean isEqualsCangGuan() {
        return PrefUtils.getStoredString(getApplication(), "roleName").equals(CANG_GUAN);
    }

    /**
     * 是否是店长角色
     */
    public boolean isEqualsDianZhang() {
        return PrefUtils.getStoredString(getApplication(), "roleName").equals(DIAN_ZHANG);
    }

    /**
     * 是否是投资员角色
     */
    public boolean isEqualsTouZi() {
        // This follows the same exact-match rule as the other isEquals checks, so only a stored
        // value that is exactly investmentStaff passes.
        return PrefUtils.getStoredString(getApplication(), "roleName").equals(TOU_ZI);
    }

}
