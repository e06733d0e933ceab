/*
 * Map.forEach callback that adds each key and value as a text form field on the
 * MultipartBody.Builder held in a shared ObjectRef, writing the builder back after each entry.
 */
package app.statusbar;

import kotlin.jvm.internal.Ref;

import okhttp3.MultipartBody;

import java.util.function.BiConsumer;

final class MapFormFieldAppender<T, U> implements BiConsumer<Object, Object> {
    final Ref.ObjectRef holder;

    MapFormFieldAppender(Ref.ObjectRef holder) {
        this.holder = holder;
    }

    @Override
    public final void accept(Object key, Object value) {
        MultipartBody.Builder builder = (MultipartBody.Builder) this.holder.element;
        builder.addFormDataPart(String.valueOf(key), String.valueOf(value));
        this.holder.element = builder;
    }
}
