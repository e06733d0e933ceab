/*
 * Activity base that owns a presenter. initView creates it through createPresenter and attaches
 * this activity as its view, and onDestroy detaches and drops it. The IView message methods show
 * toasts, and the loading methods do nothing.
 */
package app.base;

import app.base.util.RxUtilsKt;

import com.priroria.baselibs.mvp.IPresenter;
import com.priroria.baselibs.mvp.IView;

/**
 *  presenter中有IView对象
 */
public abstract class BaseMvpActivity<V extends IView, P extends IPresenter<? super V>> extends BaseActivity
    implements IView {

  private P mPresenter;

  protected final P getMPresenter() {
    return mPresenter;
  }

  protected final void setMPresenter(P mPresenter) {
    this.mPresenter = mPresenter;
  }

  @Override
  public void initView() {
    mPresenter = createPresenter();
    if (mPresenter != null) {
      // The subclass is expected to be a V; this cast is not checked at this point.
      mPresenter.attachView((V) this);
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

  public void showMsg(String msg) {
    RxUtilsKt.showToast(this, msg);
  }

  @Override
  public void showLoading() {
  }

  @Override
  public void hideLoading() {
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mPresenter != null) {
      mPresenter.detachView();
    }
    // Cleared even when createPresenter returned null, so getMPresenter returns null after
    // destruction.
    mPresenter = null;
  }
}
