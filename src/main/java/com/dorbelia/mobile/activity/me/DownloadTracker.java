/*
 * Keeps a map from media Uri to its DownloadAction, filled from an action file when constructed
 * and written back to that file whenever an entry is dropped. DownloadManager task-state callbacks
 * drive the removals. After a removal, listeners are told and a snapshot is stored on a dedicated
 * background thread, so the caller's thread never does the file write. getTracks reads the same
 * map to report the stream keys for a Uri.
 */
package com.dorbelia.mobile.activity.me;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;

import com.google.android.exoplayer2.offline.ActionFile;
import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.android.exoplayer2.upstream.DataSource;
import com.zalvania.base.widget.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadTracker implements DownloadManager.Listener {

    /**
     * Listens for changes in the tracked downloads.
     */
    public interface Listener {

        /**
         * Called when the tracked downloads changed.
         */
        void onTrackersChanged();

    }

    private final Context appContext;
    private final CopyOnWriteArraySet<Listener> listeners;
    /**
     * One action per Uri; a later action with the same Uri replaces the earlier one.
     */
    private final HashMap<Uri, DownloadAction> trackedDownloads;
    private final ActionFile actionFile;
    /**
     * Posts action-file writes onto the looper of the HandlerThread started in the constructor.
     */
    private final Handler handler;
    private final TrackNameProvider trackNameProvider;

    private final DataSource.Factory dataSourceFactory;


    public DownloadTracker(
            Context context,
            DataSource.Factory dataSourceFactory,
            File actionFile,
            DownloadAction.Deserializer... deserializers) {
        appContext = context.getApplicationContext();
        this.dataSourceFactory = dataSourceFactory;
        this.actionFile = new ActionFile(actionFile);
        trackNameProvider = new DefaultTrackNameProvider(context.getResources());
        listeners = new CopyOnWriteArraySet<Listener>();
        trackedDownloads = new HashMap<>();

        // The thread is started before its looper is read, because getLooper returns null for a
        // thread that has not been started.
        HandlerThread actionFileWriteThread = new HandlerThread("DownloadTracker");
        actionFileWriteThread.start();
        handler = new Handler(actionFileWriteThread.getLooper());

        // An empty varargs array falls back to the library's default deserializers.
        deserializers = deserializers.length > 0 ? deserializers : DownloadAction.getDefaultDeserializers();
        // Loading runs synchronously on the constructing thread, so the map is already filled when
        // the constructor returns.
        loadActions(deserializers);
    }

    private void notifyListenersAndSave() {
        for (Listener listener : listeners) {
            listener.onTrackersChanged();
        }

        // The values are copied into an array first, so the background write stores a fixed
        // snapshot even if the map changes before the posted task runs.
        final DownloadAction[] trackedData = trackedDownloads.values().toArray(new DownloadAction[0]);
        handler.post(() -> saveActions(trackedData));
    }

    private void saveActions(DownloadAction[] trackedData) {
        try {
            actionFile.store(trackedData);
        } catch (IOException e) {
            // A failed write is only logged; the map keeps its state and the next change writes
            // the whole set again.
            LogUtils.logTaggedEvent("DownloadTracker", "Failed to store tracked actions" + e);
        }
    }

    private void loadActions(DownloadAction.Deserializer[] deserializers) {
        try {
            // If load throws, no entry is added and tracking starts from an empty map.
            DownloadAction[] trackedData = actionFile.load(deserializers);
            for (DownloadAction trackedDownload : trackedData) {
                trackedDownloads.put(trackedDownload.uri, trackedDownload);
            }
        } catch (IOException e) {
            LogUtils.logTaggedEvent("DownloadTracker", "Failed to load tracked actions" + e);
        }
    }

    @Override
    public void onTaskStateChanged(DownloadManager downloadManager, DownloadManager.TaskState downloadChange) {
        DownloadAction download = downloadChange.action;
        Uri uri = download.uri;
        boolean removed = download.isRemoveAction;

        // Only a remove action reaching state 2, or any other action reaching state 4, drops the
        // Uri; every other transition is ignored.
        if ((removed && downloadChange.state == 2)
                || (!removed && downloadChange.state == 4)) {
            // Listeners fire and the file is rewritten only when the Uri was actually tracked, so
            // untracked tasks cause no write.
            if (trackedDownloads.remove(uri) != null) {
                notifyListenersAndSave();
            }
        }
    }

    public List<StreamKey> getTracks(Uri uri) {
        // An untracked Uri yields an immutable empty list rather than null.
        if (!trackedDownloads.containsKey(uri)) {
            return Collections.emptyList();
        }
        return trackedDownloads.get(uri).getKeys();
    }

    @Override
    public void onInitialized(DownloadManager downloadManager) {
        // Do nothing
    }

    @Override
    public void onIdle(DownloadManager downloadManager) {
        // Do nothing
    }
}
