// Stand-in for the Netease NIM SDK (not to be had here: Android-only native libraries and Netease's servers).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
