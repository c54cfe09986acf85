/*
 * Holds the subject section of an applyment request: a type string plus identity, organization,
 * business licence and ubo detail objects. Each nested object can be read in two ways. The plain
 * getters return whatever is stored, which may be null. The WithInit getters create and store an
 * empty instance on first call, so callers can fill its fields in place. Ubo info is the
 * exception, because its plain getter already creates on demand.
 */
package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

public class SubjectInfo implements Serializable {

    /**
     * These are the values meant for subject_type, but the setter accepts any string, so nothing
     * here checks a value against these two.
     */
    public static final String SUBJECT_TYPE_INDIVIDUAL = "SUBJECT_TYPE_INDIVIDUAL";
    public static final String SUBJECT_TYPE_ENTERPRISE = "SUBJECT_TYPE_ENTERPRISE";

    private String subject_type;
    private IdentityInfo identity_info;
    private OrganizationInfo organization_info;
    private BusinessLicenseInfo business_license_info;
    private UboInfo ubo_info;

    public BusinessLicenseInfo getBusiness_license_info() {
        return business_license_info;
    }

    /**
     * Later calls return the same stored instance, so edits made through the returned object stay
     * in this SubjectInfo.
     */
    public BusinessLicenseInfo getBusiness_license_infoWithInit() {
        if (business_license_info == null) {
            business_license_info = new BusinessLicenseInfo();
        }
        return business_license_info;
    }

    public IdentityInfo getIdentity_info() {
        return identity_info;
    }

    public IdentityInfo getIdentity_infoWithInit() {
        if (identity_info == null) {
            identity_info = new IdentityInfo();
        }
        return identity_info;
    }

    public OrganizationInfo getOrganization_info() {
        return organization_info;
    }

    public OrganizationInfo getOrganization_infoWithInit() {
        if (organization_info == null) {
            organization_info = new OrganizationInfo();
        }
        return organization_info;
    }

    public String getSubject_type() {
        return subject_type;
    }

    /**
     * Unlike the other plain getters, this one never returns null. A null field is replaced by a
     * new empty UboInfo, and that includes the case right after setUbo_info(null).
     */
    public UboInfo getUbo_info() {
        if (ubo_info == null) {
            ubo_info = new UboInfo();
        }
        return ubo_info;
    }

    public void setBusiness_license_info(BusinessLicenseInfo business_license_info) {
        this.business_license_info = business_license_info;
    }

    public void setIdentity_info(IdentityInfo identity_info) {
        this.identity_info = identity_info;
    }

    public void setOrganization_info(OrganizationInfo organization_info) {
        this.organization_info = organization_info;
    }

    public void setSubject_type(String subject_type) {
        this.subject_type = subject_type;
    }

    public void setUbo_info(UboInfo ubo_info) {
        this.ubo_info = ubo_info;
    }
}
