package com.zalvania.base.http.retrofit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    /**
     * retryCount starts at 1 and is pre-incremented, so with maxRetries 3 only two retries happen:
     * counts 2 and 3 pass and 4 fails. The count is never reset, so an instance reused across
     * subscriptions shares it.
     */
    private long retryCount = 1;
    // 0 表示无从重,
    private long maxRetries = 3;
    private long delaySeconds;

    public RetryWithDelay(long delaySeconds){
        this.delaySeconds = delaySeconds;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> throwableFlowable) throws Exception {
        return throwableFlowable.flatMap(new Function<Throwable, ObservableSource<?>>() {

            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                // Only socket timeouts are retried. Every other error ends the stream at once.
                if (throwable instanceof SocketTimeoutException) {
                    if (++retryCount <= maxRetries) {
                        return Observable.timer(delaySeconds, TimeUnit.SECONDS);
                    }
                } else {
                    return Observable.error(throwable);
                }
                return Observable.error(throwable);
            }
        });
    }
}
