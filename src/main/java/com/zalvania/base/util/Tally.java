/*
 * Holds a package-visible count that starts at zero, and instances come only from create.
 */
package com.zalvania.base.util;

public class Tally {
    int count = 0;

    private Tally() {
    }

    /**
     * 创建一个实例
     */
    public static Tally create() {
        return new Tally();
    }

}
