package com.zalvania.base.component.area;

/** A province of the address data. */
public class Province {

    private String name;
    private long proID;

    public String getName() {
        return name;
    }

    public long getProID() {
        return proID;
    }
}
