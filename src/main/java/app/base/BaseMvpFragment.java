/*
 * Fragment counterpart of the presenter-owning base. initView, called from
 * BaseFragment.onViewCreated, creates the presenter and attaches this fragment as its view.
 * onDestroyView detaches it, so the presenter lives as long as the view, not the fragment.
 */
package app.base;

import android.view.View;

import app.base.util.RxUtilsKt;

import com.priroria.baselibs.mvp.IPresenter;
import com.priroria.baselibs.mvp.IView;

import java.util.HashMap;

public abstract class BaseMvpFragment<V extends IView, P extends IPresenter<? super V>> extends BaseFragment
    implements IView {
  private HashMap _$_findViewCache;

  private P mPresenter;

  protected final P getMPresenter() {
    return mPresenter;
  }

  protected final void setMPresenter(P mPresenter) {
    this.mPresenter = mPresenter;
  }

  @Override
  void _$_clearFindViewByIdCache() { super._$_clearFindViewByIdCache(); }

  @Override
  View _$_findCachedViewById(int i) { return super._$_findCachedViewById(i); }

  /**
   * A subclass that overrides initView must call super to get a presenter before using
   * getMPresenter.
   */
  @Override
  public void initView(View view) {
    mPresenter = createPresenter();
    if (mPresenter != null) {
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
  public void onDestroyView() {
    super.onDestroyView();
    if (mPresenter != null) {
      mPresenter.detachView();
    }
    // A view that is created again later gets a fresh presenter from initView.
    mPresenter = null;
    _$_clearFindViewByIdCache();
  }
}
