/*
 * Downloads an APK through the system DownloadManager while a bound client watches its progress.
 * Binding starts the download. A ContentObserver on the downloads provider then schedules a query
 * once a second on a single-thread executor. Each query result is posted to the main-thread
 * handler and passed to the static listener as a 0 to 1 fraction. A broadcast receiver reports
 * completion of the enqueued id with the value 2, stops polling, and stops the service if the
 * system returns a file URI. onDestroy stops polling and unregisters the receiver and observer.
 */
package com.zalvania.base.component.update;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.zalvania.base.R;
import com.zalvania.base.widget.utils.LogUtils;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DownloadService extends Service {

    private static final String TAG = DownloadService.class.getSimpleName();

    /**
     * Public so the dialog can rebuild the downloaded file's path from this directory plus the
     * file name the listener reports.
     */
    public static final String downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator;
    private DownloadBinder binder;
    private BroadcastReceiver receiver;
    private DownloadObserver observer;
    private DownloadManager downloadManager;
    /**
     * Id returned by enqueue; both the progress query and the completion receiver match against
     * it.
     */
    private long downloadId;
    /**
     * Static, so the listener set through any instance is the one every handler and receiver
     * calls.
     */
    public static ProgressListener listener;
    private String downloadUrl;
    /**
     * Replaced in startDownload; from API 29 it gains a timestamp prefix, which is why it is
     * passed to the listener with every update.
     */
    private String fileName = "simple.apk";
    private ScheduledExecutorService executor;

    public class DownloadBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    /**
     * Created on the thread that builds the service, so messages posted from the executor thread
     * reach the listener on that thread. Messages with what 1 carry downloaded bytes in arg1,
     * total bytes in arg2 and the status as obj.
     */
    public Handler handler = new Handler() {
        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the -1 placeholders from queryStatus and an unknown total, which also keeps
            // the division off zero; for example 2,500,000 of 10,000,000 bytes gives 0.25.
            if (listener != null && 1 == msg.what && msg.arg1 >= 0 && msg.arg2 > 0) {
                listener.onProgress((float) msg.arg1 / msg.arg2, fileName);
            }
        }
    };

    // 定期查询下载进度
    private Runnable queryTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the executor thread; queryProgress hands the result to the handler instead
            // of calling the listener from this thread.
            DownloadService.this.queryProgress();
        }
    };

    /**
     * Shutting down the executor ends the periodic queries, and clearing the handler drops
     * progress messages already queued, so no stale fraction arrives after completion.
     */
    private void stopTasks() {
        if (executor != null && !executor.isShutdown()) executor.shutdown();
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    /**
     * The observer is built first because its constructor creates the executor that the query task
     * needs; the completion receiver is registered only after enqueue has set downloadId.
     */
    private void startDownload(String downloadUrl) {
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        observer = new DownloadObserver();
        registerObserver();
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        // Below API 29 a fixed name is reused, and the dialog deletes that file beforehand; from
        // API 29 a timestamp prefix makes each download's name unique.
        if (Build.VERSION.SDK_INT < 29) {
            fileName = "simple.apk";
            request.setDestinationInExternalPublicDir("/download/", fileName);
        } else {
            fileName = System.currentTimeMillis() + "simple.apk";
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        }
        request.setTitle(getString(R.string.str_dorbelia_downloading));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setVisibleInDownloadsUi(true);
        request.allowScanningByMediaScanner();
        downloadId = downloadManager.enqueue(request);
        // 注册广播接收者，监听下载状态
        registerCompleteReceiver();
    }

    /**
     * Returns {downloaded bytes, total bytes, status}; when no row matches the id the array stays
     * {-1, -1, 0}, which the handler then ignores. The cursor is closed in finally even if a
     * column lookup throws.
     */
    private int[] queryStatus(long downloadId) {
        int[] progress = {-1, -1, 0};
        Cursor cursor = null;
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        try {
            cursor = downloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                progress[0] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)); // 已经下载的字节数
                progress[1] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)); // 总需下载的字节数
                progress[2] = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)); // 下载状态
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return progress;
    }

    private void queryProgress() {
        int[] progress = queryStatus(downloadId);
        // The status travels as the message object; the handler reads only arg1 and arg2.
        handler.sendMessage(handler.obtainMessage(1, progress[0], progress[1], progress[2]));
    }

    private void registerCompleteReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        receiver = new CompleteReceiver();
        registerReceiver(receiver, filter);
    }

    /**
     * Watches only the download list URI itself, not its descendants; each change arrives in
     * onChange on the handler's thread.
     */
    private void registerObserver() {
        if (observer != null) {
            getContentResolver().registerContentObserver(
                    Uri.parse("content://downloads/my_downloads"), false, observer);
        }
    }

    private void unregisterCompleteReceiver() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private void unregisterObserver() {
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
        }
    }

    public void setProgressListener(ProgressListener rl) {
        listener = rl;
    }

    @Override
    public IBinder onBind(Intent intent) {
        downloadUrl = intent.getStringExtra("download_url");
        // Binding is what starts the download, using the URL from the download_url extra.
        startDownload(downloadUrl);
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built here so it already exists when onBind returns it.
        binder = new DownloadBinder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Polling stops before the receiver and observer are unregistered.
        stopTasks();
        unregisterCompleteReceiver();
        unregisterObserver();
    }

    public interface ProgressListener {
        /**
         * Progress is a 0 to 1 fraction while downloading and exactly 2 once the download has
         * completed.
         */
        void onProgress(float progress, String fileName);
    }

    /**
     * 广播监听下载的各个状态
     */
    private class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to -1 when the extra is absent, which the id check below rejects.
            long completeDownLoadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String action = intent.getAction();
            switch (action) {
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                    // 如果当前下载完成的ID跟存储的下载ID相同，则通知下载完成
                    if (downloadId == completeDownLoadId && completeDownLoadId != -1 && downloadManager != null) {
                        // Broadcasts for other downloads fail the id check; the service stops
                        // itself only when the system returns a URI for the finished file.
                        Uri uri = downloadManager.getUriForDownloadedFile(downloadId);
                        stopTasks();
                        if (uri != null) {
                            LogUtils.logTaggedEvent(TAG, "广播监听下载完成，APK存储路径为 ：" + uri.getPath());
                            stopSelf();
                        }
                        if (listener != null) {
                            // 2 lies outside the 0 to 1 range of normal updates, so the dialog
                            // treats it as completion.
                            listener.onProgress(2, fileName);
                        }
                    }
                    break;
                case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                    break;
            }
        }
    }

    /**
     * 数据库监听下载的进度变化
     */
    private class DownloadObserver extends ContentObserver {
        public DownloadObserver() {
            // Change callbacks are delivered through the service handler. Because the executor is
            // created here, it exists only after startDownload has built the observer.
            super(handler);
            executor = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            // Every change notification schedules the query task to run at once and then each
            // second, until stopTasks shuts the executor down.
            executor.scheduleAtFixedRate(queryTask, 0, 1, TimeUnit.SECONDS);

        }
    }
}
