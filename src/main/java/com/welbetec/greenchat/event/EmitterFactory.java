/*
 * A no-argument Kotlin function object: each invoke builds a new Emitter with a null argument, and
 * INSTANCE is the shared factory.
 */
package com.welbetec.greenchat.event;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * @ClassName EmitterFactory
 */
final class EmitterFactory extends Lambda<Emitter> implements Function0<Emitter> {
    public static final EmitterFactory INSTANCE = new EmitterFactory();

    EmitterFactory() {
        super(0);
    }

    @Override
    public final Emitter invoke() {
        return new Emitter(null);
    }
}
