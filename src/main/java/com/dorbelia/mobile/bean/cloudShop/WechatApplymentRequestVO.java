/*
 * Top-level applyment request body grouping six sections: addition, bank account, business,
 * contact, settlement and subject details. A section can be built by calling its WithInit getter,
 * which creates and stores an empty section on first access and returns that same instance
 * afterwards; the caller then fills its fields in place. The plain getters return the stored
 * reference as is, so they yield null for any section that was never set. Setters replace a whole
 * section, so a reference obtained earlier no longer affects this request once the setter has run.
 */
package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

public class WechatApplymentRequestVO implements Serializable {
    private AdditionInfo additionInfo;
    private BankAccountInfo bank_account_info;
    private BusinessInfo business_info;
    private ContactInfo contact_info;
    private SettlementInfo settlement_info;
    private SubjectInfo subject_info;



    /**
     * additionInfo is the only section without a WithInit getter, so it stays null until
     * setAdditionInfo is called.
     */
    public AdditionInfo getAdditionInfo() {
        return additionInfo;
    }

    public BankAccountInfo getBank_account_info() {
        return bank_account_info;
    }

    public BankAccountInfo getBank_account_infoWithInit() {
        if (bank_account_info == null) {
            bank_account_info = new BankAccountInfo();
        }
        return bank_account_info;
    }

    public BusinessInfo getBusiness_info() {
        return business_info;
    }

    public BusinessInfo getBusiness_infoWithInit() {
        if (business_info == null) {
            business_info = new BusinessInfo();
        }
        return business_info;
    }

    public ContactInfo getContact_info() {
        return contact_info;
    }

    public ContactInfo getContact_infoWithInit() {
        if (contact_info == null) {
            contact_info = new ContactInfo();
        }
        return contact_info;
    }

    public SettlementInfo getSettlement_info() {
        return settlement_info;
    }

    public SettlementInfo getSettlement_infoWithInit() {
        if (settlement_info == null) {
            settlement_info = new SettlementInfo();
        }
        return settlement_info;
    }

    public SubjectInfo getSubject_info() {
        return subject_info;
    }

    /**
     * Together with SubjectInfo's own WithInit getters, this allows a nested chain such as
     * getSubject_infoWithInit().getIdentity_infoWithInit() with no null checks along the way.
     */
    public SubjectInfo getSubject_infoWithInit() {
        if (subject_info == null) {
            subject_info = new SubjectInfo();
        }
        return subject_info;
    }

    public void setAdditionInfo(AdditionInfo additionInfo) {
        this.additionInfo = additionInfo;
    }

    public void setBank_account_info(BankAccountInfo bank_account_info) {
        this.bank_account_info = bank_account_info;
    }

    public void setBusiness_info(BusinessInfo business_info) {
        this.business_info = business_info;
    }

    public void setContact_info(ContactInfo contact_info) {
        this.contact_info = contact_info;
    }

    public void setSettlement_info(SettlementInfo settlement_info) {
        this.settlement_info = settlement_info;
    }

    public void setSubject_info(SubjectInfo subject_info) {
        this.subject_info = subject_info;
    }
}
