/*
 * Robolectric tests of WebViewActivity on the app's H5 pages. Because the shadow WebView runs no
 * script, each test calls the bridge objects the activity registers (lobo, android) as the page
 * would, then reads the activity's replies as the last URL the WebView loaded, usually a
 * javascript: call. Page content is checked by fetching the URL directly. Results are checked
 * through toasts, dialogs, started activities and the server's User records. page() opens an
 * activity and records its controller so tearDown destroys it.
 */
package com.welbetec.greenchat.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.welbetec.greenchat.R;
import com.welbetec.greenchat.TestServer;
import com.welbetec.greenchat.config.ApiUrls;
import com.welbetec.greenchat.config.UserProfile;
import com.welbetec.greenchat.js.AndroidJavaScript;
import com.welbetec.greenchat.js.LoboJavaScript;
import com.welbetec.greenchat.service.SocketService;
import com.welbetec.greenchat.ui.activity.AuthVideoActivity;
import com.welbetec.greenchat.ui.activity.DiamondsRecordActivity;
import com.welbetec.greenchat.ui.activity.WebViewActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.User;

/** The H5 pages with their bridges, called as each page's script would (the WebView runs no JS here). */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
  private final List<ActivityController<WebViewActivity>> opened = new ArrayList<>();
  private Application app;

  @Before
  public void setUp() {
    TestServer.get();
    app = RuntimeEnvironment.getApplication();
    // bindService for SocketService then fails, so the pages open with no socket service
    // connected.
    shadowOf(app).declareComponentUnbindable(new ComponentName(app, SocketService.class));
  }

  @After
  public void tearDown() {
    for (ActivityController<WebViewActivity> c : opened) {
      c.pause().stop().destroy();
    }
  }

  /**
   * A type below 0 leaves WEB_TYPE out of the intent entirely; the title extra is always "t".
   */
  private WebViewActivity page(String url, int type) {
    Intent intent = new Intent(app, WebViewActivity.class).putExtra(WebViewActivity.WEB_URL, url).putExtra(WebViewActivity.TITLE, "t");
    if (type >= 0) {
      intent.putExtra(WebViewActivity.WEB_TYPE, type);
    }
    ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    opened.add(c);
    return c.get();
  }

  private static WebView web(WebViewActivity page) {
    return page.findViewById(R.id.webView);
  }

  private static String lastJs(WebViewActivity page) {
    // The shadow records each loadUrl. The activity sends both the page address and its
    // javascript: replies that way, so this returns whichever came last.
    return shadowOf(web(page)).getLastLoadedUrl();
  }

  private static String served(String url) throws Exception {
    // Reads the page over the network as raw text, since the shadow WebView fetches nothing.
    try (InputStream in = new URL(url).openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  @Test
  public void agreementGoesOnToVideoAuthenticationAndProfitOpensTheBill() throws Exception {
    // Granted up front so the permission checks in the agreement and authentication flow pass.
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    TestServer.login("13900000601");
    WebViewActivity agreement = page(ApiUrls.Companion.getAgreementUrl(), WebViewActivity.TYPE_PODCAST);
    assertEquals(ApiUrls.Companion.getAgreementUrl(), lastJs(agreement));
    // The agreement page must refuse http content inside the page.
    assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web(agreement).getSettings().getMixedContentMode());
    assertTrue(served(ApiUrls.Companion.getAgreementUrl()).contains("主播协议"));
    View next = agreement.findViewById(R.id.agreementNextStep);
    assertEquals(View.VISIBLE, next.getVisibility());
    next.performClick();
    TestServer.await(() -> {
      // peek leaves the intent queued; it is polled until the activity started for a result is
      // AuthVideoActivity.
      Intent started = shadowOf(agreement).peekNextStartedActivityForResult() == null ? null
          : shadowOf(agreement).peekNextStartedActivityForResult().intent;
      return started != null && started.getComponent().getClassName().equals(AuthVideoActivity.class.getName());
    });

    WebViewActivity profit = page(ApiUrls.Companion.getProfitUrl(), WebViewActivity.TYPE_BILL);
    assertTrue(served(ApiUrls.Companion.getProfitUrl()).contains("android.bindAlipay()"));
    // For the bill type, the title bar's operator view opens the diamonds record.
    profit.findViewById(R.id.txt_title_operator).performClick();
    assertEquals(DiamondsRecordActivity.class.getName(), shadowOf(profit).getNextStartedActivity().getComponent().getClassName());
  }

  /** A page's file input offers the camera, whose photo reaches the page though the camera answers with no data. */
  @Test
  public void fileInputReceivesTheCameraPhoto() {
    ResolveInfo camera = new ResolveInfo();
    camera.activityInfo = new ActivityInfo();
    camera.activityInfo.packageName = "camera";
    camera.activityInfo.name = "Camera";
    // A fake camera app that answers ACTION_IMAGE_CAPTURE, so the file chooser has a capture
    // intent to offer.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    // the media scanner, which the system asks for the camera's output file
    ContentProvider scanner = new ContentProvider() {
      // Answers every call with the path it was given, as a file Uri under EXTRA_STREAM; the other
      // methods answer nothing.
      public Bundle call(String method, String path, Bundle extras) {
        Bundle scanned = new Bundle();
        scanned.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(path)));
        return scanned;
      }
      public boolean onCreate() { return true; }
      public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
      public String getType(Uri uri) { return null; }
      public Uri insert(Uri uri, ContentValues values) { return null; }
      public int delete(Uri uri, String where, String[] args) { return 0; }
      public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    };
    ProviderInfo media = new ProviderInfo();
    media.authority = MediaStore.AUTHORITY;
    // attachInfo gives the provider its context and authority; the registration below then sends
    // resolver calls for MediaStore.AUTHORITY to it.
    scanner.attachInfo(app, media);
    ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, scanner);
    WebViewActivity page = page(ApiUrls.Companion.getAgreementUrl(), -1);
    // A one-slot holder, since the callback lambda cannot assign a local variable.
    Uri[][] files = new Uri[1][];
    shadowOf(web(page)).getWebChromeClient().onShowFileChooser(web(page), uris -> files[0] = uris,
        new WebChromeClient.FileChooserParams() {
          public int getMode() { return MODE_OPEN; }
          public String[] getAcceptTypes() { return new String[] {"image/*"}; }
          public boolean isCaptureEnabled() { return false; }
          public CharSequence getTitle() { return null; }
          public String getFilenameHint() { return null; }
          // The params offer no ready-made intent, so the intent the activity starts is its own.
          public Intent createIntent() { return null; }
        });
    // The camera's reply is RESULT_OK with an empty Intent, so the photo's Uri has to be found
    // without any data from the reply.
    shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
    // The Uri is the failure message; the photo is expected as a file whose name ends in tmp.png.
    assertTrue(files[0][0].toString(), files[0][0].toString().endsWith("tmp.png"));
  }

  @Test
  public void gradePageSwitchesRankingStateForVipsAndEchoesCloaking() {
    User user = TestServer.login("13900000602");
    WebViewActivity grade = page(ApiUrls.Companion.getGradeUrl2(), -1);
    // The object registered under the name lobo, called here as the grade page's script would call
    // it.
    LoboJavaScript lobo = (LoboJavaScript) shadowOf(web(grade)).getJavascriptInterface("lobo");

    UserProfile.INSTANCE.setIsVip(0);
    lobo.changeRankingState("0");
    TestServer.idleFor(java.time.Duration.ofMillis(300));
    // A non-VIP is refused with the not_vip toast, and afterwards the server's rankStatus reads 1.
    assertEquals(grade.getString(R.string.not_vip), ShadowToast.getTextOfLatestToast());
    assertEquals(1, user.rankStatus);

    lobo.cloakingStatusSwitch("1");
    // Switching cloaking replies with refreshState, carrying the same value.
    TestServer.await(() -> "javascript:refreshState(1)".equals(lastJs(grade)));
    // One day ahead (86 400 000 ms) on the server's record, set together with the app's own VIP
    // flag below.
    user.vipUntil = System.currentTimeMillis() + 86_400_000L;
    UserProfile.INSTANCE.setIsVip(1);
    lobo.changeRankingState("0");
    TestServer.await(() -> lastJs(grade).startsWith("javascript:refreshGrade("));
    // The reply hands both statuses to the page as strings in JSON.
    assertEquals("javascript:refreshGrade({\"onlineStatus\":\"1\",\"rankStatus\":\"0\"})", lastJs(grade));
    assertEquals(0, user.rankStatus);
  }

  /**
   * Share page: the invite code comes from the server with the session the page is handed. Alipay: the authorisation
   * fails (no Alipay here), so the account is typed twice; two different ones, a malformed one and one another user
   * holds are refused; unbinding takes an SMS code.
   */
  @Test
  public void sharePageShowsTheInviteCodeAndBindsAndUnbindsAlipay() throws Exception {
    User user = TestServer.login("13900000603");
    WebViewActivity share = page(ApiUrls.Companion.getShareH5Url(), -1);
    String cookie = CookieManager.getInstance().getCookie(ApiUrls.Companion.getShareH5Url());
    // The activity must have put the app's session into the cookie for the page's address; the
    // cookie text is the failure message.
    assertTrue(cookie, cookie.contains("session=" + UserProfile.INSTANCE.getSession()));
    assertTrue(served(ApiUrls.Companion.getShareH5Url()).contains("id=\"inviteCode\""));
    // The 8 skips the characters of "session=", and the split cuts at the next ';'. For example,
    // "a=1; session=xyz; b=2" gives "xyz", and the server is called with that session.
    Map<?, ?> info = TestServer.call("api/user/info", cookie.substring(cookie.indexOf("session=") + 8).split(";")[0]);
    // The server answers that session with this user's invite code.
    assertEquals(user.inviteCode, ((Map<?, ?>) info.get("dataCollection")).get("inviteCode"));

    AndroidJavaScript android = (AndroidJavaScript) shadowOf(web(share)).getJavascriptInterface("android");
    // Two different accounts are refused with account_diff, and nothing is bound.
    manualBind(android, "13900000603", "13900000604");
    assertEquals(share.getString(R.string.account_diff), ShadowToast.getTextOfLatestToast());
    assertEquals("", user.alipayAccount);
    // a malformed account fails; one that another user holds is already bound
    manualBind(android, "pay603", "pay603");
    TestServer.await(() -> share.getString(R.string.bind_failed).equals(ShadowToast.getTextOfLatestToast()));
    // Another user registered on the server already holds this account, so binding it must give
    // bind_error.
    TestServer.get().store.register("13900000606").alipayAccount = "held606@example.com";
    manualBind(android, "held606@example.com", "held606@example.com");
    TestServer.await(() -> share.getString(R.string.bind_error).equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("", user.alipayAccount);

    manualBind(android, "pay603@example.com", "pay603@example.com");
    // A bind that the server accepts tells the page to refreshShare.
    TestServer.await(() -> "javascript:refreshShare()".equals(lastJs(share)));
    assertEquals(share.getString(R.string.bind_success), ShadowToast.getTextOfLatestToast());
    assertEquals("pay603@example.com", user.alipayAccount);

    android.unbindAlipay();
    TestServer.idleFor(java.time.Duration.ofMillis(100));
    Dialog unbind = ShadowDialog.getLatestDialog();
    unbind.findViewById(R.id.sendCode).performClick();
    // The send is asynchronous, so the code is awaited on the server before it is typed.
    TestServer.await(() -> TestServer.get().lastCode(user.phone) != null);
    ((EditText) unbind.findViewById(R.id.verificationEdt)).setText(TestServer.get().lastCode(user.phone));
    unbind.findViewById(R.id.confirmBtn).performClick();
    TestServer.await(() -> share.getString(R.string.unbind_success).equals(ShadowToast.getTextOfLatestToast()));
    assertEquals("", user.alipayAccount);
  }

  /** The page's bind: the sign from the server, the failed authorisation, "try another way", the account twice. */
  private static void manualBind(AndroidJavaScript android, String account, String repeat) {
    android.bindAlipay();
    TestServer.await(() -> {
      Dialog d = ShadowDialog.getLatestDialog();
      // isShowing excludes the dismissed dialog of an earlier call, which stays the latest until a
      // new one shows.
      return d != null && d.isShowing() && d.findViewById(R.id.tryAnother) != null;
    });
    ShadowDialog.getLatestDialog().findViewById(R.id.tryAnother).performClick();
    TestServer.idleFor(java.time.Duration.ofMillis(100));
    Dialog manual = ShadowDialog.getLatestDialog();
    ((EditText) manual.findViewById(R.id.accountEdt)).setText(account);
    ((EditText) manual.findViewById(R.id.repeatAccountEdt)).setText(repeat);
    manual.findViewById(R.id.bindBtn).performClick();
    // Callers still await their toast, because the server's answer may come after this pause.
    TestServer.idleFor(java.time.Duration.ofMillis(200));
  }
}
