package com.dorbelia.mobile.bean.comm;

import java.io.Serializable;

/**
 * One phone contact offered for import as a client: its name, number and contact id, and whether it is ticked.
 */
public class ContactsInfo implements Serializable {
    private long id;
    private String name;
    private String number;
    private boolean check;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public ContactsInfo(String name, String number, long id) {
        this.name = name;
        this.number = number;
        this.id = id;
    }
}
