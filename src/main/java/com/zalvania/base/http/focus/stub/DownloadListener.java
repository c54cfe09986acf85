/*
 * Callbacks for one download's lifecycle: it starts, reports progress, then completes with the
 * saved file path or fails with an error message.
 */
package com.zalvania.base.http.focus.stub;

import com.zalvania.base.http.focus.bean.DownloadRequest;

/**
 * 下载监听接口
 */
public interface DownloadListener {
    void onStart(DownloadRequest item);
    void onProgress(DownloadRequest item, double progress);
    void onComplete(DownloadRequest item, String filePath);
    void onError(DownloadRequest item, String error);
}
