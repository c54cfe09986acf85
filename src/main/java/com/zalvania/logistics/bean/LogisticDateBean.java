/*
 * A serializable pair of week and date strings, set only through the constructor and read through
 * getters.
 */
package com.zalvania.logistics.bean;

import java.io.Serializable;

public class LogisticDateBean implements Serializable {
    private String week;
    private String date;

    public String getWeek() {
        return week;
    }

    public String getDate() {
        return date;
    }

    public LogisticDateBean(String week, String date) {
        this.week = week;
        this.date = date;
    }
}
