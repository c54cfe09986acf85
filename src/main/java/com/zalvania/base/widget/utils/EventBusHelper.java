/*
 * Wraps the default greenrobot EventBus as a lazily created singleton and guards register and
 * unregister with a reflective check. hasSubscriberMethod walks the subscriber's class and its
 * superclasses looking for a method annotated with @Subscribe that takes one parameter. Only when
 * one is found does register or unregister reach EventBus, which itself throws when asked to
 * register an object with no subscriber methods.
 */
package com.zalvania.base.widget.utils;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventBusHelper {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile EventBusHelper instance;

    public static EventBusHelper getInstance() {
        if (instance == null) {
            synchronized (EventBusHelper.class) {
                if (instance == null) {
                    instance = new EventBusHelper();
                }
            }
        }
        return instance;
    }

    private EventBusHelper() {
    }

    public boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }

    public void postEvent(Object object) {
        EventBus.getDefault().post(object);
    }

    public void register(Object subscriber) {
        if (hasSubscriberMethod(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        if (hasSubscriberMethod(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private boolean hasSubscriberMethod(Object obj) {
        //寻找当前类有没有订阅方法
        Class<?> subscriberClass = obj.getClass();
        boolean skipParent = false;
        while (subscriberClass != null) {
            // The walk returns false at the first java., javax. or android. class, or on the pass
            // after one of the fallbacks below has been used.
            if (isSystemClass(subscriberClass.getName()) || skipParent) {
                //遍历到系统类或无法继续向上查找，代表没有订阅方法
                return false;
            }
            Method[] methods;
            try {
                //找到类的所有方法
                methods = subscriberClass.getDeclaredMethods();
            } catch (Throwable th) {
                //防止crash
                try {
                    // getMethods returns only public methods, but inherited ones too, so after
                    // this fallback the superclasses are not walked one by one.
                    methods = subscriberClass.getMethods();
                    skipParent = true;
                } catch (Throwable th2) {
                    skipParent = true;
                    // Repeats the loop with skipParent set, so the next pass returns false.
                    continue;
                }
            }
            for (int i = 0; i < methods.length; i++) {
                Method method = methods[i];

                Class<?>[] parameterTypes = method.getParameterTypes();

                //找到订阅方法
                if (method.isAnnotationPresent(Subscribe.class)
                        && parameterTypes.length == 1) {
                    return true;
                }
            }
            subscriberClass = subscriberClass.getSuperclass();
        }
        return false;
    }

    /**
     * androidx. and other library classes do not match these prefixes, so their declared methods
     * are still scanned.
     */
    private boolean isSystemClass(String className) {
        return className.startsWith("java.")
                || className.startsWith("javax.")
                || className.startsWith("android.");
    }
}
