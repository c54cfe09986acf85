package com.zalvania.base.component.area;

/** A province as the address picker lists it. */
public class ProvinceBean {

    private final String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
