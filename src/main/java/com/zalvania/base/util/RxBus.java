/*
 * Process-wide event bus built on a serialized PublishProcessor. post pushes an object to current
 * subscribers, and toObservable gives a Flowable filtered to one type. register records a tag and
 * unregister removes it. When the last tag goes, or reset is called, the instance is dropped, and
 * the next getInstance or register builds a new processor. Earlier subscribers stay attached to
 * the old one.
 */
package com.zalvania.base.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个Activity（Fragment）之间传递消息
 */
@Deprecated
public class RxBus {
    /**
     * Static, so the tag list survives reset. Empty and duplicate tags are ignored.
     */
    private static List<String> tags = new ArrayList<>();
    /* 单例对象 */
    private volatile static RxBus instance;
    /* io.reactivex RxJava提供的对象 */
    private final io.reactivex.processors.FlowableProcessor<Object> subject;

    private RxBus() {
        subject = io.reactivex.processors.PublishProcessor.create().toSerialized();
    }

    public static synchronized RxBus getInstance() {
        if (instance == null)
            // 防止多线程创建多个对象
            synchronized (RxBus.class) {
                if (instance == null)
                    instance = new RxBus();
            }
        return instance;
    }

    /**
     * 注册。
     * 记录标签，所有标签注销后单例被重置
     *
     * @param tag 标签
     * @return 单例对象
     */
    public static synchronized RxBus register(String tag) {
        if (instance == null)
            synchronized (RxBus.class) {
                if (instance == null)
                    instance = new RxBus();
            }
        if (!TextUtils.isEmpty(tag) && !tags.contains(tag)) {
            tags.add(tag);
        }
        return instance;
    }

    /**
     * 发送事件
     *
     * @param o 发送对象
     */
    public void post(Object o) {
        new io.reactivex.subscribers.SerializedSubscriber<Object>(subject).onNext(o);
    }

    /**
     * 获取指定类型消息的Observable
     */
    public <T> io.reactivex.Flowable<T> toObservable(Class<T> type) {
        // ofType passes instances of type and of its subclasses.
        return subject.ofType(type);
    }

    /**
     * 重置单例
     */
    public void reset() {
        instance = null;
    }

    /**
     * 注销
     * 使用完RxBus后要调用该方法
     */
    public void unregister(String tag) {
        if (!TextUtils.isEmpty(tag) && tags.contains(tag)) {
            tags.remove(tag);
        }
        if (tags.size() == 0)
            instance = null;
    }

}
