package com.zalvania.base.component.area;

import java.io.Serializable;
import java.util.List;

/**
 * The address picker's three columns, index-aligned: provinces, the city names of each province,
 * and the district names of each of those cities.
 */
public class AreaAddress implements Serializable {

    private List<ProvinceBean> provinceBeanList;
    private List<List<String>> cityList;
    private List<List<List<String>>> districtList;

    public List<ProvinceBean> getProvinceBeanList() {
        return provinceBeanList;
    }

    public void setProvinceBeanList(List<ProvinceBean> provinceBeanList) {
        this.provinceBeanList = provinceBeanList;
    }

    public List<List<String>> getCityList() {
        return cityList;
    }

    public void setCityList(List<List<String>> cityList) {
        this.cityList = cityList;
    }

    public List<List<List<String>>> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<List<List<String>>> districtList) {
        this.districtList = districtList;
    }
}
