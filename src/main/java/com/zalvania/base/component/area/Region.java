package com.zalvania.base.component.area;

/** A district of the address data, under its city (cityID). */
public class Region {

    private String disName;
    private long cityID;

    public String getDisName() {
        return disName;
    }

    public long getCityID() {
        return cityID;
    }
}
