/*
 * Posts a Runnable to the main thread's Looper, either at once or after a delay, using a new
 * Handler for each call. Each call returns a HandlerTask that holds the Handler it used.
 */
package com.dorbelia.mobile.base.http;

import android.os.Handler;
import android.os.Looper;

public class MainThreadPoster {

    public static class HandlerTask {
        private Handler handler;

        public HandlerTask(Handler handler) {
            this.handler = handler;
        }
    }

    public static HandlerTask postOnMain(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
        return new HandlerTask(handler);
    }

    public static HandlerTask postDelayedOnMain(Runnable runnable, long delayMillis) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(runnable, delayMillis);
        return new HandlerTask(handler);
    }

}
