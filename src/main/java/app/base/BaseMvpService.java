/*
 * Service base that creates its presenter in onCreate and attaches the service as its view, then
 * detaches and clears it in onDestroy. Errors and default messages are shown as toasts, and the
 * loading hooks do nothing.
 */
package app.base;

import android.app.Service;

import app.base.util.RxUtilsKt;

import com.priroria.baselibs.mvp.IPresenter;
import com.priroria.baselibs.mvp.IView;

public abstract class BaseMvpService<V extends IView, P extends IPresenter<? super V>> extends Service
    implements IView {
  private P presenter;

  protected final P getPresenter() {
    return presenter;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    presenter = createPresenter();
    if (presenter != null) {
      presenter.attachView((V) this);
    }
  }

  protected abstract P createPresenter();

  @Override
  public void showError(String errorMsg) {
    RxUtilsKt.showToast(this, errorMsg);
  }

  @Override
  public void showDefaultMsg(String msg) {
    RxUtilsKt.showToast(this, msg);
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.detachView();
    }
    // Left null afterwards, so getPresenter returns null once the service is destroyed.
    presenter = null;
  }
}
