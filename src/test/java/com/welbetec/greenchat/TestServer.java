/*
 * Keeps one Backend per JVM behind a synchronized lazy getter and gives tests ways to reach it.
 * These are an HTTP POST helper that returns the JSON as a Map, an SMS-code login that saves the
 * answer as the app does, and two loops that drive Robolectric's main looper while other threads
 * work. Every public entry goes through get, so whichever runs first starts the server and fixes
 * the port for the rest of the JVM.
 */
package com.welbetec.greenchat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.luck.picture.lib.tools.DoubleUtils;
import com.welbetec.greenchat.bean.LoginBean;
import com.welbetec.greenchat.callbacks.AppUtilKt;
import com.welbetec.greenchat.config.ServerUrls;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Backend;
import backend.User;

/**
 * The one replacement backend of the test JVM, on the port that the build sets in greenchat.server (the app's ApiClient
 * reads it once), or on a free port when nothing set it; started before the first API use.
 */
public final class TestServer {
  private static Backend backend;

  private TestServer() {
  }

  public static synchronized Backend get() {
    // Robolectric's clock starts again with each test: the picker's static double-tap guard would refuse the first pick
    // after a test that ran its clock further
    try {
      // The static field is reset on every call to get, not only the first.
      java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
      last.setAccessible(true);
      last.setLong(null, 0);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    if (backend == null) {
      try {
        String server = System.getProperty(ServerUrls.SERVER_PROPERTY);
        int port = server != null && !server.contains("${") ? URI.create(server).getPort() : freePort();
        // The property is rewritten to the loopback form before the backend starts, so app code
        // that reads it afterwards reaches this server.
        System.setProperty(ServerUrls.SERVER_PROPERTY, "http://127.0.0.1:" + port + "/");
        backend = Backend.start(port);
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
    }
    return backend;
  }

  private static int freePort() throws IOException {
    // Binding port 0 lets the system pick a port; the socket is closed at once so Backend.start
    // can bind that port.
    try (ServerSocket s = new ServerSocket(0)) {
      return s.getLocalPort();
    }
  }

  /** Logs a phone in through the server's SMS code login and keeps the answer as the app's login screen does. */
  public static User login(String phone) {
    Backend b = get();
    call("api/sms/send?codeType=2&scope=86&username=" + phone, null);
    // This call reads the code the backend recorded for the phone during the send above, so the
    // two calls must run in this order.
    Map<?, ?> answer = call("api/login/code?scope=86&username=" + phone + "&code=" + b.lastCode(phone), null);
    Gson gson = new Gson();
    // dataCollection is parsed as a generic map; turning it into a JSON tree and back yields a
    // LoginBean for the app's own saveLoginInfo.
    AppUtilKt.saveLoginInfo(gson.fromJson(gson.toJsonTree(answer.get("dataCollection")), LoginBean.class));
    return b.store.byPhone(phone);
  }

  /** A POST with the query string, as the app sends it; the session header when given. */
  public static Map<?, ?> call(String pathAndQuery, String session) {
    try {
      HttpURLConnection c = (HttpURLConnection) new URL(get().url(pathAndQuery)).openConnection();
      c.setRequestMethod("POST");
      // A null session is sent as an empty value, so the header is always present.
      c.setRequestProperty("session", session == null ? "" : session);
      try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
        // The JSON is parsed into an untyped Map, so numbers come back as Double (1100.0 rather
        // than 1100).
        return new Gson().fromJson(in, Map.class);
      }
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  public static String enc(String s) {
    try {
      return URLEncoder.encode(s, "UTF-8");
    } catch (IOException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Runs the main looper until the condition holds, while answers arrive on other threads; fails after 30 s. */
  public static void await(BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 30_000;
    while (true) {
      // idle runs every task due now on the main looper, so callbacks posted from network threads
      // are handled before the check.
      shadowOf(Looper.getMainLooper()).idle();
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("not reached in 30 s");
      }
      try {
        // Sleeps in real time so other threads can deliver their answers.
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
  }

  /** Runs the main looper for a while of its clock (delayed posts), letting other threads answer meanwhile. */
  public static void idleFor(Duration d) {
    // Advances the looper's clock in 100 ms steps with a 5 ms real sleep between them. Durations
    // round up to whole steps: 250 ms runs steps at 0, 100 and 200, which is 300 ms. A zero
    // duration runs nothing.
    for (long ms = 0; ms < d.toMillis(); ms += 100) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      try {
        Thread.sleep(5);
      } catch (InterruptedException e) {
        throw new IllegalStateException(e);
      }
    }
  }
}
