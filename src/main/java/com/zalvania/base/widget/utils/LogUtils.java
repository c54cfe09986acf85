/*
 * Wraps the Logger library behind static helpers. A static block installs one pretty-format
 * adapter that emits only when the application is debuggable. Each level-specific method first
 * asks shouldLog and swallows any exception, and because shouldLog returns false, none of the
 * eight gated methods reach Logger. The stack-trace formatter and the database error writer bypass
 * that gate: they print to standard output and write through CrashLogger.
 */
package com.zalvania.base.widget.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.zalvania.base.util.CrashLogger;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.zalvania.base.util.AppContextHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtils {

    static {
        // Runs once when the class is loaded; clearing first makes this the only adapter that
        // Logger uses.
        Logger.clearLogAdapters();
        PrettyFormatStrategy config = PrettyFormatStrategy
                .newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("dorbelia")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(config) {
            // 仅在可调试的包中输出日志
            @Override
            public boolean isLoggable(int priority, String tag) {
                // This check runs on every log call, so AppContextHolder must already hold a
                // context by then.
                Context context = AppContextHolder.getInstance().getContext();
                if (context.getApplicationInfo() != null) {
                    return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
                }
                return false;
            }
        });
    }

    public static void logDebug(String message) {
        try {
            if (shouldLog(message)) {
                Logger.d(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logTagged(String tag, String message) {
        try {
            if (shouldLog(message)) {
                Logger.t(tag).d(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logInfo(String message) {
        try {
            if (shouldLog(message)) {
                Logger.i(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logTaggedEvent(String tag, String message) {
        try {
            if (shouldLog(message)) {
                if ("ch_update".equals(tag) || "ch_bind".equals(tag)
                        || "ch_start".equals(tag) || "ch_business".equals(tag) || "ch_language".equals(tag)
                        || "ch_tag11".equals(tag) || "AsyncHttpContainer".equals(tag) || "NetworkStatusView".equals(tag) || "ch_ttch".equals(tag)) {
                    return;
                }
                if ("YCHttp1App".equals(tag)){
                    return;
                }
                // Any tag not muted above is logged at info level under that tag. The muted list
                // includes ch_language, which LocaleUtils uses.
                Logger.t(tag).i(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logException(Throwable throwable) {
        try {
            if (shouldLog(throwable)) {
                // Uses the throwable's own message as the log text, alongside its stack trace.
                Logger.e(throwable, throwable.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logWarn(String message) {
        try {
            if (shouldLog(message)) {
                Logger.w(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logTaggedWarning(String tag, String message) {
        try {
            if (shouldLog(message)) {
                Logger.t(tag).w(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logTrace(String message) {
        try {
            if (shouldLog(message)) {
                Logger.v(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each frame becomes a string like ==>>[Foo.run(Foo.java:42)], using Unknown Source when the
     * file name is empty, and is printed to standard output with a -------> prefix. Frames are
     * collected into the returned string only when isDatabaseException is true; otherwise the
     * result is empty.
     */
    public static String formatStackTrace(StackTraceElement[] stackTraceElements, boolean isDatabaseException) {

        StringBuffer sb = new StringBuffer("");
        try {
            for (StackTraceElement stackTraceElement : stackTraceElements) {
                String className = stackTraceElement.getClassName();
                String methodName = stackTraceElement.getMethodName();
                int lineNumber = stackTraceElement.getLineNumber();
                String systemOutMsg = "==>>"
                        + "[" + className + "." + methodName + "("
                        + (TextUtils.isEmpty(stackTraceElement.getFileName()) ? "Unknown Source"
                        : stackTraceElement.getFileName()) + ":" + lineNumber
                        + ")]";
                System.out.println("-------->" + systemOutMsg);

                if (isDatabaseException) {
                    sb.append(systemOutMsg).append("\n");
                }
            }
        } catch (Exception e) {
            // A failure partway through keeps the frames gathered so far.
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static void logDatabaseError(String errorMsg) {
        // The name carries today's date in yyyy-MM-dd form, so all errors of one day share one log
        // name.
        String permiss = "database-error-" + new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        CrashLogger.getInstance().writeLog(CrashLogger.logDir, permiss, errorMsg, true);
    }

    public static void logDatabaseException(Throwable e) {
        // Passes true so that the formatted frames are kept in the returned string, not just
        // printed.
        logDatabaseError(formatStackTrace(e.getStackTrace(), true));
    }

    // 始终返回false，日志输出被关闭
    private static boolean shouldLog(Object content) {
        return false;
    }
}
