/*
 * Writes one progressive download action to a temporary action file and builds a DownloadTracker
 * over that file. It expects the tracker to report the action's stream key as a track for the
 * video URI. It then hands the same action to a DownloadManager that the tracker listens to, and
 * expects the tracks to be gone.
 */
package com.dorbelia.mobile.activity.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.android.exoplayer2.offline.ActionFile;
import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloaderConstructorHelper;
import com.google.android.exoplayer2.offline.StreamKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

/** Offline downloads on the ExoPlayer stand-in: tracked actions come back from the action file and end with their task. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTrackerTest {

    @Test
    public void savedDownloadsAreTrackedUntilTheirTaskEnds() throws Exception {
        File actions = File.createTempFile("actions", ".bin");
        Uri video = Uri.parse("https://media.app.example/help/intro.mp4");
        DownloadAction download = new DownloadAction(DownloadAction.TYPE_PROGRESSIVE, 0, video, false, null,
                Collections.singletonList(new StreamKey(0, 1, 2)));
        // Stored before the tracker is built, because the assertions right after its constructor
        // expect the file's actions to be loaded already.
        new ActionFile(actions).store(download);

        DownloadTracker tracker = new DownloadTracker(RuntimeEnvironment.getApplication(), null, actions);
        assertEquals(1, tracker.getTracks(video).size());
        // The 2 is the third StreamKey argument, the track index.
        assertEquals(2, tracker.getTracks(video).get(0).trackIndex);

        DownloadManager manager = new DownloadManager(new DownloaderConstructorHelper(null, null), 2, 5,
                File.createTempFile("manager", ".bin"));
        // Added before handleAction so that the tracker hears the task end.
        manager.addListener(tracker);
        manager.handleAction(download);
        assertTrue(tracker.getTracks(video).isEmpty());
    }
}
