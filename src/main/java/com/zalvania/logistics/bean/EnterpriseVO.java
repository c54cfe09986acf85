/*
 * Holds an enterprise's login, bank and registration details, its contact and its list of special
 * lines, with one getter and setter per field. A public clone returns a copy already typed as
 * EnterpriseVO, so callers can edit a duplicate without a cast.
 */
package com.zalvania.logistics.bean;

import com.zalvania.base.http.bean.BaseVO;

import java.util.List;

public class EnterpriseVO extends BaseVO implements Cloneable {
    /**
     * Like the other fields here, declared without an access modifier, so classes in this package
     * can reach it directly.
     */
    String name;//名称
    String username;//用户名
    String password;//密码
    String accountsBank;//开户银行
    String bankAccountNo;//银行账号
    String taxId;//税号
    String businessLicence;//营业执照号
    String bizDate;//营业期限
    String contactPerson;//联系人
    String contactNo;//联系电话

    List<EnterpriseSpeciallineVO> enterpriseSpeciallineVOList;//专线列表

    public String getAccountsBank() {
        return accountsBank;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getBizDate() {
        return bizDate;
    }

    public String getBusinessLicence() {
        return businessLicence;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public List<EnterpriseSpeciallineVO> getEnterpriseSpeciallineVOList() {
        return enterpriseSpeciallineVOList;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public String getTaxId() {
        return taxId;
    }

    public String getUsername() {
        return username;
    }

    public void setAccountsBank(String accountsBank) {
        this.accountsBank = accountsBank;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public void setBizDate(String bizDate) {
        this.bizDate = bizDate;
    }

    public void setBusinessLicence(String businessLicence) {
        this.businessLicence = businessLicence;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setEnterpriseSpeciallineVOList(List<EnterpriseSpeciallineVO> enterpriseSpeciallineVOList) {
        this.enterpriseSpeciallineVOList = enterpriseSpeciallineVOList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Relies on super.clone, which the Cloneable marker allows for Object's field copy. If BaseVO
     * does not override it, the copy is shallow and shares the same special-line list with the
     * original, so editing that list through one object changes it for both. If super.clone throws
     * anyway, the stack trace is printed and null is returned rather than the exception.
     */
    @Override
    public EnterpriseVO clone() throws CloneNotSupportedException {
        // Starts null so that the catch path returns null.
        EnterpriseVO vo = null;
        try
        {
            vo = (EnterpriseVO) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
        }
        return vo;
    }
}
