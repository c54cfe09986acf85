/*
 * Shows Android toasts from any thread, dropping text that looks like an exception message unless
 * IMZService reports debug mode. Two methods share the static toast field, so a long toast from
 * one can be cancelled or updated by the other. The short-toast paths create a fresh Toast each
 * time from the context AppContextHolder2 supplies. Calls off the main thread reach the main
 * Looper through showToastSafely's Handler post, and showToastAsync routes through a pool thread
 * into that same path.
 */
package com.zalvania.base.widget.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.util.SchedulerProvider;

public class ToastUtils {

    /**
     * Used only by showLongToastReplacing and showOrUpdateToast; the other paths build local
     * toasts.
     */
    private static Toast toast = null;

    private static boolean shouldShowMessage(String message) {
        // Text starting with java.lang. or containing Exception counts as exception text; in debug
        // mode it is shown and the caller's stack is logged under ch_http_log, otherwise it is
        // dropped.
        if (message != null && (message.startsWith("java.lang.") || message.contains("Exception"))) {
            boolean debugMode = ServiceLocator.getInstance().getService(IMZService.class).isDebugMode();
            if (!debugMode) {
                return false;
            } else {
                LogUtils.logTaggedEvent("ch_http_log", Log.getStackTraceString(new Throwable()));
            }
        }

        return true;
    }

    /**
     * On a worker thread, the toast is posted to the main Looper. An exception while posting is
     * caught here, and no toast is shown.
     */
    public static void showToastSafely(Context context, String message) {
        Looper looper = Looper.myLooper();

        // A thread without a Looper gets null from myLooper, so it also takes the post branch
        // below.
        if (looper == Looper.getMainLooper()) {
            //主线程，直接Toast
            showShortToast(context, message);
            return;
        }

        try {
            //子线程, 切到主线程Toast
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showShortToast(context, message);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes through showToastSafely, so it may be called from any thread; the null context does no
     * harm because showShortToast does not read it.
     */
    public static void showToast(final String str) {
        showToastSafely(null, str);
    }

    /**
     * context must be non-null, and the message skips the empty and exception-text checks the
     * other methods apply. Any toast from this method or showOrUpdateToast still on screen is
     * cancelled first.
     */
    public static void showLongToastReplacing(Context context, String message) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    public static void showOrUpdateToast(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (!shouldShowMessage(message)) {
            return;
        }

        // context is read only when the shared toast has to be created; after that a null context
        // still works because only setText and show are called.
        if (toast == null) {
            if (context == null) {
                return;
            }

            toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(message);
        }

        toast.show();
    }

    private static void showToastWithDuration(String message, int duration) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        try {
            if (!shouldShowMessage(message)) {
                return;
            }

            // The toast is built from AppContextHolder2's context, so showShortToast's context
            // argument has no effect here. Exceptions, such as Toast being created on a thread
            // without a Looper, are caught and printed.
            Context context = AppContextHolder2.getContext(null);
            Toast toast = Toast.makeText(context, message, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showShortToast(Context context, String message) {
        showToastWithDuration(message, Toast.LENGTH_SHORT);
    }

    /**
     * The nanoTime suffix keeps the thread names distinct. The pool thread hands the toast to the
     * main thread and returns.
     */
    public static void showToastAsync(String message, Context context) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                //子线程, 交给主线程Toast
                try {
                    showToastSafely(context, message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        String name = ToastUtils.class.getSimpleName() + "-" + System.nanoTime();
        SchedulerProvider.getInstance().executeNamed(name, run);
    }


    public static void showShortToastNoContext(String msg) {
        showShortToast(null, msg);
    }

    /**
     * Falls back to AppContextHolder's context when none is passed, and shows nothing if both are
     * null.
     */
    public static void showShortToastWithFallback(Context context, String message) {
        if (context == null) {
            context = AppContextHolder.getInstance().getContext();
        }

        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(message)) {
            return;
        }

        if (!shouldShowMessage(message)) {
            return;
        }

        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setText(message);
        toast.show();
    }

    /**
     * Like showShortToastNoContext, this goes straight to showToastWithDuration without switching
     * threads.
     */
    public static void showLongToastNoContext(String msg) {
        showToastWithDuration(msg, Toast.LENGTH_LONG);
    }

}
