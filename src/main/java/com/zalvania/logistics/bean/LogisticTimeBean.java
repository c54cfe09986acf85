/*
 * Pairs a time string, fixed by the constructor, with an availability flag that setAvailable can
 * change later.
 */
package com.zalvania.logistics.bean;

import java.io.Serializable;

public class LogisticTimeBean implements Serializable {
    private String time;
    private boolean available;

    public String getTime() {
        return time;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    /**
     * As the only constructor, it removes the default no-arg constructor, so each instance needs
     * both values when it is built.
     */
    public LogisticTimeBean(String time, boolean available) {
        this.time = time;
        this.available = available;
    }
}
