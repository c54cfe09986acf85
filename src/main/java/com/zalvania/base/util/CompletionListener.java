package com.zalvania.base.util;

/**
 * 完成结果监听
 */

public interface CompletionListener {
    /**
     * 开始
     */
    void onStart();

    /**
     * 完成
     */
    void onComplete();
}
