/*
 * Keeps one ClickThrottle record per key, creates it on first use and answers each check from that
 * key's record. Keys are strings: either an explicit key's toString, or a method name read from
 * the current stack trace at a fixed depth. The view-id methods and the no-argument forms all go
 * through check, so they share one record list.
 */
package com.zalvania.base.util;

import java.util.ArrayList;
import java.util.List;

public class CallOnceGuard {

    /**
     * 在一段时间间隔内调用
     */
    private int depth;

    /**
     * 各方法key的调用记录
     */
    private List<ClickThrottle> records = new ArrayList<>();

    /**
     * 判断方法是否可以被执行
     */
    public boolean shouldRun() {
        return check(Thread.currentThread().getStackTrace()[2].getMethodName());
    }

    /**
     * 判断当前调用key的方法是否可以被执行
     *
     * @param key 限频调用方法的唯一识别key;
     */
    public synchronized boolean check(Object key) {

        String methodKey;
        //当key为null时，根据调用栈获取当前方法名作为key
        if (key == null) {
            String fullMethodName = Thread.currentThread().getStackTrace()[2].getMethodName();
            methodKey = fullMethodName;
        } else {
            methodKey = key.toString();
        }

        // 如果当前方法key的执行记录存在，则直接返回该记录的结果
        for (ClickThrottle m : records) {
            // Records are found by a linear scan comparing strings, so view id 5 and the key "5"
            // share one record.
            if (m.getKey().equals(methodKey)) {
                return m.isThrottled();
            }
        }

        // 当前方法key不存在调用记录时，新增记录
        ClickThrottle m = new ClickThrottle(methodKey);
        // The interval is applied only when a record is created, so a later setDepth leaves
        // existing records unchanged. A depth of zero or less skips setIntervalMillis.
        if (depth > 0) {
            // 设置以毫秒计的时间间隔(depth)
            m.setIntervalMillis(depth);
        }

        records.add(m);
        return m.isThrottled();
    }

    // the forms under which the screens ask, keyed by the clicked view's id: true means too soon
    public boolean isFastClick(int viewId) {
        return check(viewId);
    }

    public boolean isRepeatClick(int viewId) {
        return check(viewId);
    }

    public boolean isRepeatedClick(int viewId) {
        return check(viewId);
    }

    public boolean isThrottled(int viewId) {
        return check(viewId);
    }

    public boolean isThrottled() {
        return check(Thread.currentThread().getStackTrace()[2].getMethodName());
    }

    public void setInterval(int interval) {
        setDepth(interval);
    }

    /**
     * 设置不允许调用该方法的时间间隔 后续只允许在该时间间隔以外调用
     */
    public void setDepth(int depth) {
        this.depth = depth;
    }
}
