/*
 * Links one toolbar to the app's event bus. While it is registered, each posted ToolbarEvent
 * reaches refresh, which passes enabled events to the callback set last.
 */
package com.zalvania.base.widget.view.toolbar.lifecycle;

import com.zalvania.base.widget.utils.EventBusHelper;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 每个ToolbarLifecycle只能注册一个Callback
 */
public class ToolbarLifecycle {

    private LifecycleCallback callback;

    private ToolbarLifecycle() {

    }

    public static ToolbarLifecycle create() {
        return new ToolbarLifecycle();
    }

    public void register() {
        // The isRegistered checks let register and unregister be called repeatedly without
        // subscribing twice or removing an absent subscriber.
        if (!EventBusHelper.getInstance().isRegistered(this)) {
            EventBusHelper.getInstance().register(this);
        }
    }

    public void unregister() {
        if (EventBusHelper.getInstance().isRegistered(this)) {
            EventBusHelper.getInstance().unregister(this);
        }
    }

    public ToolbarLifecycle setCallback(LifecycleCallback callback) {
        this.callback = callback;

        return this;
    }

    @Subscribe
    public void refresh(ToolbarEvent event) {

        if (event.isEnabled()) {
            // Events that arrive before any callback is set are dropped.
            if (callback != null) {
                callback.onEvent(event);
            }
        }
    }

    public interface LifecycleCallback {
        void onEvent(ToolbarEvent event);
    }
}
