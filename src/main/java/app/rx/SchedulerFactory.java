/*
 * Singleton factory whose create returns a new ThreadSwitchingScheduler on each call, typed to the
 * caller's element type.
 */
package app.rx;

import app.rx.scheduler.ThreadSwitchingScheduler;

/**
 * 创建调度器的工具类
 */
public final class SchedulerFactory {
    public static final SchedulerFactory INSTANCE = new SchedulerFactory();

    private SchedulerFactory() {
    }

    public final <T> ThreadSwitchingScheduler<T> create() {
        return new ThreadSwitchingScheduler<>();
    }
}
