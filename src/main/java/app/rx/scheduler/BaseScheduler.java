/*
 * Reusable transformer, applied with compose, that runs the upstream subscription on one scheduler
 * and delivers emissions downstream on another. Subclasses only choose the two schedulers.
 */
package app.rx.scheduler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

/**
 * 订阅线程与观察线程
 */
public abstract class BaseScheduler<T> implements ObservableTransformer<T, T> {
    private final Scheduler subscribeOnScheduler;
    private final Scheduler observeOnScheduler;

    protected BaseScheduler(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        this.subscribeOnScheduler = subscribeOnScheduler;
        this.observeOnScheduler = observeOnScheduler;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        // subscribeOn sets where the source does its work, and observeOn moves everything after it
        // to the other scheduler.
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler);
    }
}
