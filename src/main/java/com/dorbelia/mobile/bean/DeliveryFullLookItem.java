/*
 * Holds one header row of a delivery full-look view (date, name, address, as and branch name)
 * together with its sub-items. Sub-items are added one at a time through addSubItem. The class is
 * Serializable, and so are its DeliveryFullLookSubItem entries, so a header and all its lines can
 * travel together as one object.
 */
package com.dorbelia.mobile.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeliveryFullLookItem implements Serializable {
    /**
     * Text fields start as "--" so an unset value shows a placeholder instead of null. branchName
     * has no default and stays null until it is set.
     */
    String date = "--";
    String name = "--";
    String address = "--";
    String as = "--";
    String branchName;

    /**
     * The list is created eagerly so addSubItem never meets a null list. There is no setter, so
     * getSubItems returns this same live list, and a caller adding to it changes this item.
     */
    List<DeliveryFullLookSubItem> subItems = new ArrayList<>();

    public void addSubItem(DeliveryFullLookSubItem item) {
        subItems.add(item);
    }

    public String getAddress() {
        return address;
    }

    public String getAs() {
        return as;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public List<DeliveryFullLookSubItem> getSubItems() {
        return subItems;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAs(String as) {
        this.as = as;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setName(String name) {
        this.name = name;
    }
}
