/*
 * Measures elapsed time from a System.nanoTime() start value, either logging it in debuggable
 * builds or checking it against a 2000 ms limit.
 */
package com.zalvania.base.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.widget.utils.LogUtils;

/**
 * 耗时记录
 */
public class TimeLog {

    private static boolean isDebuggable() {
        Context context = AppContextHolder2.getInstance().getContext();
        return context.getApplicationInfo() != null && ( 0 != ( context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) );
    }

    /**
     * 日志打印（仅调试包）；
     */
    public static void logElapsed(String methodName, long startTime) {
        long endTime = System.nanoTime();
        // Long integer division truncates before widening to double, so 2,999,999 ns gives 2.0 ms,
        // not 2.999999.
        double elapsed = ( endTime - startTime ) / ( 1000 * 1000 );
        if ( isDebuggable() ) LogUtils.logTaggedEvent( "ch_http", new StringBuffer( "--- method " ).append( methodName ).append( " take >>> " ).append( elapsed ).append( " ms" ).toString() );
    }

    /**
     * 耗时（毫秒，整数部分）是否在 0 到 2000 之间
     */
    public static boolean isFastEnough(long startTime) {
        long endTime = System.nanoTime();
        double elapsed = ( endTime - startTime ) / ( 1000 * 1000 );
        // A run under 1 ms gives 0 and so does not count as fast enough.
        if ( elapsed > 0 && elapsed < 2000 ) return true;
        return false;
    }
}
