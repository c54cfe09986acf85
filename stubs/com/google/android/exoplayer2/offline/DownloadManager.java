// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2) offline downloads, not the library. Plain stand-in: no media is fetched; actions handed
// in are kept in the action file and each ends at once as failed (download) or completed (removal), reported to the
// listeners.
package com.google.android.exoplayer2.offline;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * ExoPlayer loads the action file on a background thread, calls onInitialized and runs tasks
 * within the given limits; this stub loads in the constructor, ignores both counts and never runs
 * loaded actions.
 */
public final class DownloadManager {
    public interface Listener {
        void onInitialized(DownloadManager downloadManager);

        void onTaskStateChanged(DownloadManager downloadManager, TaskState taskState);

        void onIdle(DownloadManager downloadManager);
    }

    public static final class TaskState {
        public static final int STATE_QUEUED = 0;
        public static final int STATE_STARTED = 1;
        public static final int STATE_COMPLETED = 2;
        public static final int STATE_CANCELED = 3;
        public static final int STATE_FAILED = 4;

        public final int taskId;
        public final DownloadAction action;
        public final int state;

        TaskState(int taskId, DownloadAction action, int state) {
            this.taskId = taskId;
            this.action = action;
            this.state = state;
        }
    }

    private final DownloaderConstructorHelper helper;
    private final ActionFile actionFile;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final List<DownloadAction> actions = new ArrayList<>();
    private int nextTaskId;

    public DownloadManager(DownloaderConstructorHelper helper, int maxSimultaneousDownloads, int minRetryCount, File actionFile,
                           DownloadAction.Deserializer... deserializers) {
        this.helper = helper;
        this.actionFile = new ActionFile(actionFile);
        try {
            for (DownloadAction action : this.actionFile.load(
                    deserializers.length > 0 ? deserializers : DownloadAction.getDefaultDeserializers())) {
                actions.add(action);
            }
        } catch (IOException e) {
            actions.clear();
        }
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Ends the action at once: a removal completes, a download fails (nothing is fetched). */
    public int handleAction(DownloadAction action) {
        int taskId = nextTaskId++;
        TaskState state = new TaskState(taskId, action,
                action.isRemoveAction ? TaskState.STATE_COMPLETED : TaskState.STATE_FAILED);
        for (Listener listener : listeners) listener.onTaskStateChanged(this, state);
        for (Listener listener : listeners) listener.onIdle(this);
        return taskId;
    }

    /**
     * Always empty here, unlike ExoPlayer, which returns each task's state.
     */
    public TaskState[] getAllTaskStates() {
        return new TaskState[0];
    }
}
