/*
 * Holds one role's id, name and description together with six permission maps, each keyed by
 * permission code with a granted flag. The id, name and description have setters only, while every
 * map can be read and replaced. A map is null until it is set, so readers should check before
 * iterating.
 */
package com.dorbelia.mobile.module.user.staff.vo;

import java.io.Serializable;
import java.util.Map;

/**
 * The permission flags of a role, one map of permission code to granted per staff area.
 */
public class RolePermissionVO implements Serializable {

    private Long roleId;
    private String roleNameCN;
    private String description;
    /**
     * Of the six areas, superPurchaseStaff, procurementStaff, storekeeper and financialStaff share
     * their names with StaffPermissionHelper's role keys; investmentStaff and purchaseStaff are
     * not among those keys.
     */
    private Map<String, Boolean> investmentStaff;
    private Map<String, Boolean> financialStaff;
    private Map<String, Boolean> superPurchaseStaff;
    private Map<String, Boolean> purchaseStaff;
    private Map<String, Boolean> storekeeper;
    private Map<String, Boolean> procurementStaff;

    public void setRoleId(Long roleId) {
        this.roleId = roleId;
    }

    public void setRoleNameCN(String roleNameCN) {
        this.roleNameCN = roleNameCN;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Each getter returns the stored map itself, so changes made through it change this object.
     */
    public Map<String, Boolean> getInvestmentStaff() {
        return investmentStaff;
    }

    public void setInvestmentStaff(Map<String, Boolean> investmentStaff) {
        this.investmentStaff = investmentStaff;
    }

    public Map<String, Boolean> getFinancialStaff() {
        return financialStaff;
    }

    public void setFinancialStaff(Map<String, Boolean> financialStaff) {
        this.financialStaff = financialStaff;
    }

    public Map<String, Boolean> getSuperPurchaseStaff() {
        return superPurchaseStaff;
    }

    public void setSuperPurchaseStaff(Map<String, Boolean> superPurchaseStaff) {
        this.superPurchaseStaff = superPurchaseStaff;
    }

    public Map<String, Boolean> getPurchaseStaff() {
        return purchaseStaff;
    }

    public void setPurchaseStaff(Map<String, Boolean> purchaseStaff) {
        this.purchaseStaff = purchaseStaff;
    }

    public Map<String, Boolean> getStorekeeper() {
        return storekeeper;
    }

    public void setStorekeeper(Map<String, Boolean> storekeeper) {
        this.storekeeper = storekeeper;
    }

    public Map<String, Boolean> getProcurementStaff() {
        return procurementStaff;
    }

    public void setProcurementStaff(Map<String, Boolean> procurementStaff) {
        this.procurementStaff = procurementStaff;
    }
}
