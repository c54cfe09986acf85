package com.dorbelia.mobile.bean.print;

import java.io.Serializable;

/**
 * One company address offered for the label print: its label ("address 1" ...), the full
 * address text, the address id and whether it is the chosen one.
 */
public class SelectPrintLabelAddressVO implements Serializable {
    private String addressName;
    private String addressContent;
    private long addressId;
    private boolean selected;

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getAddressContent() {
        return addressContent;
    }

    public void setAddressContent(String addressContent) {
        this.addressContent = addressContent;
    }

    public long getAddressId() {
        return addressId;
    }

    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
