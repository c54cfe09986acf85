/*
 * Serializable holder for a bank account: bank, holder name, account number, account type, address
 * code, branch id and bank name, all Strings with plain getters and setters. bank_account_type is
 * meant to hold one of the two constants declared in this class. The setter does not check the
 * value it receives.
 */
package com.dorbelia.mobile.bean.cloudShop;

import java.io.Serializable;

public class BankAccountInfo implements Serializable {
    private String account_bank;
    private String account_name;
    private String account_number;
    private String bank_account_type; // 银行账号类型 ENUM<BANK_ACCOUNT_TYPE_CORPORATE: 对公，BANK_ACCOUNT_TYPE_PERSONAL: 对私>
    private String bank_address_code;
    private String bank_branch_id;
    private String bank_name;

    /**
     * These are the two expected values for bank_account_type: a corporate account and a personal
     * account, as the field comment says. The setter accepts any string or null, so comparisons
     * should use these constants with equals.
     */
    public static final String BANK_ACCOUNT_TYPE_CORPORATE = "BANK_ACCOUNT_TYPE_CORPORATE";
    public static final String BANK_ACCOUNT_TYPE_PERSONAL = "BANK_ACCOUNT_TYPE_PERSONAL";

    public String getAccount_bank() {
        return account_bank;
    }

    public String getAccount_name() {
        return account_name;
    }

    public String getAccount_number() {
        return account_number;
    }

    public String getBank_account_type() {
        return bank_account_type;
    }

    public String getBank_address_code() {
        return bank_address_code;
    }

    public String getBank_branch_id() {
        return bank_branch_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setAccount_bank(String account_bank) {
        this.account_bank = account_bank;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public void setBank_account_type(String bank_account_type) {
        this.bank_account_type = bank_account_type;
    }

    public void setBank_address_code(String bank_address_code) {
        this.bank_address_code = bank_address_code;
    }

    public void setBank_branch_id(String bank_branch_id) {
        this.bank_branch_id = bank_branch_id;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
}
