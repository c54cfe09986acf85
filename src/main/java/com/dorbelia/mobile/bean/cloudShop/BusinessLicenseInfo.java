/*
 * Serializable holder for business license data: legal person, a license copy value, license
 * number and merchant name, all Strings. Getters and setters pass values through unchanged, with
 * no validation or null handling. An unset field therefore reads back as null.
 */
package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

public class BusinessLicenseInfo implements Serializable {
    private String legal_person;
    private String license_copy;
    private String license_number;
    private String merchant_name;

    public String getLegal_person() {
        return legal_person;
    }

    public String getLicense_copy() {
        return license_copy;
    }

    public String getLicense_number() {
        return license_number;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setLegal_person(String legal_person) {
        this.legal_person = legal_person;
    }

    public void setLicense_copy(String license_copy) {
        this.license_copy = license_copy;
    }

    public void setLicense_number(String license_number) {
        this.license_number = license_number;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }
}
