/*
 * Singleton around one static RxJava Disposable; disposeCurrent disposes it only when one is held
 * and not already disposed, so repeated calls do nothing.
 */
package app.statusbar;

import io.reactivex.disposables.Disposable;

public final class DisposableHolder {
    private static Disposable disposable;
    public static final DisposableHolder INSTANCE = new DisposableHolder();

    private DisposableHolder() {
    }

    public final void disposeCurrent() {
        Disposable currentDisposable = disposable;
        if (currentDisposable != null && !currentDisposable.isDisposed()) {
            currentDisposable.dispose();
        }
    }
}
