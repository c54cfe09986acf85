/*
 * Plays the bundled new-order sound for bound clients. A client binds, gets a VoiceBinder, and
 * calls playSound with an optional listener that runs once playback ends. Each call creates a
 * fresh MediaPlayer that releases itself on completion, and onDestroy releases whatever player is
 * still held.
 */
package com.dorbelia.mobile.receiver.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;

/**
 * 播放声音的服务
 */
public class VoiceService extends Service {

    private MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Returning true asks the framework to call onRebind, rather than onBind, when clients
        // bind again after all of them have unbound.
        return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    private VoiceBinder binder = new VoiceBinder();
    public class VoiceBinder extends Binder {
        public void playSound(PlayCompleteListener listener) {
            playNewOrderSound(listener);
        }
    }

    private void playNewOrderSound(PlayCompleteListener listener) {
        try {
            mediaPlayer = MediaPlayer.create(MyApplication.getInstance(), R.raw.new_order);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The field is cleared only while it still refers to this player, so a player
                    // started by a later call is not dropped.
                    if (mediaPlayer == mp) {
                        mediaPlayer = null;
                    }
                    mp.release();
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            });
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface PlayCompleteListener {
        void onComplete();
    }
}
