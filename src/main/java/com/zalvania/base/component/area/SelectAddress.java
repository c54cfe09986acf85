package com.zalvania.base.component.area;

import java.util.List;

/** The address data file: provinces, cities and districts, linked by their ids. */
public class SelectAddress {

    private List<Province> province;
    private List<City> city;
    private List<Region> region;

    public List<Province> getProvince() {
        return province;
    }

    public List<City> getCity() {
        return city;
    }

    public List<Region> getRegion() {
        return region;
    }
}
