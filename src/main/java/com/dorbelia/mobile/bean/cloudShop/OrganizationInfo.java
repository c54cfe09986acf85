/*
 * Serializable holder for an organization code, its copy value and the start and end of its
 * period, all Strings. Accessors store and return values unchanged. The period strings are not
 * parsed or compared here, so their format is whatever the caller sets.
 */
package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

public class OrganizationInfo implements Serializable {
    private String org_period_begin;
    private String org_period_end;
    private String organization_code;
    private String organization_copy;

    public String getOrg_period_begin() {
        return org_period_begin;
    }

    public String getOrg_period_end() {
        return org_period_end;
    }

    public String getOrganization_code() {
        return organization_code;
    }

    public String getOrganization_copy() {
        return organization_copy;
    }

    public void setOrg_period_begin(String org_period_begin) {
        this.org_period_begin = org_period_begin;
    }

    public void setOrg_period_end(String org_period_end) {
        this.org_period_end = org_period_end;
    }

    public void setOrganization_code(String organization_code) {
        this.organization_code = organization_code;
    }

    public void setOrganization_copy(String organization_copy) {
        this.organization_copy = organization_copy;
    }
}
