/*
 * Carries one employee or user account record: agent, branch, customer, contact and registration
 * fields plus a list of role names. Most accessors store and return values as given. getBranchId,
 * getBranchName and getName change what they return, and the checked flag is local selection state
 * that Java serialization leaves out. The numeric ids are primitives, so an absent value reads as
 * 0 rather than null.
 */
package com.zalvania.base.bean;

import android.text.TextUtils;

import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.List;

public class EmployUserVO implements Serializable {

    private String agentCode;
    private String agentUserCode;
    /**
     * This class has no setter for branchId, so it is filled only by code that writes fields
     * directly, such as deserialization. getBranchId passes it through ParseUtils.unboxLong
     * instead of returning it raw.
     */
    private Long branchId;
    /**
     * There is no setter for this one either, and getBranchName maps a null or empty value to an
     * empty string.
     */
    private String branchName;
    private String customerCode;
    /**
     * Boxed, so it can be null as well as true or false. getDefaultFlag returns it unchanged, so a
     * caller that unboxes it must handle null.
     */
    private Boolean defaultFlag;
    private String email;
    private String employeeCode;
    private String fax;
    /**
     * id, userId and userInfoId are primitive longs that default to 0, so a 0 cannot be told apart
     * from a value that was never sent.
     */
    private long id;
    private String locked;
    private String name;
    private String nationalCode;
    private String ownerCode;
    private String password;
    private String realName;
    private String regAddress;
    private String regEmail;
    private String regName;
    private String regTelephone;
    private List<String> roleNameList;
    private String salesType;
    private String salutation;
    private String selected;
    private String telephone;
    private String userCode;
    private long userId;
    private long userInfoId;
    private String username;
    /**
     * transient keeps this out of Java serialization, so a deserialized copy always starts
     * unchecked. It changes only through setChecked.
     */
    private transient boolean checked = false;

    public String getAgentCode() {
        return agentCode;
    }

    public String getAgentUserCode() {
        return agentUserCode;
    }

    public Long getBranchId() {
        return ParseUtils.unboxLong(branchId);
    }

    public String getBranchName() {
        // Never returns null: a null or empty branchName comes back as "", so callers can display
        // or concatenate it without a check.
        return TextUtils.isEmpty(branchName) ? "" : branchName;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public Boolean getDefaultFlag() {
        return defaultFlag;
    }

    public String getEmail() {
        return email;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getFax() {
        return fax;
    }

    public long getId() {
        return id;
    }

    public String getLocked() {
        return locked;
    }

    public String getName() {
        // Falls back to realName only when name is null or empty and realName is not. For example,
        // name "" with realName "A" gives "A", while both being empty returns name itself, which
        // may be null or "".
        if (!TextUtils.isEmpty(realName) && TextUtils.isEmpty(name)) {
            return realName;
        }
        return name;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public String getPassword() {
        return password;
    }

    public String getRealName() {
        return realName;
    }

    public String getRegAddress() {
        return regAddress;
    }

    public String getRegEmail() {
        return regEmail;
    }

    public String getRegName() {
        return regName;
    }

    public String getRegTelephone() {
        return regTelephone;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<String> getRoleNameList() {
        return roleNameList;
    }

    public String getSalesType() {
        return salesType;
    }

    public String getSalutation() {
        return salutation;
    }

    public String getSelected() {
        return selected;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getUserCode() {
        return userCode;
    }

    public long getUserId() {
        return userId;
    }

    public long getUserInfoId() {
        return userInfoId;
    }

    public String getUsername() {
        return username;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAgentCode(String agentCode) {
        this.agentCode = agentCode;
    }

    public void setAgentUserCode(String agentUserCode) {
        this.agentUserCode = agentUserCode;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCustomerCode(String customerCode) {
        this.customerCode = customerCode;
    }

    public void setDefaultFlag(Boolean defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLocked(String locked) {
        this.locked = locked;
    }

    /**
     * Sets only name; getName keeps preferring it over realName whenever it is non-empty.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setNationalCode(String nationalCode) {
        this.nationalCode = nationalCode;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRegAddress(String regAddress) {
        this.regAddress = regAddress;
    }

    public void setRegEmail(String regEmail) {
        this.regEmail = regEmail;
    }

    public void setRegName(String regName) {
        this.regName = regName;
    }

    public void setRegTelephone(String regTelephone) {
        this.regTelephone = regTelephone;
    }

    public void setRoleNameList(List<String> roleNameList) {
        this.roleNameList = roleNameList;
    }

    public void setSalesType(String salesType) {
        this.salesType = salesType;
    }

    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserInfoId(long userInfoId) {
        this.userInfoId = userInfoId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
