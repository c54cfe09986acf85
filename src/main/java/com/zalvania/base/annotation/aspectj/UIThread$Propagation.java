/*
 * Lists two propagation choices, enqueue and reuse, as enum constants.
 */
package com.zalvania.base.annotation.aspectj;

public enum UIThread$Propagation {
        /** 入队 */
        ENQUEUE,
        /** 复用 */
        REUSE
    }
