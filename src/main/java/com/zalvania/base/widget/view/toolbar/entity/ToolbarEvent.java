/*
 * Message posted on the event bus to toolbars, carrying a code and an optional payload set through
 * chained setters. Instances come only from create(); enabled starts true and has no setter, so it
 * stays true.
 */
package com.zalvania.base.widget.view.toolbar.entity;

public class ToolbarEvent {

    private Object payload;

    private int code;

    private boolean enabled = true;

    private ToolbarEvent() {

    }

    public static ToolbarEvent create() {
        return new ToolbarEvent();
    }


    public Object getPayload() {
        return payload;
    }

    public int getCode() {
        return code;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ToolbarEvent setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public ToolbarEvent setCode(int code) {
        this.code = code;
        return this;
    }
}
