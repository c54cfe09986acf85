/*
 * Keeps a lazily created shared instance that holds the time of the last mark. It uses that time
 * to run an action no sooner than 2200 ms after the mark, and covers any wait with the shared
 * progress dialog.
 */
package com.zalvania.base.util;

import android.app.Activity;
import android.os.Handler;

import com.zalvania.base.util.AppContextHolder;

public class DebounceTimer {

    private  long lastClickTime;
    public static DebounceTimer instance;

    public static DebounceTimer getInstance() {
        if (instance == null) {
            synchronized (DebounceTimer.class) {
                if (instance == null) {
                    instance = new DebounceTimer();
                }
            }
        }
        return instance;
    }


    public void markTime() {
        lastClickTime = System.currentTimeMillis();
    }

    public void dismissAfterMinDelay(Activity act, DelayedAction action) {
        final long MIN_TOAST_DISPLAY_TIME = 2200;
        // Each call also resets the mark. Example: if the mark was set 500 ms ago, the action runs
        // after 1700 ms. A gap over 2200 ms, a negative gap, or a first call while lastClickTime
        // is still 0 runs it at once.
        long duration = System.currentTimeMillis() - lastClickTime;
        lastClickTime = System.currentTimeMillis();
        if (duration > MIN_TOAST_DISPLAY_TIME || duration < 0) {
            if (action != null) {
                action.onFinished();
            }
        } else {

            if (act == null) {
                act = AppContextHolder.getInstance().getCurrentActivity();
            }
            ProgressDialogManager.getInstance().attach(act);
            ProgressDialogManager.getInstance().show();
            // new Handler() binds to the calling thread's Looper, so this method must be called on
            // a thread that has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (action != null) {
                        action.onFinished();
                    }
                    ProgressDialogManager.getInstance().dismissIfNeeded();
                }
            }, MIN_TOAST_DISPLAY_TIME - duration);
        }
    }
    public interface DelayedAction {
        void onFinished();
    }
}
