/*
 * Holds the values for one access log entry (client type, remarks, phone, a seconds count and a
 * sort number), written through its setters.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class AccessLogVO implements Serializable {

    private String clintType;
    private String offerremark;
    private String phone;
    private String remark;
    /**
     * Primitive long, so it reads 0 until setSecond runs; sort behaves the same way.
     */
    private long second;
    private long sort;

    public void setClintType(String clintType) {
        this.clintType = clintType;
    }

    public void setOfferremark(String offerremark) {
        this.offerremark = offerremark;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }
}
