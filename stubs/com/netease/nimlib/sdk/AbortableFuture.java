// Stand-in for the Netease NIM SDK (not to be had here: Android-only native libraries and Netease's servers).
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
