/*
 * Builds a fresh ErrorCodeHandler on each invoke, shared as one zero-argument Kotlin function
 * through the static instance.
 */
package com.welbetec.greenchat.app;

import com.welbetec.greenchat.http.ErrorCodeHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ManagerFactory extends Lambda<ErrorCodeHandler> implements Function0<ErrorCodeHandler> {

    public static final ManagerFactory instance = new ManagerFactory();

    @Override
    public ErrorCodeHandler invoke() {
        return new ErrorCodeHandler();
    }

    ManagerFactory() {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
    }
}
