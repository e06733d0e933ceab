/*
 * Map.forEach callback that turns each map entry into a text form part on the shared builder,
 * converting keys and values with String.valueOf, so a null becomes the text null.
 */
package app.statusbar;

import kotlin.jvm.internal.Ref;

import okhttp3.MultipartBody;

import java.util.function.BiConsumer;

final class MapFormPartAppender<T, U> implements BiConsumer<Object, Object> {
    final Ref.ObjectRef holder;

    MapFormPartAppender(Ref.ObjectRef holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object key, Object value) {
        MultipartBody.Builder builder = (MultipartBody.Builder) this.holder.element;
        builder.addFormDataPart(String.valueOf(key), String.valueOf(value));
        this.holder.element = builder;
    }
}
