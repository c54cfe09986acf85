/*
 * Serves as a retryWhen handler. Each SocketTimeoutException up to maxRetries is answered with a
 * timer of delaySeconds, after which the source is resubscribed. Any other error, or a timeout
 * past the limit, is passed on and ends the sequence.
 */
package com.zalvania.base.http.retrofit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<Throwable>, ObservableSource<?>> {
    /**
     * retryCount starts at 0 and is pre-incremented, so with maxRetries 3 three retries happen:
     * counts 1, 2 and 3 pass and 4 fails. The count is reset for each subscription.
     */
    private long retryCount = 0;
    // 0 表示无从重,
    private long maxRetries = 3;
    /**
     * Seconds to wait before each retry, fixed per instance.
     */
    private long delaySeconds;

    public RetryWithDelay(long delaySeconds){
        this.delaySeconds = delaySeconds;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> throwableFlowable) throws Exception {
        retryCount = 0;
        return throwableFlowable.flatMap(new Function<Throwable, ObservableSource<?>>() {

            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                if (throwable instanceof SocketTimeoutException) {
                    if (++retryCount <= maxRetries) {
                        // With delaySeconds 2, timeouts one to three each resubscribe after about
                        // two seconds, and the fourth is re-emitted.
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
