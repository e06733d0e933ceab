/*
 * Acting as activity lifecycle callbacks, this class writes a debug line tagged with BaseApp.TAG
 * when any activity is created, started or destroyed. Each line names the activity's class, taken
 * from its ComponentName. The resumed, paused, stopped and save-state callbacks are left empty.
 */
package app;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;
import android.util.Log;

import app.base.util.RxUtilsKt;

public final class LifecycleLogger implements Application.ActivityLifecycleCallbacks {
  /**
   * Package-private, so only code in package app can create an instance.
   */
  LifecycleLogger() {}

  @Override
  public void onActivityStarted(Activity activity) {
    String tag = BaseApp.TAG;
    ComponentName componentName = activity.getComponentName();
    Log.d(tag, "onStart: " + componentName.getClassName());
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    String tag = BaseApp.TAG;
    ComponentName componentName = activity.getComponentName();
    Log.d(tag, "onCreated: " + componentName.getClassName());
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    String tag = BaseApp.TAG;
    ComponentName componentName = activity.getComponentName();
    // Unlike the create and start callbacks, destroy goes through RxUtilsKt.debugLogPair with this
    // as the receiver instead of calling Log.d directly.
    RxUtilsKt.debugLogPair(this, tag, "onDestroy: " + componentName.getClassName());
  }
}
