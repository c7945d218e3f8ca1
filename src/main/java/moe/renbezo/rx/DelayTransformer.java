package moe.renbezo.rx;

import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class DelayTransformer {

    @NonNull
    public static Observable.Transformer<Void, Void> create() {
        return new Observable.Transformer<Void, Void>() {
            @Override
            public Observable<Void> call(Observable<Void> trigger) {
                // Applies trigger.c with 500 ms to each trigger; Void items carry no data, only
                // timing.
                return trigger.c(500L, TimeUnit.MILLISECONDS)
                        .a(rx.a.b.a.nl());
            }
        };
    }
}
