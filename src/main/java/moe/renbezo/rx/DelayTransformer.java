/*
 * Builds a transformer for Void streams, applied through compose(), that postpones each signal and
 * then delivers it on the Android main thread, because delay alone emits on RxJava's computation
 * scheduler.
 */
package moe.renbezo.rx;

import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class DelayTransformer {

    @NonNull
    public static Observable.Transformer<Void, Void> create() {
        return new Observable.Transformer<Void, Void>() {
            @Override
            public Observable<Void> call(Observable<Void> trigger) {
                // Delays each trigger by 500 ms; Void items carry no data, only timing.
                return trigger.delay(500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
