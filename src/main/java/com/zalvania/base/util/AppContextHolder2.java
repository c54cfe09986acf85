package com.zalvania.base.util;

/**
 * The second name callers use for {@link AppContextHolder}; the same holder.
 */
public final class AppContextHolder2 extends AppContextHolder {

    private AppContextHolder2() {
    }
}
