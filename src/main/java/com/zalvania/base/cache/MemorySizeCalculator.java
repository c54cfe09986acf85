/*
 * Constants that turn the app's heap limit into a capped cache size. Each reads
 * ActivityManager.getMemoryClass, the per-app heap limit in megabytes, multiplies it by a fraction
 * and by 1024, truncates the result to int and caps it. The _ALT variants reach the service
 * through Context.ACTIVITY_SERVICE, whose value is "activity", so they give the same numbers.
 */
package com.zalvania.base.cache;

import android.app.ActivityManager;
import android.content.Context;

public interface MemorySizeCalculator {
    /** Size of a screen's own data cache (BaseSupportActivity). */
    MemorySizeCalculator ACTIVITY_CACHE = new MemorySizeCalculator() {
        @Override
        public int calculateCacheSize(Context context) {
            return LOW_LIMIT_150_FRACTION_002.calculateCacheSize(context);
        }
    };
    MemorySizeCalculator LOW_LIMIT_150_FRACTION_002 = new MemorySizeCalculator() {
        @Override
        public int calculateCacheSize(Context context) {
            // Example: memory class 64 gives 64 × 0.002 × 1024 = 131.07, truncated to 131; memory
            // class 256 gives 524, which is capped to 150.
            int size = (int)((float)((ActivityManager)context.getSystemService("activity")).getMemoryClass() * 0.002F * 1024.0F);
            return size >= 150 ? 150 : size;
        }
    };
    MemorySizeCalculator LOW_LIMIT_150_FRACTION_002_ALT = new MemorySizeCalculator() {
        @Override
        public int calculateCacheSize(Context context) {
            int size = (int)((float)((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 0.002F * 1024.0F);
            return size >= 150 ? 150 : size;
        }
    };

    MemorySizeCalculator HIGH_LIMIT_500_FRACTION_005 = new MemorySizeCalculator() {
        @Override
        public int calculateCacheSize(Context context) {
            int size = (int)((float)((ActivityManager)context.getSystemService("activity")).getMemoryClass() * 0.005F * 1024.0F);
            return size >= 500 ? 500 : size;
        }
    };

    MemorySizeCalculator LOW_LIMIT_80_FRACTION_0008 = new MemorySizeCalculator() {
        @Override
        public int calculateCacheSize(Context context) {
            // Example: memory class 64 gives 52, and 128 gives 104, which is capped to 80.
            int size = (int)((float)((ActivityManager)context.getSystemService("activity")).getMemoryClass() * 0.0008F * 1024.0F);
            return size >= 80 ? 80 : size;
        }
    };

    MemorySizeCalculator LOW_LIMIT_80_FRACTION_0008_ALT = new MemorySizeCalculator() {
        @Override
        public int calculateCacheSize(Context context) {
            int size = (int)((float)((ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() * 0.0008F * 1024.0F);
            return size >= 80 ? 80 : size;
        }
    };

    int calculateCacheSize(Context context);
}
