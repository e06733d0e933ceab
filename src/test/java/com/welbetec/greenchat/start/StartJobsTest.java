/*
 * Robolectric tests that open MainActivity against TestServer and check its start-up work: the
 * function switches, whether the version dialog appears, the APK download up to the install
 * intent, and a location report that reaches the server and a profile. setUp makes SocketService
 * unbindable and routes binds of DownloadService to a real instance built here, so the download
 * runs in-process with no socket connected. tearDown destroys every activity opened through
 * openMain, and a test that edits the server's version settings restores them in its finally
 * block.
 */
package com.welbetec.greenchat.start;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonObject;
import com.welbetec.greenchat.R;
import com.welbetec.greenchat.TestServer;
import com.welbetec.greenchat.config2.VideoConfig;
import com.welbetec.greenchat.service.DownloadService;
import com.welbetec.greenchat.service.SocketService;
import com.welbetec.greenchat.ui.activity.MainActivity;
import com.welbetec.greenchat.ui.activity.ProfileActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowDialog;

import backend.User;

/** The start against the server: function switches, the version check with the APK download, the location report. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
  private final List<ActivityController<MainActivity>> opened = new ArrayList<>();
  private Application app;

  @Before
  public void setUp() throws Exception {
    // Cleared on entry too, so roots left by any earlier test in this JVM are gone before the
    // activity starts.
    forgetFileProviderRoots();
    TestServer.get();
    app = RuntimeEnvironment.getApplication();
    // bindService for SocketService then fails under Robolectric, so MainActivity runs with no
    // socket service connected.
    shadowOf(app).declareComponentUnbindable(new ComponentName(app, SocketService.class));
    DownloadService download = Robolectric.buildService(DownloadService.class).create().get();
    // Binds to DownloadService now reach this instance's binder, so the download a test triggers
    // runs in-process.
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class), download.onBind(null));
  }

  @After
  public void tearDown() throws Exception {
    for (ActivityController<MainActivity> c : opened) {
      c.pause().stop().destroy();
    }
    forgetFileProviderRoots();
  }

  /** FileProvider keeps its roots in a static map, which would name another test's temporary folders. */
  private static void forgetFileProviderRoots() throws Exception {
    // A private field of androidx FileProvider, found by name; if it is renamed, getDeclaredField
    // throws NoSuchFieldException and setUp fails.
    Field roots = FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((Map<?, ?>) roots.get(null)).clear();
  }

  private MainActivity openMain() {
    ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
    opened.add(c);
    return c.get();
  }

  private static Dialog versionDialog() {
    Dialog d = ShadowDialog.getLatestDialog();
    // Only the latest dialog is checked, and only if it holds versionConfirm, so any other dialog
    // on top gives null.
    return d != null && d.findViewById(R.id.versionConfirm) != null ? d : null;
  }

  /** The start loads the function switches (video calls on), and a server version equal to the app's asks nothing. */
  @Test
  public void startLoadsSwitchesAndSameVersionShowsNoDialog() {
    // Reset to 0 so the await below proves that the start loaded the value 1, not that it was left
    // over.
    VideoConfig.instance.setIsVideo(0);
    openMain();
    TestServer.await(() -> VideoConfig.instance.getIsVideo() == 1);
    TestServer.idleFor(Duration.ofMillis(300));
    assertNull(versionDialog());
  }

  /** A higher version on the server opens the forced update; confirming downloads the server's APK with its progress. */
  @Test
  public void higherVersionDownloadsTheServersApk() throws Exception {
    byte[] apk = new byte[30 * 1024];
    for (int i = 0; i < apk.length; i++) {
      // i * 7 cast to byte keeps the low 8 bits: for example, i = 37 gives 259, which is stored as
      // 3. The content is therefore not uniform, and a wrong or shifted file fails the array
      // check.
      apk[i] = (byte) (i * 7);
    }
    JsonObject version = TestServer.get().store.settings.getAsJsonObject("version");
    // A copy of the shared settings, written back key by key in finally so later tests see the
    // original version entry.
    JsonObject saved = version.deepCopy();
    try {
      version.addProperty("versionCode", 2);
      version.addProperty("versionNum", "2.0");
      version.addProperty("updateType", 2);
      version.addProperty("updateUrl", TestServer.get().store.saveFile(apk, "greenchat-2.apk"));
      MainActivity main = openMain();
      TestServer.await(() -> versionDialog() != null);
      Dialog dialog = versionDialog();
      assertEquals("2.0", ((TextView) dialog.findViewById(R.id.versionName)).getText().toString());
      assertFalse(shadowOf(dialog).isCancelable());

      dialog.findViewById(R.id.versionConfirm).performClick();
      // getDownload_progress is null until the download view exists, hence the null check before
      // reading the progress.
      TestServer.await(() -> main.getDownload_progress() != null && main.getDownload_progress().getProgress() == 100);
      ProgressBar progress = main.getDownload_progress();
      assertNotNull(progress);
      assertEquals(main.getString(R.string.download_percent, 100), main.getDownload_title().getText().toString());
      Intent install = shadowOf(main).getNextStartedActivity();
      // Skips the other started activities; when none are left, getNextStartedActivity returns
      // null and getAction throws, so the test fails instead of looping.
      while (!Intent.ACTION_VIEW.equals(install.getAction())) {
        install = shadowOf(main).getNextStartedActivity();
      }
      assertEquals("application/vnd.android.package-archive", install.getType());
      // the app's download folder: on the external storage when mounted, else in its cache
      File apkFile = newestApk(Environment.getExternalStorageDirectory());
      assertArrayEquals(apk, Files.readAllBytes((apkFile != null ? apkFile : newestApk(app.getCacheDir())).toPath()));
    } finally {
      for (String key : saved.keySet()) {
        version.add(key, saved.get(key));
      }
    }
  }

  /**
   * Searches dir and its subfolders for the .apk with the latest lastModified; because of >=, a
   * later-listed file wins a tie, and null means none was found.
   */
  private static File newestApk(File dir) {
    File best = null;
    File[] files = dir.listFiles();
    for (File f : files == null ? new File[0] : files) {
      File candidate = f.isDirectory() ? newestApk(f) : f.getName().endsWith(".apk") ? f : null;
      if (candidate != null && (best == null || candidate.lastModified() >= best.lastModified())) {
        best = candidate;
      }
    }
    return best;
  }

  /** A location handed to MainActivity's listener reaches the server, names without 省/市. */
  @Test
  public void locationReachesTheServer() throws Exception {
    User user = TestServer.login("13900000301");
    MainActivity main = openMain();
    // The listener is a private field, fetched by reflection and called directly, so no AMap
    // positioning runs.
    Field field = MainActivity.class.getDeclaredField("mAMapLocationListener");
    field.setAccessible(true);
    AMapLocation location = new AMapLocation("gps");
    location.setErrorCode(0);
    location.setProvince("广东省");
    location.setCity("广州市");
    location.setLatitude(23.13);
    location.setLongitude(113.26);

    ((AMapLocationListener) field.get(main)).onLocationChanged(location);

    // The report is asynchronous, so the city is awaited before the other fields are checked; the
    // names arrive without 省 and 市.
    TestServer.await(() -> "广州".equals(user.city));
    assertEquals("广东", user.province);
    assertEquals("113.26", user.longitude);
    assertEquals("23.13", user.latitude);
    // a profile then shows the address
    ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
        new Intent(app, ProfileActivity.class).putExtra("id", user.id)).setup().get();
    // The profile loads the user named by the id extra, and its address text shows the city once
    // that load has finished.
    TestServer.await(() -> ((TextView) profile.findViewById(R.id.profileAddress)).getText().toString().contains("广州"));
  }
}
