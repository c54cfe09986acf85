package com.zalvania.base.component.area;

/** A city of the address data, under its province (proID). */
public class City {

    private String name;
    private long proID;
    private long cityID;

    public String getName() {
        return name;
    }

    public long getProID() {
        return proID;
    }

    public long getCityID() {
        return cityID;
    }
}
