/*
 * Fresco Supplier that hands back the same MemoryCacheParams object given to its constructor on
 * every get call.
 */
package app.statusbar;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

final class FixedSupplier<T> implements Supplier<MemoryCacheParams> {
    final MemoryCacheParams value;

    FixedSupplier(MemoryCacheParams value) {
        this.value = value;
    }

    @Override
    public final MemoryCacheParams get() {
        return this.value;
    }
}
