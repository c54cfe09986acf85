/*
 * Stand-in for com.orhanobut:logger 2.x: writes to android.util.Log under the strategy's tag.
 */
package com.orhanobut.logger;

import android.util.Log;

public class AndroidLogAdapter {

    private final PrettyFormatStrategy strategy;

    public AndroidLogAdapter(PrettyFormatStrategy strategy) {
        this.strategy = strategy;
    }

    public boolean isLoggable(int priority, String tag) {
        return true;
    }

    public void log(int priority, String tag, String message) {
        String fullTag = tag == null ? strategy.tag : strategy.tag + "-" + tag;
        Log.println(priority, fullTag, message);
    }
}
