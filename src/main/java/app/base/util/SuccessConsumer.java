/*
 * Delivers each value of a subscribeWithLoading stream. It hides the view's loading indicator,
 * then passes the result to onSuccess only if BeanFilterHolder accepts it.
 */
package app.base.util;

import app.base.bean.BaseResult;
import app.network.interceptor.BeanFilterHolder;

import com.priroria.baselibs.mvp.IView;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class SuccessConsumer<T extends BaseResult> implements Consumer<T> {
    final Function1 onSuccess;
    final IView view;

    SuccessConsumer(IView view, Function1 onSuccess) {
        this.view = view;
        this.onSuccess = onSuccess;
    }

    public final void accept(T it) {
        if (view != null) {
            view.hideLoading();
        }
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        // Rejected results are dropped without any error shown; onSuccess must be non-null.
        if (BeanFilterHolder.INSTANCE.shouldAccept(it)) {
            onSuccess.invoke(it);
        }
    }
}
