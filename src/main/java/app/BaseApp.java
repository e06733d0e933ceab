/*
 * Keeps the running Application in a static field and LeakCanary's RefWatcher in an instance
 * field, both set in onCreate, and reports every activity's lifecycle to a LifecycleLogger. The
 * nested Companion reads that shared state for other code, so getApp returns null until onCreate
 * has run.
 */
package app;

import android.app.Application;
import android.content.Context;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

/**
 * 基础Application：保存全局上下文、LeakCanary的RefWatcher，并记录Activity生命周期
 */
public class BaseApp extends Application {
  public static final String TAG = "BaseApp";
  /**
   * Resource ids republished as constants so other code can reach them through BaseApp.
   */
  public static final int statusbarutil_fake_status_bar_view = com.welbetec.greenchat.R.id.statusbarutil_fake_status_bar_view;
  public static final int statusbarutil_translucent_view = com.welbetec.greenchat.R.id.statusbarutil_translucent_view;
  public static final Companion Companion = new Companion();
  /** The same object; Kotlin reads BaseApp.Companion as the nested class, so it uses this name. */
  public static final Companion companion = Companion;

  private static BaseApp app;
  private RefWatcher refWatcher;

  @Override
  public void onCreate() {
    super.onCreate();
    app = this;
    // The watcher stays null on an instance whose onCreate has not run yet.
    refWatcher = LeakCanary.install(this);
    registerActivityLifecycleCallbacks(new LifecycleLogger());
  }

  public static final class Companion {
    private Companion() {}

    public final Context getApp() {
      return app;
    }

    /** Null when the context does not belong to a BaseApp. */
    public final RefWatcher getRefWatcher(Context context) {
      Context appContext = context.getApplicationContext();
      return appContext instanceof BaseApp ? ((BaseApp) appContext).refWatcher : null;
    }
  }
}
