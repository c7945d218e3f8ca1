/*
 * Lets callers pick images through GetImageActivity as an RxJava Observable of File. A Builder
 * collects options, and build() hands them to the singleton. Each subscription takes the lowest
 * free request code, starts the activity with that code and the options, and stores the subscriber
 * under it. The deliver methods route results back by code; error or completion removes the
 * subscriber so its code can be reused.
 */
package moe.renbezo.getimage;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;

import java.io.File;

import moe.renbezo.baseutils.Init;

import rx.Observable;
import rx.Subscriber;

public class GetImage {

    private static GetImage sInstance;

    /**
     * Keyed by request code; an entry lives from subscription until deliverError or
     * deliverComplete removes it.
     */
    private SparseArray<Subscriber<? super File>> callbacks = new SparseArray<>();

    public static GetImage getInstance() {
        if (sInstance == null) {
            synchronized (GetImage.class) {
                if (sInstance == null) {
                    sInstance = new GetImage();
                }
            }
        }
        return sInstance;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Passes a picked image to the subscriber registered for the request code.
     *
     * @param path path of the image.
     */
    void deliverResult(@Nullable File path, int requestCode) {
        final Subscriber subscriber = callbacks.get(requestCode);
        // A null path or an unknown code is dropped; the entry stays registered, so more files for
        // the same request can still arrive.
        if (subscriber != null && path != null) {
            subscriber.onNext(path);
        }
    }

    void deliverError(Throwable error, int requestCode) {
        final Subscriber subscriber = callbacks.get(requestCode);
        callbacks.remove(requestCode);
        if (subscriber != null) {
            subscriber.onError(error);
        }
    }

    void deliverComplete(int requestCode) {
        final Subscriber subscriber = callbacks.get(requestCode);
        callbacks.remove(requestCode);
        if (subscriber != null) {
            subscriber.onCompleted();
        }
    }

    private Observable<File> createObservable(final Builder builder) {
        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                // Shares the lock with getInstance so concurrent subscribes never take the same
                // code. Example: with codes 1 and 2 registered the loop stops at 3; once 1 is
                // removed, the next subscribe reuses 1.
                synchronized (GetImage.class) {
                    // find the first request code not yet in use
                    int requestCode = 1;
                    for (; ; ) {
                        if (callbacks.get(requestCode) == null) {
                            break;
                        } else {
                            requestCode++;
                        }
                    }

                    final Intent intent = GetImageActivity.newIntent(Init.getApplication(),

                            /* generated request id */
                            requestCode,

                            builder.showGif, builder.isSingle, builder.showCamera, builder.cropEnabled,
                            builder.maxArraySize, builder.thumbnailSize, builder.maxWidth, builder.maxHeight);

                    // Required because startActivity is called on the Application context, not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    Init.getApplication().startActivity(intent);


                    // Registered while still holding the lock, so no other subscribe can claim
                    // this code first.
                    callbacks.append(requestCode, subscriber);
                }
            }
        });
    }

    public static final class Builder {

        private boolean cropEnabled = false;
        private boolean showCamera = true;
        private boolean isSingle = true;
        private boolean showGif = false;
        private int maxArraySize = Integer.MAX_VALUE;
        private int thumbnailSize = 150;
        private int maxWidth = 1920;
        private int maxHeight = 1920;

        @NonNull
        public Builder setCropEnabled(boolean cropEnabled) {
            this.cropEnabled = cropEnabled;
            return this;
        }

        @NonNull
        public Builder setSingle(boolean single) {
            isSingle = single;
            return this;
        }

        @NonNull
        public Builder setShowGif(boolean showGif) {
            this.showGif = showGif;
            return this;
        }

        @NonNull
        public Observable<File> build() {
            // Nothing starts until subscription; each subscription launches its own picker under
            // its own request code.
            return getInstance().createObservable(this);
        }
    }
}
