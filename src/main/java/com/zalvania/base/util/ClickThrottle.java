/*
 * Rate-limits repeated actions: isThrottled lets one call through, then returns true for every
 * call that comes within intervalMillis of the last call it let through.
 */
package com.zalvania.base.util;

import java.util.Calendar;

/**
 * 防点击过快（抖动）
 *
 */
public class ClickThrottle {
    private String key;// key
    /**
     * 时间间隔（毫秒）记录
     */
    private int intervalMillis = 500;
    /***
     * 最后一次执行的时间
     */
    private long lastTimeMillis = 0;

    public ClickThrottle(String key) {
        this.key = key;
    }

    public synchronized boolean isThrottled() {
        long timeMillis = Calendar.getInstance().getTimeInMillis();
        // The comparison is strict. With 500 ms and a call accepted at 1000, a call at 1500 is
        // throttled and one at 1501 passes. Only calls that pass move lastTimeMillis.
        if (timeMillis - this.lastTimeMillis > this.intervalMillis) {
            this.lastTimeMillis = timeMillis;
            return false;
        } else {
            return true;
        }
    }

    public String getKey() {
        return key;
    }

    /**
     * 设置动作间隔（毫秒）
     *
     * @param intervalMillis 间隔（毫秒）
     */
    public void setIntervalMillis(int intervalMillis) {
        this.intervalMillis = intervalMillis;
    }
}
