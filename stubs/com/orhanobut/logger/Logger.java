/*
 * Stand-in for com.orhanobut:logger 2.x (not on the registries here): the members LogUtils calls,
 * printing through android.util.Log via the registered adapters.
 */
package com.orhanobut.logger;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class Logger {

    private static final List<AndroidLogAdapter> ADAPTERS = new ArrayList<>();

    private Logger() {
    }

    public static synchronized void addLogAdapter(AndroidLogAdapter adapter) {
        ADAPTERS.add(adapter);
    }

    public static synchronized void clearLogAdapters() {
        ADAPTERS.clear();
    }

    /** Logs the next message under the given tag. */
    public static Printer t(String tag) {
        return new Printer(tag);
    }

    public static void d(String message) {
        new Printer(null).d(message);
    }

    public static void i(String message) {
        new Printer(null).i(message);
    }

    public static void w(String message) {
        new Printer(null).w(message);
    }

    public static void v(String message) {
        log(Log.VERBOSE, null, message);
    }

    public static void e(Throwable throwable, String message) {
        log(Log.ERROR, null, message + "\n" + Log.getStackTraceString(throwable));
    }

    static synchronized void log(int priority, String tag, String message) {
        for (AndroidLogAdapter adapter : ADAPTERS) {
            if (adapter.isLoggable(priority, tag)) {
                adapter.log(priority, tag, message);
            }
        }
    }

    /** Logs at each level under one tag. */
    public static final class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void d(String message) {
            log(Log.DEBUG, tag, message);
        }

        public void i(String message) {
            log(Log.INFO, tag, message);
        }

        public void w(String message) {
            log(Log.WARN, tag, message);
        }
    }
}
