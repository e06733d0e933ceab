/*
 * Robolectric tests cover the login flows by SMS code, password and carrier one-click, and follow
 * a login into the server session, the IM account and the socket. They also cover a socket push
 * reaching a restarted MainActivity, and logout. The class extends JobTest, whose app, socket,
 * screens and bindSocket are used here. The socket service is bound before any session exists, and
 * the tests call its onStartCommand by hand after a login to make it log in as the current user.
 * Login state is read from UserProfile.INSTANCE, where an empty session means logged out; server
 * state is checked through TestServer's store and online.
 */
package com.welbetec.greenchat.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.netease.nimlib.LocalIm;
import com.welbetec.greenchat.JobTest;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.TestServer;
import com.welbetec.greenchat.config.UserProfile;
import com.welbetec.greenchat.service.DownloadService;
import com.welbetec.greenchat.service.SocketService;
import com.welbetec.greenchat.ui.activity.LoginHomeActivity;
import com.welbetec.greenchat.ui.activity.MainActivity;
import com.welbetec.greenchat.ui.activity.SettingsActivity;
import com.welbetec.greenchat.view.MainTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import backend.LoginApi;
import backend.User;

/** Login by SMS code, password and one-click; the socket login and its events; logout from Settings and on 10016. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends JobTest {

  @Before
  public void setUp() {
    // Fetches the server before the socket service is bound, so the bind finds a server to connect
    // to.
    TestServer.get();
    // the socket connects before there is a session, as it does when MainActivity starts logged out
    bindSocket();
    // MainActivity's bind to the download service is refused.
    shadowOf(app).declareComponentUnbindable(new ComponentName(app, DownloadService.class));
  }

  @After
  public void tearDown() {
    // Clears the carrier token the one-click test sets, so it does not carry over into another
    // test.
    PhoneNumberAuthHelper.setTokenForTest(null);
  }

  private <T extends Activity> T open(Class<T> type, Intent intent) {
    // The controller goes into the inherited screens list rather than being dropped.
    ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
    screens.add(c);
    return c.get();
  }

  private static String session() {
    return UserProfile.INSTANCE.getSession();
  }

  /** The login screen's result: MainActivity opens on a clean task, and the socket service is started. */
  private Intent loggedInMain(Activity login) {
    // The first started service has to be SocketService; getNextStartedService removes it from the
    // queue.
    assertEquals(SocketService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    Intent main = shadowOf(login).getNextStartedActivity();
    // Skips any other screens the login screen started before MainActivity. If MainActivity never
    // appears, main ends null and the flags check throws.
    while (main != null && !main.getComponent().getClassName().equals(MainActivity.class.getName())) {
      main = shadowOf(login).getNextStartedActivity();
    }
    // The flags must be exactly NEW_TASK and CLEAR_TASK, with no others.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());
    assertTrue(login.isFinishing());
    return main;
  }

  @Test
  public void smsCodeLoginCountsDownAndLogsInToServerImAndSocket() {
    String phone = "13900000401";
    LoginHomeActivity login = open(LoginHomeActivity.class, null);
    TextView send = login.findViewById(R.id.loginCodeSend);
    EditText number = login.findViewById(R.id.loginNumber);
    // without a number the screen keeps the send button off
    assertFalse(send.isEnabled());
    number.setText(phone);
    // Any text in the number field enables the send button.
    assertTrue(send.isEnabled());

    send.performClick();
    // The pattern is hint11, a space, a number from 0 to 69, a space, then hint12. For example, "…
    // 59 …" matches while the countdown runs.
    String counting = login.getString(R.string.gc_login_hint11) + " [1-6]?\\d " + login.getString(R.string.gc_login_hint12);
    TestServer.await(() -> send.getText().toString().matches(counting));
    assertFalse(send.isEnabled());
    // The code the server sent to this phone.
    String code = TestServer.get().lastCode(phone);

    EditText codeField = login.findViewById(R.id.loginCode);
    // Picks a wrong code that surely differs from the real one: 4321 if the real code is 1234,
    // otherwise 1234.
    codeField.setText(code.equals("1234") ? "4321" : "1234");
    login.findViewById(R.id.loginBtn).performClick();
    TestServer.idleFor(java.time.Duration.ofMillis(500));
    // After half a second, a wrong code has left the session empty and the login screen open.
    assertEquals("", session());
    assertFalse(login.isFinishing());

    codeField.setText(code);
    login.findViewById(R.id.loginBtn).performClick();
    TestServer.await(() -> !session().isEmpty());

    User user = TestServer.get().store.byPhone(phone);
    assertEquals(user, TestServer.get().store.bySession(session()));
    assertEquals(user.id, UserProfile.INSTANCE.getUserId());
    // The IM login uses the account the server derives for this user.
    assertEquals(user.yunxinAccid(), LocalIm.get().getAccount());
    Intent main = loggedInMain(login);
    // the service, connected before the login, now logs its socket in as this user
    socket.get().onStartCommand(new Intent(app, SocketService.class), 0, 1);
    TestServer.await(() -> TestServer.get().online(user.id));

    MainActivity mainActivity = open(MainActivity.class, main);
    MainTabLayout tabs = mainActivity.findViewById(R.id.homeTab);
    tabs.setCurrentTab(2);
    // A logged-in user can switch to tab 2; a logged-out one is sent to login instead (see
    // assertRestartedLoggedOut).
    assertEquals(2, tabs.getCurrentTab());
  }

  @Test
  public void passwordAndOneClickLogin() {
    User seeded = TestServer.get().store.byPhone("13800000001");
    LoginHomeActivity login = open(LoginHomeActivity.class, null);
    // Switches the screen to password login.
    login.findViewById(R.id.loginTypeView).performClick();
    ((EditText) login.findViewById(R.id.loginNumber)).setText(seeded.phone);
    ((EditText) login.findViewById(R.id.loginPwd)).setText(seeded.password + "x");
    login.findViewById(R.id.loginBtn).performClick();
    TestServer.idleFor(java.time.Duration.ofMillis(500));
    assertEquals("", session());

    ((EditText) login.findViewById(R.id.loginPwd)).setText(seeded.password);
    login.findViewById(R.id.loginBtn).performClick();
    TestServer.await(() -> !session().isEmpty());
    assertEquals(seeded, TestServer.get().store.bySession(session()));
    // The login stores the server's user type in the profile.
    assertEquals(seeded.userType, UserProfile.INSTANCE.getUserType());
    loggedInMain(login);

    // one-click: without a carrier the screen says so; with the carrier's token the server logs that number in
    UserProfile.INSTANCE.setSession("");
    LoginHomeActivity oneClick = open(LoginHomeActivity.class, null);
    oneClick.findViewById(R.id.shortcutLogin).performClick();
    // Without a carrier token the tap only shows the no-4G toast.
    assertEquals(oneClick.getString(R.string.login_by_shortcut_no_4g), ShadowToast.getTextOfLatestToast());
    PhoneNumberAuthHelper.setTokenForTest(LoginApi.carrierToken("13900000402"));
    oneClick.findViewById(R.id.shortcutLogin).performClick();
    TestServer.await(() -> !session().isEmpty());
    // The carrier token stands for this number, and the server logs in a user with that phone.
    assertEquals("13900000402", TestServer.get().store.bySession(session()).phone);
    loggedInMain(oneClick);
  }

  /**
   * A restarted MainActivity keeps hearing the server's bossEvent after the old one is destroyed: 4 reloads the
   * user's info, 6 makes the user an anchor and restarts the main screen.
   */
  @Test
  public void bossEventReachesTheMainActivityOfARestart() {
    User user = TestServer.login("13900000403");
    socket.get().onStartCommand(new Intent(app, SocketService.class), 0, 1);
    TestServer.await(() -> TestServer.get().online(user.id));
    // The old screen is never added to screens, and it is destroyed right after the fresh one
    // starts, so only the fresh one can still react to the push.
    ActivityController<MainActivity> old = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity fresh = open(MainActivity.class, null);
    old.pause().stop().destroy();

    user.nickName = "改过的名字";
    // Type 4 makes the app reload the user's info, which picks up the nickname just changed in the
    // store.
    TestServer.get().push(user.id, "bossEvent", "{\"dataCollection\":[{\"type\":4}]}");
    TestServer.await(() -> "改过的名字".equals(UserProfile.INSTANCE.getNickName()));

    // The approval makes the user an anchor; the fresh screen then finishes and starts a new
    // MainActivity on a cleared task.
    TestServer.get().approveVideoAuth(user.id);
    TestServer.await(() -> UserProfile.INSTANCE.getUserType() == 1);
    TestServer.await(fresh::isFinishing);
    Intent restart = shadowOf(fresh).getNextStartedActivity();
    while (!restart.getComponent().getClassName().equals(MainActivity.class.getName())) {
      restart = shadowOf(fresh).getNextStartedActivity();
    }
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
  }

  /**
   * Logout from Settings and the server's 10016 both end in a logged-out MainActivity with the old user's socket
   * closed, and the next login connects it for its user; a login keeps status apart from isSetPwd.
   */
  @Test
  public void logoutFromSettingsAndOnAnExpiredSession() {
    User user = TestServer.login("13900000404");
    socket.get().onStartCommand(new Intent(app, SocketService.class), 0, 1);
    TestServer.await(() -> TestServer.get().online(user.id));
    SharedPreferences prefs = app.getSharedPreferences("preference", Context.MODE_PRIVATE);
    // The login keeps status and isSetPwd as separate keys in the "preference" file; -1 would mean
    // a key is missing.
    assertEquals(user.status, prefs.getInt("status", -1));
    assertEquals(2, prefs.getInt("isSetPwd", -1));

    MainActivity main = open(MainActivity.class, null);
    SettingsActivity settings = open(SettingsActivity.class, null);
    // Logging out from Settings must finish both Settings and MainActivity, clear the session and
    // take the user's socket offline.
    settings.findViewById(R.id.settingsLogout).performClick();
    TestServer.await(main::isFinishing);
    assertEquals("", session());
    assertTrue(settings.isFinishing());
    TestServer.await(() -> !TestServer.get().online(user.id));
    assertRestartedLoggedOut(main);
    User next = TestServer.login("13900000405");
    socket.get().onStartCommand(new Intent(app, SocketService.class), 0, 1);
    // The next login puts only the new user's socket online.
    TestServer.await(() -> TestServer.get().online(next.id) && !TestServer.get().online(user.id));

    TestServer.login("13900000404");
    socket.get().onStartCommand(new Intent(app, SocketService.class), 0, 1);
    TestServer.await(() -> TestServer.get().online(user.id));
    MainActivity again = open(MainActivity.class, null);
    // The server drops the user's sessions. The tab switch then sends a request that the server
    // refuses, and the app logs out with the expired-login toast.
    TestServer.get().store.dropSessions(user);
    ((MainTabLayout) again.findViewById(R.id.homeTab)).setCurrentTab(2);
    TestServer.await(again::isFinishing);
    assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    assertEquals("", session());
    TestServer.await(() -> !TestServer.get().online(user.id));
    assertRestartedLoggedOut(again);
  }

  /**
   * Opens the MainActivity that a logout started and taps tab 2. A logged-out screen must start
   * LoginHomeActivity and stay off tab 2. The loops throw NullPointerException if the expected
   * screen never starts.
   */
  private void assertRestartedLoggedOut(MainActivity main) {
    Intent restart = shadowOf(main).getNextStartedActivity();
    while (!restart.getComponent().getClassName().equals(MainActivity.class.getName())) {
      restart = shadowOf(main).getNextStartedActivity();
    }
    MainActivity next = open(MainActivity.class, restart);
    ((MainTabLayout) next.findViewById(R.id.homeTab)).setCurrentTab(2);
    Intent gate = shadowOf(next).getNextStartedActivity();
    while (!gate.getComponent().getClassName().equals(LoginHomeActivity.class.getName())) {
      gate = shadowOf(next).getNextStartedActivity();
    }
    assertNotEquals(2, ((MainTabLayout) next.findViewById(R.id.homeTab)).getCurrentTab());
  }
}
