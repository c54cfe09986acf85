package com.dorbelia.mobile.component;

import android.app.Activity;
import android.text.TextUtils;

import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.focus.bean.DownloadRequest;
import com.zalvania.base.http.focus.stub.DownloadListener;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues download URLs and downloads the head of the queue, reporting to the bound callback;
 * bind() must be called before enqueue().
 */
public class ChannelDownloader {

    public static ChannelDownloader create() {
        return new ChannelDownloader();
    }

    private DownloadCallback callback;
    private String taskTag;
    private List<String> urls = new ArrayList<>();
    private Activity activity;

    /**
     * Always downloads urls.get(0), the oldest queued URL; the result is whatever the storage
     * permission helper returns.
     */
    private boolean startDownload() {
        return PermissionUtils.runWithStoragePermission(activity, new Runnable() {
            @Override
            public void run() {
                synchronized (urls) {
                    LogUtils.logTaggedEvent("ch_down", "--- start down ---");
                    HttpManager.getInstance().downloadFileToDefault(urls.get(0), taskTag, new DownloadListener() {
                        @Override
                        public void onStart(DownloadRequest downloadRequest) {
                        }

                        @Override
                        public void onProgress(DownloadRequest downloadRequest, double v) {
                        }

                        @Override
                        public void onComplete(DownloadRequest downloadRequest, String s) {
                            LogUtils.logTaggedEvent("ch_down_http", "--- Download manage ---");
                            // The head is removed on success and on error alike, so a failed URL
                            // is not tried again.
                            if (!urls.isEmpty()) {
                                synchronized (urls) {
                                    urls.remove(0);
                                }
                            }
                            if (null != callback) {
                                callback.onDownloadFinished(true, s);
                            }
                        }

                        @Override
                        public void onError(DownloadRequest downloadRequest, String s) {
                            LogUtils.logTaggedEvent("ch_http", "---down address file fail");
                            if (!urls.isEmpty()) {
                                synchronized (urls) {
                                    urls.remove(0);
                                }
                            }
                            if (null != callback) {
                                callback.onDownloadFinished(false, null);
                            }
                        }
                    });
                    // Start is reported after the request is issued, with the URL at the head of
                    // the queue.
                    if (null != callback) {
                        callback.onDownloadStart(urls.get(0));
                    }
                }
            }
        });
    }

    /**
     * A null or empty URL is logged and rejected with false; nothing is queued.
     */
    public boolean enqueue(String url) {
        if (TextUtils.isEmpty(url)) {
            LogUtils.logTaggedEvent("ch_down", "--- download url is null ---");
            return false;
        }
        synchronized (urls) {
            urls.add(url);
        }
        return startDownload();
    }

    public ChannelDownloader bind(Activity activity, DownloadCallback callback) {
        this.activity = activity;
        // Tag is the activity class name plus the current millis, e.g. "MainActivity" followed by
        // the timestamp digits.
        this.taskTag = activity.getClass().getSimpleName() + System.currentTimeMillis();
        this.callback = callback;
        return this;
    }

    /**
     * Sets urls to null and bind() does not recreate it, so an instance cannot be reused after
     * release.
     */
    public void release() {
        this.activity = null;
        this.callback = null;
        this.taskTag = null;
        synchronized (urls) {
            this.urls.clear();
        }
        this.urls = null;
    }

    public interface DownloadCallback {
        void onDownloadStart(final String url);
        void onDownloadFinished(boolean success, final String file);
    }
}
