/*
 * BaseScheduler subclass fixed to RxJava's IO scheduler and the Android main-thread scheduler,
 * passed in that order.
 */
package app.rx.scheduler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换调度器
 */
public final class ThreadSwitchingScheduler<T> extends BaseScheduler<T> {
    public ThreadSwitchingScheduler() {
        super(Schedulers.io(), AndroidSchedulers.mainThread());
    }
}
