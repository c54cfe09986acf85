/*
 * A serializable request/response holder for verification-code flows. It carries phone with area
 * code, email, username, the code values, a new password, an image field, a count and an ownership
 * flag. Each getter returns its field unchanged and each setter overwrites it with no checks, so
 * unset fields are null. This also applies to the boxed `count` and `ownerValidcodeFlag`, which
 * therefore never default to 0 or false.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class ValidCodeVO implements Serializable {
    private Long id;
    /**
     * The area code is kept apart from `phone`, and the class never joins the two.
     */
    private String areacode;
    /**
     * `code` and `validcode` are separate fields, and nothing here compares or copies one into the
     * other.
     */
    private String code;
    private String phone;
    private String validcode;
    private String email;
    private String checkPasswordType;
    private String username;
    /**
     * The new password is stored as given, with no hashing or length rule applied in this class.
     */
    private String newPwd;
    private String pic;
    /**
     * Boxed Integer, null until set. Auto-unboxing an unset count, as in `getCount() + 1`, throws
     * NullPointerException.
     */
    private Integer count;
    /**
     * A three-state value: null when unset, otherwise true or false. Callers testing it in an if
     * statement must handle null first.
     */
    private Boolean ownerValidcodeFlag;
    public Long getId() {
        return id;
    }

    public String getAreacode() {
        return areacode;
    }

    public String getCheckPasswordType() {
        return checkPasswordType;
    }

    public String getCode() {
        return code;
    }

    public Integer getCount() {
        return count;
    }

    public String getEmail() {
        return email;
    }

    public String getNewPwd() {
        return newPwd;
    }

    public Boolean getOwnerValidcodeFlag() {
        return ownerValidcodeFlag;
    }

    public String getPhone() {
        return phone;
    }

    public String getPic() {
        return pic;
    }

    public String getUsername() {
        return username;
    }

    public String getValidcode() {
        return validcode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public void setCheckPasswordType(String checkPasswordType) {
        this.checkPasswordType = checkPasswordType;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNewPwd(String newPwd) {
        this.newPwd = newPwd;
    }

    public void setOwnerValidcodeFlag(Boolean ownerValidcodeFlag) {
        this.ownerValidcodeFlag = ownerValidcodeFlag;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setValidcode(String validcode) {
        this.validcode = validcode;
    }
}
