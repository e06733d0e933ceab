/*
 * Handles a failed subscribeWithLoading stream. It runs the caller's error callback if one was
 * given. Then, when a view is attached, it hides the loading indicator and shows the error text
 * mapped by ExceptionHandler.
 */
package app.base.util;

import app.base.http.exception.ExceptionHandler;

import com.priroria.baselibs.mvp.IView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class ErrorConsumer<T> implements Consumer<Throwable> {
    final Function1 onError;
    final IView view;

    ErrorConsumer(Function1 onError, IView view) {
        this.onError = onError;
        this.view = view;
    }

    @Override
    public final void accept(Throwable it) {
        // The callback runs before the view reacts, so it sees the error while the loading
        // indicator is still shown.
        if (onError != null) {
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            onError.invoke(it);
        }

        if (view != null) {
            view.hideLoading();
        }

        if (view != null) {
            ExceptionHandler.ErrorMapper errorInfoMapper = ExceptionHandler.mapper;
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            view.showError(errorInfoMapper.map(it));
        }

    }
}
