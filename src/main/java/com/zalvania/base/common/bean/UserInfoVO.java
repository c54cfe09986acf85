package com.zalvania.base.common.bean;

import java.io.Serializable;

public class UserInfoVO implements Serializable {

    private String name;
    private String telephone;
    private String backupTelephone;
    private Long id;
    private String namePinYin;
    private String remark;
    private String email;
    private String fax;
    private String userInfoParamType;
    private String namePY;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getBackupTelephone() {
        return backupTelephone;
    }

    public void setBackupTelephone(String backupTelephone) {
        this.backupTelephone = backupTelephone;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
