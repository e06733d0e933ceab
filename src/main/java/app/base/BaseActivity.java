/*
 * Base activity whose onCreate calls the subclass hooks in a fixed order. Subclasses supply the
 * layout id and a start step, and they opt into full-screen flags or EventBus delivery by
 * overriding the two boolean hooks. Runtime permissions go through AndPermission, and the optional
 * granted and denied callbacks are handed to wrapper callback objects.
 */
package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.base.util.RxUtilsKt;

import com.yanzhenjie.permission.AndPermission;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.EventBus;

/**
 * 基础Activity：全屏设置 -> 布局 -> EventBus注册 -> initView -> start
 */
public abstract class BaseActivity extends AppCompatActivity {

  protected abstract int attachLayoutRes();

  public void initView() {
  }

  public abstract void start();

  public boolean useEventBus() {
    return false;
  }

  public boolean useFullScreen() {
    return false;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The window flags must be set before the content view.
    if (useFullScreen()) {
      RxUtilsKt.applyWindowFlags(this, this);
    }
    setContentView(attachLayoutRes());
    if (useEventBus()) {
      EventBus.getDefault().register(this);
    }
    // Runs after setContentView, so views in the layout can be found here, and before start.
    initView();
    start();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // useEventBus is asked again here, so it must return the same value as in onCreate or
    // unregister will not match register.
    if (useEventBus()) {
      EventBus.getDefault().unregister(this);
    }
  }

  // 申请权限
  public final void checkPermissom(String[] permissions) {
    checkPermissom(permissions, null, null);
  }

  public final void checkPermissom(String[] permissions, Function0<Unit> onGranted) {
    checkPermissom(permissions, onGranted, null);
  }

  public final void checkPermissom(String[] permissions, Function0<Unit> onGranted, Function0<Unit> onDenied) {
    AndPermission.with(this)
        .runtime()
        .permission(permissions)
        .onGranted(new AllGrantedCallback<>(this, onGranted))
        .onDenied(new DeniedCallback<>(this, onDenied))
        .start();
  }
}
