package com.obraria.brickcoltd.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * The retry policy every model puts on its requests with retryWhen: a failed request is sent again
 * up to maxRetries times, delaySeconds apart; after that the error reaches the subscriber.
 */
public class RetryWithTime implements Function<Observable<Throwable>, ObservableSource<?>> {
    private final int maxRetries;
    private final int delaySeconds;
    private int retryCount = 0;

    public RetryWithTime(int maxRetries, int delaySeconds) {
        this.maxRetries = maxRetries;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public ObservableSource<?> apply(Observable<Throwable> errors) {
        return errors.flatMap(throwable -> {
            if (++retryCount <= maxRetries) {
                return Observable.timer(delaySeconds, TimeUnit.SECONDS);
            }
            return Observable.error(throwable);
        });
    }
}
