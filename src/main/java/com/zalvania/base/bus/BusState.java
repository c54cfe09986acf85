package com.zalvania.base.bus;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One shared instance, reached through the static field instance.
 */
public class BusState {

    public static BusState instance = new BusState();

    /**
     * Starts disabled. It is atomic so that reads and writes from different threads see one value.
     */
    private AtomicBoolean enabled = new AtomicBoolean(false);

    public boolean isEnabled() {
        return enabled.get();
    }

    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    private long startTime = 0;

    private String source = null;
    private String target = null;

    public long duration = 0;

    /** When the back key last asked to exit (AppUtils.exitApp: a second press within 2 s exits). */
    public long exitTime = 0;
}
