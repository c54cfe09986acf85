package com.zalvania.base.widget.utils;

import java.util.concurrent.TimeUnit;

public class CountdownTimer {

    /**
     * Uses a 60-second countdown.
     */
    public static io.reactivex.s.b_2 startCountdown(CountdownCallback callback) {
        return startCountdownFor(callback, 60);
    }

    /**
     * onStart runs synchronously before the stream is built. With the emissions 1..totalSeconds,
     * onTick receives totalSeconds-1 down to 0, for example 59..0 for 60. A null callback is
     * allowed.
     */
    public static io.reactivex.s.b_2 startCountdownFor(CountdownCallback callback, long totalSeconds) {
        if (callback != null) {
            callback.onStart(totalSeconds);
        }

        // emits 1..totalSeconds once per second on the main thread
        return io.reactivex.d_2.m(1, totalSeconds, 0, 1, TimeUnit.SECONDS)
                .p(io.reactivex.r.b.a_2.a())
                .h(new io.reactivex.u.f_2<Long>() {
                    @Override
                    public void accept(Long time) throws Exception {
                        if (callback != null) {
                            callback.onTick(totalSeconds - time);
                        }
                    }
                })
                .f(new io.reactivex.u.a_2() {
                    @Override
                    public void run() throws Exception {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                })
                .w();
    }

    public interface CountdownCallback {
        void onStart(long totalSeconds);

        void onTick(long remainingSeconds);

        void onComplete();
    }
}
