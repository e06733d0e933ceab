/*
 * Checks DownloadService's update download against a local HTTP server that serves a 20 KiB body.
 * The test binds by calling onBind directly and registers a listener that records every progress
 * value and the saved file. It then starts the download and polls, sleeping 10 ms each round and
 * running pending main-looper tasks so callbacks posted to the main thread are delivered. After
 * success it checks the saved bytes, the progress sequence, the notification and the installer
 * intent. The server is stopped in finally, whatever fails.
 */
package com.welbetec.greenchat.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.welbetec.greenchat.R;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

  /** The new version downloads with rising progress to 100, is saved whole, and goes to the installer. */
  @Test
  public void downloadReportsProgressThenInstallsTheApk() throws Exception {
    // 20 * 1024 = 20480 bytes.
    byte[] apk = new byte[20 * 1024];
    for (int i = 0; i < apk.length; i++) {
      // The cast keeps the low eight bits, giving a repeating pattern of 256 values. A shifted or
      // truncated file therefore fails the array comparison.
      apk[i] = (byte) i;
    }
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/app.apk", exchange -> {
      // The exact length goes in the response headers, so the response has a known Content-Length.
      exchange.sendResponseHeaders(200, apk.length);
      exchange.getResponseBody().write(apk);
      exchange.close();
    });
    server.start();
    try {
      Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
      DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
      DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service.onBind(null);
      List<Integer> progress = new ArrayList<>();
      File[] saved = new File[1];
      binder.setDownloadListener(new DownloadService.DownloadListener() {
        @Override public void onPrepare() {}
        @Override public void onProgress(int value) { progress.add(value); }
        @Override public void onSucceed(File apkFile) { saved[0] = apkFile; }
        @Override public void onFailed() {}
      });

      binder.startDownload(activity, "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk", true);
      // Up to 500 rounds of 10 ms, about five seconds, ending as soon as onSucceed has stored the
      // file.
      for (int i = 0; i < 500 && saved[0] == null; i++) {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
      }

      assertNotNull(saved[0]);
      assertArrayEquals(apk, Files.readAllBytes(saved[0].toPath()));
      // The last value must be 100, and each value must be greater than the one before it, so a
      // repeated value fails too.
      assertEquals(Integer.valueOf(100), progress.get(progress.size() - 1));
      for (int i = 1; i < progress.size(); i++) {
        assertTrue(progress.get(i) > progress.get(i - 1));
      }
      NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
      // Looks up a notification posted with R.mipmap.ic_launcher as its id.
      assertNotNull(shadowOf(manager).getNotification(R.mipmap.ic_launcher));
      Intent install = shadowOf(activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, install.getAction());
      assertEquals("application/vnd.android.package-archive", install.getType());
      assertEquals("com.welbetec.greenchat.fileprovider", install.getData().getAuthority());
    } finally {
      server.stop(0);
    }
  }
}
