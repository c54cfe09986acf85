/*
 * Queues a Runnable on the main thread's looper and returns a holder for the Handler that was
 * used.
 */
package com.zalvania.base.widget.utils;

import android.os.Handler;
import android.os.Looper;

public class MainThreadUtils {
    public static MainThreadTask postToMainThread(Runnable runnable){
        // A new Handler is created per call, and post only enqueues, so the runnable runs later
        // even when called from the main thread.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
        return new MainThreadTask(mainHandler);
    }

    public static class MainThreadTask {
        private Handler handler;

        public MainThreadTask(Handler handler) {
            this.handler = handler;
        }
    }
}
