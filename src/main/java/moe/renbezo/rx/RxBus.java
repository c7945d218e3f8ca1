/*
 * Event bus that hands any posted object to the current subscribers of one subject. Earlier events
 * are not replayed, and SerializedSubject lets post be called from several threads.
 */
package moe.renbezo.rx;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

public class RxBus {
    private final Subject<Object, Object> subject;
    private static RxBus instance;

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so separate buses can exist besides the getInstance one.
     */
    public RxBus() {
        subject = new SerializedSubject<>(PublishSubject.create());
    }

    public void post(Object o) {
        subject.onNext(o);
    }

    public Observable<Object> getObservable() {
        return subject;
    }

}
