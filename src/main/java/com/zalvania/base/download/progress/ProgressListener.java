/*
 * Callback receiving bytes transferred so far and the expected total.
 */
package com.zalvania.base.download.progress;

public interface ProgressListener {

    /**
     * 进度
     */
    void onProgress(long progress, long total);

}
