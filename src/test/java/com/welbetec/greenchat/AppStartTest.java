package com.welbetec.greenchat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.welbetec.greenchat.app.App;
import com.welbetec.greenchat.service.DownloadService;
import com.welbetec.greenchat.service.SocketService;
import com.welbetec.greenchat.ui.activity.LoginHomeActivity;
import com.welbetec.greenchat.ui.activity.MainActivity;
import com.welbetec.greenchat.view.MainTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/**
 * The start: the app's Application, then the launcher screen with its three tabs; without a session
 * a tab opens the login screen instead. Prints what came up (the README's start command runs it).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void mainShowsThreeTabsAndGatesThemBehindLogin() {
    Application app = RuntimeEnvironment.getApplication();
    // Robolectric hands a bound connection a null binder; the services are not part of the start
    ShadowApplication shadowApp = shadowOf(app);
    shadowApp.declareComponentUnbindable(new ComponentName(app, SocketService.class));
    shadowApp.declareComponentUnbindable(new ComponentName(app, DownloadService.class));

    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = controller.get();
    while (shadowOf(main).getNextStartedActivity() != null) {
      // the permission request's screen
    }
    MainTabLayout tabs = main.findViewById(R.id.homeTab);
    StringBuilder titles = new StringBuilder();
    for (int i = 0; i < tabs.getTabCount(); i++) {
      titles.append(i == 0 ? "" : " / ").append(tabs.getTitleView(i).getText());
    }
    assertEquals(App.class, app.getClass());
    assertEquals("首页 / 消息 / 我的", titles.toString());

    tabs.setCurrentTab(1);
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(LoginHomeActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(0, tabs.getCurrentTab());

    System.out.println(app.getClass().getSimpleName() + " started; " + main.getClass().getSimpleName()
        + " shows the tabs " + titles + ", on " + tabs.getTitleView(tabs.getCurrentTab()).getText()
        + "; without a session the 消息 tab opens " + next.getComponent().getShortClassName());
    // Leaves the socket service's listener list as it found it
    controller.destroy();
  }
}
