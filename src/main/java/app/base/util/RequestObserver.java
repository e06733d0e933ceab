/*
 * Observer behind subscribeWithListener that ties one request to a view and a model. On subscribe
 * it may show loading, hands the Disposable to the model, and cancels at once when the device is
 * offline. Each BaseResult hides loading and reaches onSuccess only if BeanFilterHolder accepts
 * it. Errors run onError, then show the mapped message.
 */
package app.base.util;

import app.base.bean.BaseResult;
import app.statusbar.NetworkUtils;
import app.base.http.exception.ExceptionHandler;
import app.network.interceptor.BeanFilterHolder;

import com.priroria.baselibs.mvp.IModel;
import com.priroria.baselibs.mvp.IView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RequestObserver implements Observer {
    final Function1 onSuccess;
    final Function1 onError;
    final IView view;
    final boolean showLoading;
    final IModel listener;

    RequestObserver(IView view, boolean showLoading, IModel listener, Function1 onSuccess, Function1 onError) {
        this.view = view;
        this.showLoading = showLoading;
        this.listener = listener;
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    public void handleResult(BaseResult t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        if (this.view != null) {
            this.view.hideLoading();
        }

        // onSuccess is called without a null check, so it must be non-null; rejected results are
        // dropped after loading is hidden.
        if (BeanFilterHolder.INSTANCE.shouldAccept(t)) {
            this.onSuccess.invoke(t);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        Intrinsics.checkParameterIsNotNull(d, "d");
        if (this.showLoading && this.view != null) {
            this.view.showLoading();
        }

        // Registered before the network check, so the model holds the Disposable even when it is
        // disposed just below.
        if (this.listener != null) {
            this.listener.addDisposable(d);
        }

        if (!NetworkUtils.instance.isNetworkConnected()) {
            if (this.view != null) {
                this.view.showDefaultMsg("当前网络不可用，请检查网络设置");
            }
            d.dispose();
            // Calling onComplete here hides the loading indicator shown above, since no further
            // events arrive once disposed.
            this.onComplete();
        }
    }

    @Override
    public void onNext(Object t) {
        // Every emitted item must be a BaseResult; any other type fails this cast.
        handleResult((BaseResult) t);
    }

    @Override
    public void onComplete() {
        if (this.view != null) {
            this.view.hideLoading();
        }
    }

    @Override
    public void onError(Throwable t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        if (this.onError != null) {
            this.onError.invoke(t);
        }

        if (this.view != null) {
            this.view.hideLoading();
        }

        if (this.view != null) {
            this.view.showError(ExceptionHandler.mapper.map(t));
        }
    }

}
