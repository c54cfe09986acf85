/*
 * Holds one row of a branch list: id, names, main-branch marker, availability, selection,
 * sequence, payment and discount state, owner, expiry and contact. The checked field lets a list
 * screen track which rows are picked.
 */
package com.zalvania.base.common.bean.me;

import java.io.Serializable;

public class BranchInfoListVO implements Serializable {

    // 0 (no branch) until set: the receipt page compares a new entry's id with 0.
    private Long branchId = 0L;
    private String shortName;
    /**
     * A Boolean object, so a row can be main, not main or unknown (null).
     */
    private Boolean mainFlag;
    private boolean available;
    /**
     * Selection state on the row itself; toggling it changes this object, not a copy.
     */
    private boolean checked;
    private String name;
    /**
     * Boxed Long with no default, so it is null until set.
     */
    private Long seq;
    private boolean payStatus;
    private boolean discountFlag;
    private String branchOwnerUserName;
    /**
     * Held as text exactly as received; nothing here parses or compares it as a date.
     */
    private String expireDate;
    private String contactNo;

    public Long getBranchId() {
        return branchId;
    }

    /**
     * Accepts null, which replaces the 0 default that the receipt page compares against.
     */
    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public Boolean getMainFlag() {
        return mainFlag;
    }

    public void setMainFlag(Boolean mainFlag) {
        this.mainFlag = mainFlag;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getSeq() {
        return seq;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public boolean isPayStatus() {
        return payStatus;
    }

    public boolean isDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(boolean discountFlag) {
        this.discountFlag = discountFlag;
    }

    public String getBranchOwnerUserName() {
        return branchOwnerUserName;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public String getContactNo() {
        return contactNo;
    }
}
