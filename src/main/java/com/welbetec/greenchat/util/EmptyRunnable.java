/*
 * A single shared no-op Runnable for callers that need a Runnable but no action.
 */
package com.welbetec.greenchat.util;

/**
 * 空实现的Runnable
 */
final class EmptyRunnable implements Runnable {

    public static final EmptyRunnable INSTANCE = new EmptyRunnable();

    /**
     * 不执行任何操作
     */
    @Override
    public final void run() {}

}
