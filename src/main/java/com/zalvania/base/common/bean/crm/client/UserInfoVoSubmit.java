/*
 * User record sent to the server with contact fields, login fields and tokens; every field has a
 * setter and none has a getter, so values leave only through serialization or reflection.
 */
package com.zalvania.base.common.bean.crm.client;

import java.io.Serializable;

public class UserInfoVoSubmit implements Serializable {
    private String remark;

    private String backupTelephone;

    private String fax;


    private String name;
    private String telephone;
    private String email;
    /**
     * The only boxed number, null until setId is called.
     */
    private Long id;
    /**
     * A string here, not a boolean as in UsableVO, so its text is passed on as given.
     */
    private String avaliable;
    private String username;
    /**
     * Held as a plain string like every other field; nothing here changes it before it is sent.
     */
    private String password;
    private String nationalCode;
    private String employeeCode;
    /**
     * The name is kept as it stands, and setTragetValue is its only accessor.
     */
    private String tragetValue;
    private String loginType;
    /**
     * Set on its own, apart from loginType; nothing here ties the two together.
     */
    private String refreshToken;

    public void setName(String name) {
        this.name = name;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setAvaliable(String avaliable) {
        this.avaliable = avaliable;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setTragetValue(String tragetValue) {
        this.tragetValue = tragetValue;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setBackupTelephone(String backupTelephone) {
        this.backupTelephone = backupTelephone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
