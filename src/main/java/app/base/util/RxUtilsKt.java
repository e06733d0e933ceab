/*
 * Subscribes BaseResult Observables on SchedulerFactory schedulers, with loading display, result
 * filtering and error display on an IView. subscribeWithLoading shows loading itself, subscribes
 * SuccessConsumer and ErrorConsumer, and returns the Disposable. subscribeWithListener hands a
 * RequestObserver to the stream, which registers its Disposable with an IModel. The int-mask
 * overloads fill in defaults for omitted arguments and then call the full versions. Window, toast
 * and logging helpers sit alongside.
 */
package app.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import app.base.bean.BaseResult;
import app.rx.SchedulerFactory;
import app.base.widget.ToastHelper;

import com.priroria.baselibs.mvp.IModel;
import com.priroria.baselibs.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RxUtilsKt {
    public static final <T extends BaseResult> Disposable subscribeWithLoading(Observable<T> $receiver, IView view, boolean showLoading, Function1<? super T, Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
        Intrinsics.checkParameterIsNotNull($receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        // Loading is shown before subscribing; SuccessConsumer hides it on each value and
        // ErrorConsumer hides it on an error.
        if (showLoading && view != null) {
            view.showLoading();
        }

        Disposable disposable = $receiver.compose(SchedulerFactory.INSTANCE.<T>create()).subscribe(new SuccessConsumer(view, onSuccess), new ErrorConsumer(onError, view));
        Intrinsics.checkExpressionValueIsNotNull(disposable, "this.compose(SchedulerUt…Exception(it))\n        })");
        return disposable;
    }

    // 默认参数处理函数
    public static Disposable subscribeWithLoading(Observable source, IView view, boolean showLoading, Function1 onSuccess, Function1 onError, int mask, Object marker) {
        // Bit 2 of mask defaults showLoading to true, and bit 8 defaults onError to null; marker
        // is ignored. Example: mask 10 (8 + 2) applies both defaults, while mask 0 passes the
        // arguments as given.
        if ((mask & 2) != 0) {
            showLoading = true;
        }
        if ((mask & 8) != 0) {
            onError = null;
        }
        return subscribeWithLoading(source, view, showLoading, onSuccess, onError);
    }


    public static final void applyWindowFlags(final Activity $receiver, Activity activity) {
        Intrinsics.checkParameterIsNotNull($receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        // All changes apply to the activity argument; the receiver is only null-checked.
        Window window = activity.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "activity.window");
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Android accepts requestWindowFeature only before the activity's content is set, so this
        // must run early.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static final void showToast(Context $receiver, String content) {
        Intrinsics.checkParameterIsNotNull($receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(content, "content");
        new ToastHelper($receiver, content).show();
    }

    public static final void showToast(Fragment $receiver, String content) {
        Intrinsics.checkParameterIsNotNull($receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(content, "content");
        // A detached fragment has no activity, so no toast is shown and nothing is reported; the
        // toast uses the application context.
        Activity activity = $receiver.getActivity();
        Context applicationContext;
        if (activity != null) {
            applicationContext = activity.getApplicationContext();
        } else {
            applicationContext = null;
        }
        if (applicationContext != null) {
            new ToastHelper(applicationContext, content).show();
        }
    }

    public static final <T extends BaseResult> void subscribeWithListener(Observable<T> $receiver, IModel listener, IView view, boolean showLoading, Function1<? super T, Unit> onSuccess, Function1<? super Throwable, Unit> onError) {
        Intrinsics.checkParameterIsNotNull($receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(onSuccess, "onSuccess");
        // Loading display, Disposable tracking and the offline check all happen in
        // RequestObserver.onSubscribe, so nothing is returned.
        $receiver.compose(SchedulerFactory.INSTANCE.<T>create()).subscribe(new RequestObserver(view, showLoading, listener, onSuccess, onError));
    }

    public static void subscribeWithListener(Observable source, IModel listener, IView view, boolean showLoading, Function1 onSuccess, Function1 onError, int mask, Object marker) {
        // The same scheme shifted by one bit for the extra listener argument: bit 4 defaults
        // showLoading to true, and bit 16 defaults onError to null. Example: mask 20 applies both.
        if ((mask & 4) != 0) {
            showLoading = true;
        }
        if ((mask & 16) != 0) {
            onError = null;
        }
        subscribeWithListener(source, listener, view, showLoading, onSuccess, onError);
    }

    public static final void showToast(Object $receiver, Context context, String content) {
        Intrinsics.checkParameterIsNotNull($receiver, "receiver$0");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(content, "content");
        new ToastHelper(context, content).show();
    }

    public static final void debugLog(Object $receiver, String msg) {
        Intrinsics.checkParameterIsNotNull($receiver, "receiver$0");
    }

    public static final void debugLogPair(Object $receiver, String tag, String msg) {
        Intrinsics.checkParameterIsNotNull($receiver, "receiver$0");
    }

    public static final void debugLogPair(Object $receiver, String msg) {
        // Delegates with an empty tag.
        debugLogPair($receiver, "", msg);
    }

    // The same default-argument bridge under the name the presenters call it by.
    public static <T extends BaseResult> Disposable subscribe(Observable<T> source, IView view, boolean showLoading, Function1<? super T, Unit> onSuccess, Function1<? super Throwable, Unit> onError, int mask, Object marker) {
        return subscribeWithLoading(source, view, showLoading, onSuccess, onError, mask, marker);
    }

}
