/*
 * Adds a backup phone, two name spellings, a remark, an email, a fax and a parameter type to the
 * inherited name, telephone and id. Fields with getters only are filled by deserialization or
 * reflection.
 */
package com.zalvania.base.common.bean;

import java.io.Serializable;

public class UserInfoVO extends EmployUserInfoVO implements Serializable {

    private String backupTelephone;
    /**
     * namePinYin and namePY are separate fields with separate getters, and nothing here keeps them
     * equal.
     */
    private String namePinYin;
    private String remark;
    private String email;
    private String fax;
    /**
     * Setter only, so within this class this value is written out but never read back.
     */
    private String userInfoParamType;
    private String namePY;

    public String getBackupTelephone() {
        return backupTelephone;
    }

    public void setBackupTelephone(String backupTelephone) {
        this.backupTelephone = backupTelephone;
    }

    public String getNamePinYin() {
        return namePinYin;
    }

    public String getRemark() {
        return remark;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFax() {
        return fax;
    }

    public void setUserInfoParamType(String userInfoParamType) {
        this.userInfoParamType = userInfoParamType;
    }

    public String getNamePY() {
        return namePY;
    }
}
