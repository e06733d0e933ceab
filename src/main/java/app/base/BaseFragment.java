/*
 * Base fragment that inflates attachLayoutRes. In onViewCreated it registers with EventBus when
 * useEventBus is true, marks the view prepared and calls initView, initData and the lazy-load
 * check. lazyLoad runs the first time the view is prepared and the fragment is visible, whichever
 * of onViewCreated or setUserVisibleHint(true) comes second. onDestroy unregisters from EventBus
 * and passes the fragment to a RefWatcher when one is returned.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.BaseApp;

import com.squareup.leakcanary.RefWatcher;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {

  private HashMap _$_findViewCache;

  private boolean isViewPrepare;

  /**
   * Never reset, so lazyLoad runs at most once per fragment instance, even if its view is
   * recreated.
   */
  private boolean hasLoadData;

  public abstract int attachLayoutRes();

  private final void lazyLoadDataIfPrepared() {
    // 用户可见Fragment && Fragment视图已经准备完成 && Fragment的数据没有加载过
    if (getUserVisibleHint() && isViewPrepare && !hasLoadData) {
      lazyLoad();
      hasLoadData = true;
    }
  }

  public void initData() {}

  public abstract void initView(View view);

  public abstract void lazyLoad();

  public boolean useEventBus() {
    return false;
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    return inflater.inflate(attachLayoutRes(), null);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (useEventBus()) {
      EventBus.getDefault().unregister(this);
    }

    FragmentActivity activity = getActivity();
    if (activity != null) {
      RefWatcher refWatcher = BaseApp.Companion.getRefWatcher(activity);
      if (refWatcher != null) {
        refWatcher.watch(this);
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Pairs with the unregister in onDestroy, so useEventBus must return the same value at both
    // points. A view created again for the same fragment finds it registered already.
    if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }

    isViewPrepare = true;
    initView(view);
    initData();
    // Runs after initView and initData, so lazyLoad can rely on both; if the fragment is already
    // visible, the load happens here.
    lazyLoadDataIfPrepared();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // A false hint never resets the loading state; only becoming visible can trigger the first
    // load.
    if (isVisibleToUser) {
      lazyLoadDataIfPrepared();
    }
  }

  /**
   * Looks the id up in the current root view on each call and returns null while getView is null.
   */
  View _$_findCachedViewById(int i) { return getView() == null ? null : getView().findViewById(i); }

  void _$_clearFindViewByIdCache() {}
}
