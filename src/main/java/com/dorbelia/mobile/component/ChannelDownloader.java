/*
 * Keeps a list of download URLs and starts a download for each URL as soon as enqueue() adds it.
 * The download runs through the storage-permission helper and HttpManager, tagged with the name
 * that bind() builds. When a request completes or fails, its URL is removed from the list and the
 * bound callback is told the outcome. bind() supplies the activity, tag and callback that every
 * download reads, so it must come first; release() drops all of them and leaves the list field
 * null, which ends the object's use.
 */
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
 * Queues download URLs and downloads each one as it is queued, reporting to the bound callback;
 * bind() must be called before enqueue().
 */
public class ChannelDownloader {

    /**
     * Static factory; the instance has no activity, tag or callback until bind() is called.
     */
    public static ChannelDownloader create() {
        return new ChannelDownloader();
    }

    /**
     * Null until bind() and again after release(); every use checks for null before calling it.
     */
    private DownloadCallback callback;
    private String taskTag;
    /**
     * Pending URLs, used as its own lock by enqueue(), release() and both download outcomes.
     */
    private List<String> urls = new ArrayList<>();
    private Activity activity;

    /**
     * Downloads the most recently queued URL; the result is whatever the storage
     * permission helper returns.
     */
    private boolean startDownload() {
        // Copied into a final local so the anonymous classes can capture it; they keep using this
        // list even after release() sets the field to null.
        final List<String> queue = urls;
        final String url;
        synchronized (queue) {
            // Picks the last entry, which is the URL enqueue() has just added: with [a, b] queued,
            // this call downloads b. The list is never empty here because enqueue() adds before
            // calling.
            url = queue.get(queue.size() - 1);
        }
        return PermissionUtils.runWithStoragePermission(activity, new Runnable() {
            @Override
            public void run() {
                synchronized (queue) {
                    LogUtils.logTaggedEvent("ch_down", "--- start down ---");
                    // The request carries the tag built in bind(), so every download from one
                    // binding shares the same tag.
                    HttpManager.getInstance().downloadFileToDefault(url, taskTag, new DownloadListener() {
                        @Override
                        public void onStart(DownloadRequest downloadRequest) {
                        }

                        @Override
                        public void onProgress(DownloadRequest downloadRequest, double v) {
                        }

                        @Override
                        public void onComplete(DownloadRequest downloadRequest, String s) {
                            LogUtils.logTaggedEvent("ch_down_http", "--- Download manage ---");
                            // The URL is removed on success and on error alike, so a failed URL
                            // is not tried again.
                            if (!queue.isEmpty()) {
                                synchronized (queue) {
                                    queue.remove(url);
                                }
                            }
                            if (null != callback) {
                                // Success passes on the string that the HTTP layer gave to
                                // onComplete.
                                callback.onDownloadFinished(true, s);
                            }
                        }

                        @Override
                        public void onError(DownloadRequest downloadRequest, String s) {
                            LogUtils.logTaggedEvent("ch_http", "---down address file fail");
                            if (!queue.isEmpty()) {
                                synchronized (queue) {
                                    queue.remove(url);
                                }
                            }
                            if (null != callback) {
                                // Failure reports no file, so callers must handle a null second
                                // argument.
                                callback.onDownloadFinished(false, null);
                            }
                        }
                    });
                    // Start is reported after the request is issued, with the URL being
                    // downloaded.
                    if (null != callback) {
                        callback.onDownloadStart(url);
                    }
                }
            }
        });
    }

    /**
     * A null or empty URL is refused with false and is never queued; otherwise the result is
     * whatever startDownload() returns.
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

    /**
     * The activity must be non-null because its class name starts the tag; an activity class named
     * MainActivity gives "MainActivity" followed by the current millisecond count.
     */
    public ChannelDownloader bind(Activity activity, DownloadCallback callback) {
        this.activity = activity;
        this.taskTag = activity.getClass().getSimpleName() + System.currentTimeMillis();
        this.callback = callback;
        return this;
    }

    /**
     * The list is cleared under its own lock before the field is nulled, so no entries stay in the
     * list that running download callbacks still hold.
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
