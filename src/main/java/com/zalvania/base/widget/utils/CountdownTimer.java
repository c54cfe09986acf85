/*
 * Runs a seconds countdown with RxJava and reports it to a CountdownCallback. onStart runs
 * synchronously on the caller's thread, then onTick and onComplete run on the Android main thread.
 * The returned Disposable is the only handle for stopping it early; once disposed, no further
 * ticks arrive and onComplete is not called.
 */
package com.zalvania.base.widget.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class CountdownTimer {

    /**
     * Counts down 60 seconds.
     */
    public static Disposable startCountdown(CountdownCallback callback) {
        return startCountdownFor(callback, 60);
    }

    /**
     * With totalSeconds 0 no tick is emitted and only onComplete runs; a negative value makes
     * intervalRange throw after onStart has already been called.
     */
    public static Disposable startCountdownFor(CountdownCallback callback, long totalSeconds) {
        if (callback != null) {
            callback.onStart(totalSeconds);
        }

        // emits 1..totalSeconds once per second on the main thread
        return Flowable.intervalRange(1, totalSeconds, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long time) throws Exception {
                        if (callback != null) {
                            // time runs from 1 to totalSeconds, so for 60 the ticks report 59, 58
                            // and so on down to 0, the first one right away because the initial
                            // delay is 0.
                            callback.onTick(totalSeconds - time);
                        }
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                })
                .subscribe();
    }

    public interface CountdownCallback {
        void onStart(long totalSeconds);

        void onTick(long remainingSeconds);

        void onComplete();
    }
}
