/*
 * Drives one full start under Robolectric. It makes sure the local backend runs, declares the two
 * services unbindable, and builds MainActivity through setup. It then reads the bottom tabs, waits
 * for the home tab to fill from the server, and tries to switch tabs with nothing logged in. The
 * findings are both asserted and printed as one summary line.
 */
package com.welbetec.greenchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.welbetec.greenchat.app.App;
import com.welbetec.greenchat.bean.HomeDataBean;
import com.welbetec.greenchat.config.ServerUrls;
import com.welbetec.greenchat.service.DownloadService;
import com.welbetec.greenchat.service.SocketService;
import com.welbetec.greenchat.ui.activity.LoginHomeActivity;
import com.welbetec.greenchat.ui.activity.MainActivity;
import com.welbetec.greenchat.view.MainTabLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

/**
 * The start: the replacement backend, the app's Application, then the launcher screen with its three tabs and the home
 * tab's menus and users from the server; without a session a tab opens the login screen instead. Prints what came up
 * (the README's start command runs it).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void mainShowsThreeTabsAndGatesThemBehindLogin() {
    // Called before the activity is built, so the server property is set and the backend listens
    // before the first request.
    TestServer.get();
    Application app = RuntimeEnvironment.getApplication();
    // Robolectric hands a bound connection a null binder; the services are not part of the start
    ShadowApplication shadowApp = shadowOf(app);
    shadowApp.declareComponentUnbindable(new ComponentName(app, SocketService.class));
    shadowApp.declareComponentUnbindable(new ComponentName(app, DownloadService.class));

    // setup runs create, start, resume and visible in that order, so the tabs exist when they are
    // read below.
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = controller.get();
    // Drains every started intent, so the later getNextStartedActivity sees only the one caused by
    // the tab switch.
    while (shadowOf(main).getNextStartedActivity() != null) {
      // the permission request's screen
    }
    MainTabLayout tabs = main.findViewById(R.id.homeTab);
    StringBuilder titles = new StringBuilder();
    for (int i = 0; i < tabs.getTabCount(); i++) {
      // Titles are joined with " / " so they can be compared against a single string.
      titles.append(i == 0 ? "" : " / ").append(tabs.getTitleView(i).getText());
    }
    assertEquals(App.class, app.getClass());
    assertEquals("首页 / 消息 / 我的", titles.toString());

    // The home tab fills from answers that arrive on other threads. await runs the main looper
    // first until the recycler exists, then until it has an adapter.
    TestServer.await(() -> main.findViewById(R.id.homeDataRecycler) != null);
    TestServer.await(() -> ((RecyclerView) main.findViewById(R.id.homeDataRecycler)).getAdapter() != null);
    SlidingTabLayout menus = main.findViewById(R.id.homeTabLayout);
    StringBuilder home = new StringBuilder();
    for (int i = 0; i < menus.getTabCount(); i++) {
      home.append(i == 0 ? "" : " / ").append(menus.getTitleView(i).getText());
    }
    List<HomeDataBean> first = ((BaseQuickAdapter<HomeDataBean, ?>) ((RecyclerView) main.findViewById(
        R.id.homeDataRecycler)).getAdapter()).getData();
    home.append("; first users:");
    // At most three names go into the summary; the assertion only needs the list to be non-empty.
    for (HomeDataBean user : first.subList(0, Math.min(3, first.size()))) {
      home.append(' ').append(user.getNickName());
    }
    assertTrue(first.size() > 0);

    // Nothing in this test logs in, so choosing tab 1 starts LoginHomeActivity and the selection
    // returns to tab 0.
    tabs.setCurrentTab(1);
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(LoginHomeActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(0, tabs.getCurrentTab());

    System.out.println(app.getClass().getSimpleName() + " started; " + main.getClass().getSimpleName()
        + " shows the tabs " + titles + ", on " + tabs.getTitleView(tabs.getCurrentTab()).getText()
        + "; the home menus from the server " + ServerUrls.Companion.getBaseUrl() + ": " + home
        + "; without a session the 消息 tab opens " + next.getComponent().getShortClassName());
    // Leaves the socket service's listener list as it found it
    controller.destroy();
  }
}
