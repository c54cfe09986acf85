/*
 * Groups a list of items of type T under one date string and a numeric id; the list is stored and
 * returned as the same reference, and an unset id reads 0.
 */
package com.dorbelia.mobile.bean.http;

import java.io.Serializable;
import java.util.List;

public class DateResultListVO<T> implements Serializable {

    private String date;
    private long id;
    private List<T> orderVOs;

    public String getDate() {
        return date;
    }

    public long getId() {
        return id;
    }

    public List<T> getOrderVOs() {
        return orderVOs;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOrderVOs( List<T> orderVOs) {
        this.orderVOs = orderVOs;
    }


}
