/*
 * Creates threads through a delegate factory, then applies an optional name, priority, daemon flag
 * and uncaught handler. The nested builder collects these settings and passes itself to the
 * private constructor. It then clears its fields, so each factory keeps its own copy. Any option
 * left null keeps whatever the delegate set.
 */
package com.welbetec.greenchat.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 命名线程工厂类
 */
public class NamedThreadFactory implements ThreadFactory {

    /**
     * Falls back to Executors.defaultThreadFactory when the builder has no factory.
     */
    private final ThreadFactory delegate;
    private final String namePattern;
    private final Integer priority;
    private final Boolean daemon;
    private final Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    /**
     * Shared by every thread this factory makes; the atomic increment gives each concurrent call a
     * distinct number, starting at 1.
     */
    private final AtomicLong counter;

    private NamedThreadFactory(NamedThreadFactoryBuilder namedFactoryBuilder) {
        this.delegate = namedFactoryBuilder.threadFactory == null ? Executors.defaultThreadFactory() :
                namedFactoryBuilder.threadFactory;
        this.namePattern = namedFactoryBuilder.namePattern;
        this.priority = namedFactoryBuilder.priority;
        this.daemon = namedFactoryBuilder.daemon;
        this.uncaughtExceptionHandler = namedFactoryBuilder.uncaughtExceptionHandler;

        this.counter = new AtomicLong();
    }

    @Override
    public Thread newThread(Runnable r) {
        final Thread thread = getThreadFactory().newThread(r);

        applyThreadOptions(thread);

        return thread;
    }

    private void applyThreadOptions(Thread thread) {
        if (getNamePattern() != null) {
            final Long count = counter.incrementAndGet();
            // The pattern receives one long argument: "worker-%d" names threads worker-1, worker-2
            // and so on, and a pattern without a placeholder gives every thread the same name.
            thread.setName(String.format(getNamePattern(), count));
        }

        if (getUncaughtExceptionHandler() != null) {
            thread.setUncaughtExceptionHandler(getUncaughtExceptionHandler());
        }

        if (getPriority() != null) {
            thread.setPriority(getPriority());
        }

        if (getDaemon() != null) {
            thread.setDaemon(getDaemon());
        }
    }

    public final Boolean getDaemon() {
        return daemon;
    }

    public final String getNamePattern() {
        return namePattern;
    }

    public final Integer getPriority() {
        return priority;
    }

    public final Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
        return uncaughtExceptionHandler;
    }

    public final ThreadFactory getThreadFactory() {
        return delegate;
    }

    /**
     * 实现NamedThreadFactory的建造者类
     */
    public static class NamedThreadFactoryBuilder implements GenericMarker<NamedThreadFactory> {

        private ThreadFactory threadFactory;
        private String namePattern;
        private Integer priority;
        private Boolean daemon;
        private Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

        /**
         * 设置线程的命名模式
         */
        public NamedThreadFactoryBuilder setNamePattern(String namePattern) {
            // Null is rejected here, so a factory has a null pattern only when this setter was
            // never called on the builder.
            if (namePattern == null) {
                throw new NullPointerException("Naming pattern must not be null!");
            }
            this.namePattern = namePattern;
            return this;
        }

        /**
         * 设置是否为守护线程
         */
        public NamedThreadFactoryBuilder setDaemon(boolean daemon) {
            this.daemon = daemon;
            return this;
        }

        public NamedThreadFactory build() {
            NamedThreadFactory namedThreadFactory = new NamedThreadFactory(this);

            // 构建后重置属性
            reset();
            return namedThreadFactory;
        }

        /**
         * 重置属性
         */
        public void reset() {
            this.threadFactory = null;
            this.namePattern = null;
            this.priority = null;
            this.daemon = null;
            this.uncaughtExceptionHandler = null;
        }

    }

}
